/*
 * Group settings screen. It shows a fixed list of seven member names in a five-column grid and
 * wires the settings rows. Tapping a member cell opens GroupAddPersonActivity, and the members row
 * opens GroupAllDeletetivity. The clear-chat row shows a confirmation dialog whose confirm button
 * closes this screen. The name, fridge and text rows have empty click handlers.
 */
package lorlarix.bg.cn.com.ylyy.activity.friend;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lorlarix.bg.cn.com.ylyy.Adapter.GroupOptionsAdapter;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;

public class GroupOptionsActivity extends BaseActivity implements GroupOptionsAdapter.SearchClickListener  {
    protected  RecyclerView  rv_group_person;
    protected  TextView tv_name;
    protected   RelativeLayout rl_return;
    protected    RelativeLayout rl_group_name;
    protected    RelativeLayout rl_group_fridge;
    protected    RelativeLayout rl_group_person;
    protected    LinearLayout rl_group_text;
    protected    TextView tv_empty_chat_logs;
     /**
      * Member names shown in the grid. The span lookup reads its size, so the list must be filled
      * before the grid lays out.
      */
     private List<String> PersonName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_options;
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        rv_group_person= findViewById(R.id.rv_group_person);
        tv_name= findViewById(R.id.tv_name);
        rl_return= findViewById(R.id.rl_return);
        rl_group_name= findViewById(R.id.rl_group_name);
        rl_group_fridge= findViewById(R.id.rl_group_fridge);
        rl_group_person= findViewById(R.id.rl_group_person);
        rl_group_text= findViewById(R.id.rl_group_text);
        tv_empty_chat_logs= findViewById(R.id.tv_empty_chat_logs);
    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        PersonName=new ArrayList<>();
        PersonName.add("白菜");
        PersonName.add("土豆");
        PersonName.add("lalal");
        PersonName.add("什么");
        PersonName.add("我去。");
        PersonName.add("I like");
        PersonName.add("套餐A");
        tv_name.setText("修改信息");
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Five columns per row. Each cell takes one column unless the span lookup below says
        // otherwise.
        GridLayoutManager gm=new GridLayoutManager(this,5);
        gm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Only the position just past the names plus one gets two columns. With seven
                // names that is position 8, if the adapter reports it. Positions 0–4 fill row one.
                // Positions 5, 6 and 7 take three columns of row two, and position 8's two columns
                // complete it exactly.
                if (position==PersonName.size()+1) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        rv_group_person.setLayoutManager(gm);
        // The activity passed here also implements GroupOptionsAdapter.SearchClickListener, whose
        // onItemClick is at the bottom of the class.
        rv_group_person.setAdapter(new GroupOptionsAdapter(this,PersonName));

        rl_group_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        rl_group_fridge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        rl_group_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               StartActivityUtil.WangStartActivity(GroupOptionsActivity.this,GroupAllDeletetivity.class);
            }
        });

        rl_group_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tv_empty_chat_logs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom layout is set as the dialog's view before show(). Its confirm and
                // cancel buttons are wired after the dialog is showing.
                final AlertDialog explainAl = new AlertDialog.Builder(GroupOptionsActivity.this).create();
                View explainAlertView = View.inflate(GroupOptionsActivity.this,R.layout.empty_chat_logs_alertdialog, null);
                TextView tvSure= (TextView) explainAlertView.findViewById(R.id.tv_sure);
                TextView tvCancel= (TextView) explainAlertView.findViewById(R.id.tv_cancel);
                explainAl.setView(explainAlertView);
                explainAl.show();
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // finish() only requests the activity's end, so cancel() on the next line
                        // still runs and closes the dialog.
                        finish();
                        explainAl.cancel();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel only closes the dialog; the settings screen stays open.
                        explainAl.cancel();
                    }
                });

            }
        });
    }

    @Override
    public void initMsgNum() {

    }

    /**
     * Every cell opens the add-person screen. Position and data are not used to tell cells apart.
     */
    @Override
    public void onItemClick(View view, int position, String data) {
        StartActivityUtil.WangStartActivity(this,GroupAddPersonActivity.class);
    }
}
