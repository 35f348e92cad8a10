/*
 * Lists the user's friends, downloaded from the server, on a group-member screen that can switch
 * from a plain list into a deletion checklist. afterViewBind starts friendList() and wires two
 * buttons. The request callback parses the JSON, builds GroupAllDeleteAdapter in "all" mode and
 * attaches a row touch listener. The three-dot row opens a PopWindow. onDelete, declared by
 * PopClickListener, rebuilds the adapter in "delete" mode, shows the delete label and hides the
 * three-dot icon. Row taps tick or untick friends and keep the ticked entries in listBeans.
 */
package lorlarix.bg.cn.com.ylyy.activity.friend;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

import lorlarix.bg.cn.com.ylyy.Adapter.GroupAllDeleteAdapter;
import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.AppAppliaction;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.FriendListBean;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.RecyclerViewClickListener;
import lorlarix.bg.cn.com.ylyy.view.PopWindow;

public class GroupAllDeletetivity extends BaseActivity  implements PopWindow.PopClickListener{


    private RecyclerView contactList;
    private TextView tv_name;
    private LinearLayoutManager layoutManager;
    private GroupAllDeleteAdapter adapter;
    private FriendListBean friendListBean;
    private LinearLayout ll_add_delete;
    private TextView tv_delete_friend;
    protected RelativeLayout rl_return;
    /**
     * Anchor for the popup. It is hidden once delete mode starts.
     */
    protected ImageView iv_three_dot;
    /**
     * Entries ticked for deletion, matched by friend_id. An id that appears twice in the server
     * list is added twice.
     */
    private List<FriendListBean.ListBean> listBeans;


    public FriendListBean getFriendListBean() {
        return friendListBean;
    }

    public void setFriendListBean(FriendListBean friendListBean) {
        this.friendListBean = friendListBean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_all_delete;
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        contactList = (RecyclerView) findViewById(R.id.contact_list);

        tv_name= (TextView) findViewById(R.id.tv_name);
        ll_add_delete= (LinearLayout) findViewById(R.id.ll_add_delete);
        tv_delete_friend= (TextView) findViewById(R.id.tv_delete_friend);
        rl_return= (RelativeLayout) findViewById(R.id.rl_return);
        iv_three_dot= (ImageView) findViewById(R.id.iv_three_dot);

    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        AppAppliaction.addActivity(this);
        friendList();
        tv_name.setText("新建共享冰箱");
      listBeans=new ArrayList<>();

        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ll_add_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_delete_friend is GONE only before onDelete has run. The popup can therefore
                // be opened only while the screen is still in "all" mode; afterwards the row does
                // nothing.
                if(tv_delete_friend.getVisibility()==View.GONE)
                {
                    // The activity passed here implements PopWindow.PopClickListener, the
                    // interface that declares onDelete below.
                    PopWindow  popWindow = new PopWindow(GroupAllDeletetivity.this,"group");
                    popWindow.showPopupWindow(iv_three_dot);
                    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Sets the window alpha back to fully opaque whenever the popup
                            // closes, however it was dismissed.
                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                            lp.alpha = 1f;
                            getWindow().setAttributes(lp);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initMsgNum() {

    }

    private void setHeader(RecyclerView view) {
        View header = LayoutInflater.from(this).inflate(R.layout.item_colonzation_header, view, false);
        adapter.setHeaderView(header);
    }
    //好友列表
    private void friendList() {
        // The login hash comes from private preferences and goes out as a header. It is an empty
        // string if none was stored.
        SharedPreferences preferences = getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        String loginHash = preferences.getString("loginHash", "");
        String url = "https://api.fridge-share.example/app/blogic.do" + "/friend/list";
        RequestParams params = new RequestParams(url);
        params.addHeader("loginHash", loginHash);
        MyXutils.get(this, url, params, new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "post请求成功" + result);
                Gson gson = new Gson();
                FriendListBean friendListBean1 = gson.fromJson(result, FriendListBean.class);
                setFriendListBean(friendListBean1);
                // The adapter is created in "all" mode. The same contactList later receives a
                // "delete" mode adapter from onDelete.
                layoutManager = new LinearLayoutManager(GroupAllDeletetivity.this);
                adapter = new GroupAllDeleteAdapter(GroupAllDeletetivity.this,getFriendListBean().getList(),"all");
                contactList.setLayoutManager(layoutManager);
                contactList.setAdapter(adapter);
                contactList.setItemAnimator(new DefaultItemAnimator());
                // The touch listener belongs to the RecyclerView, not the adapter. It therefore
                // keeps handling taps after onDelete swaps the adapter, and onDelete does not add
                // a second one.
                contactList.addOnItemTouchListener(new RecyclerViewClickListener(GroupAllDeletetivity.this, "noOne", contactList, new RecyclerViewClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                                // Only friend rows toggle; headers and dividers have no contact_code.
                                if (view.findViewById(R.id.contact_code) != null) {
                                    TextView textview = (TextView) view.findViewById(R.id.contact_code);
                                    final ImageView iv_person_choice= (ImageView) view.findViewById(R.id.iv_person_choice);
                                    String code = textview.getText().toString();
                                    // Tick state is read from the icon: a drawable whose
                                    // ConstantState matches a fresh iv_person_choice_no means
                                    // unticked, and anything else means ticked.
                                    Drawable.ConstantState yes = iv_person_choice.getDrawable().getConstantState();
                                    Drawable.ConstantState no = getResources().getDrawable(R.drawable.iv_person_choice_no).getConstantState();
                                   if(yes==no)
                                   {
                                       iv_person_choice.setImageResource(R.drawable.iv_person_choice_yes);//显示选中图片
                                       // Adds every entry of the downloaded list whose friend_id
                                       // equals the tapped code, not just the first.
                                       for(int i=0;i<getFriendListBean().getList().size();i++)
                                       {
                                           if(code.equals(getFriendListBean().getList().get(i).getFriend_id()))
                                           {
                                               listBeans.add(getFriendListBean().getList().get(i));
                                           }
                                       }
                                      // The delete label turns red on any tick. Unticking does not
                                      // reset it.
                                      tv_delete_friend.setTextColor(getResources().getColor(R.color.new_big_red));
                                   }
                                   else
                                   {
                                       iv_person_choice.setImageResource(R.drawable.iv_person_choice_no);//显示未选中图片
                                       // This loop runs forward, so after removing index i, the
                                       // i-- makes the next pass re-check the same index, which
                                       // now holds the following entry. For ids [a,b,b] and untick
                                       // b: i=1 removes, giving [a,b]; i goes back to 0, then 1,
                                       // and removes again, leaving [a].
                                       for(int i=0;i<listBeans.size();i++)
                                       {
                                           if(code.equals(listBeans.get(i).getFriend_id()))
                                           {
                                               listBeans.remove(i);
                                               i--;
                                           }
                                       }
                                   }
                                }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                }));
            }

            // On failure friendListBean stays null, and onDelete then does nothing.
            @Override
            public void onFail(String error) {
                //请求失败
            }
        });
    }


    /**
     * Swaps contactList to a "delete" mode adapter over the same friend list. listBeans is not
     * cleared, so ticks made in "all" mode stay recorded.
     */
    @Override
    public void onDelete() {
        if (getFriendListBean() == null) {
            return;
        }
        layoutManager = new LinearLayoutManager(this);
        adapter = new GroupAllDeleteAdapter(this,getFriendListBean().getList(),"delete");
        contactList.setLayoutManager(layoutManager);
        contactList.setAdapter(adapter);
        contactList.setItemAnimator(new DefaultItemAnimator());
        // Showing the delete label also stops the three-dot row from opening the popup again,
        // because its click handler checks for GONE.
        tv_delete_friend.setVisibility(View.VISIBLE);
        iv_three_dot.setVisibility(View.GONE);
    }
}
