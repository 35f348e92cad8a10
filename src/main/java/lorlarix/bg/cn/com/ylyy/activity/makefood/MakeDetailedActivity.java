/*
 * Shows the user's make list from the server, lets the user tick entries and either delete them or
 * add their foods to the shopping list, and marks a single entry as made with a score. Selection
 * lives in two places kept in step: nameList holds the makeIds of ticked entries, and each bean's
 * choice flag is "ok" or "no" for the adapter to draw. The text of tv_delete doubles as the mode
 * flag: "编辑" is browse mode, where the bottom button adds to the shopping list, and "完成" is edit
 * mode, where it deletes. Every server call reads loginHash from the "LHandToken" preferences, and
 * successful changes are broadcast over EventBus so other screens can refresh. A draggable
 * MoveView shows the user's score and stays where it is dropped.
 */
package lorlarix.bg.cn.com.ylyy.activity.makefood;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

import lorlarix.bg.cn.com.ylyy.Adapter.MakeDetailedAdapter;
import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.fried_dish.FoodDetailsActivity;
import lorlarix.bg.cn.com.ylyy.base.AppAppliaction;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.BaseBean;
import lorlarix.bg.cn.com.ylyy.bean.MakeMenu;
import lorlarix.bg.cn.com.ylyy.bean.MessageEvent;
import lorlarix.bg.cn.com.ylyy.bean.MyInfoAll;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;
import lorlarix.bg.cn.com.ylyy.utils.WeiboDialogUtils;
import lorlarix.bg.cn.com.ylyy.view.MoveView;

/**
 * Serves as the adapter's click listener for opening an item, toggling a tick and finishing with a
 * score, and as the touch listener for the floating MoveView.
 */
public class MakeDetailedActivity extends BaseActivity implements MakeDetailedAdapter.OnClickListener, View.OnTouchListener {
    private RelativeLayout rl_return;
    private LinearLayout ll_delete;
    private TextView tv_delete;
    private RecyclerView rv_make_detailed;
    private MakeDetailedAdapter makeDetailedAdapter;
    private TextView tv_name;
    private TextView tv_two_choice;
    private LinearLayout ll_make_no;
    private LinearLayout ll_make_yes;
    private LinearLayout ll_check_all;
    private ImageView iv_check_all;
    private MoveView moveView;
    /**
     * Loading dialog of the latest request; each request except postMain replaces it, and its
     * callbacks close whatever this field holds when they run.
     */
    private Dialog mWeiboDialog;
    /**
     * Entries shown by the adapter; replaced wholesale by setResultBeanList on each successful
     * load.
     */
    private List<MakeMenu.ResultListBean> resultBeanList = new ArrayList<>();
    /**
     * Holds the makeIds of the ticked entries; when it is empty, the bottom button sends nothing.
     */
    private List<String> nameList = new ArrayList<>();
    protected MyInfoAll myInfoAll;
    private Intent intent;
    /**
     * Extras of the launching intent, read later by the MoveView click; null when the intent
     * carried none.
     */
    private Bundle bundle;

    /**
     * Returns the live list, so callers that set choice flags or remove items change what the
     * adapter shows.
     */
    public List<MakeMenu.ResultListBean> getResultBeanList() {
        return resultBeanList;
    }

    /**
     * Keeps the response's own list instance; later removals in removeMakeMenu edit that same
     * list.
     */
    public void setResultBeanList(MakeMenu makeMenu) {
        this.resultBeanList = makeMenu.getResultList();
    }


    public MyInfoAll getMyInfoAll() {
        return myInfoAll;
    }

    public void setMyInfoAll(MyInfoAll myInfoAll) {
        this.myInfoAll = myInfoAll;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_detailed;
    }

    @Override
    public void initMsgNum() {

    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        AppAppliaction.addgotorecord(this);
        rl_return = ((RelativeLayout) findViewById(R.id.rl_return));
        ll_delete = ((LinearLayout) findViewById(R.id.ll_delete));
        tv_delete = ((TextView) findViewById(R.id.tv_delete));
        rv_make_detailed = ((RecyclerView) findViewById(R.id.rv_make_detailed));
        ll_make_no = ((LinearLayout) findViewById(R.id.ll_make_no));
        ll_make_yes = ((LinearLayout) findViewById(R.id.ll_make_yes));
        tv_name = ((TextView) findViewById(R.id.tv_name));
        tv_two_choice = ((TextView) findViewById(R.id.tv_two_choice));
        ll_check_all = ((LinearLayout) findViewById(R.id.ll_check_all));
        iv_check_all = ((ImageView) findViewById(R.id.iv_check_all));
        moveView = findViewById(R.id.move_view);
        // Captured here because the MoveView click checks whether the caller passed "isok".
        intent = getIntent();
        bundle = intent.getExtras();
    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        // The layout manager is set before loading; makeDetailedAdapter is assigned only in
        // HeadReadFoodlist's success branch. The list and score requests start together, and only
        // the list request shows a loading dialog.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_make_detailed.setLayoutManager(linearLayoutManager);
        //获取列表数据
        HeadReadFoodlist();
        //获取积分
        postMain();
        //编辑
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while the list is empty, so the mode cannot change before any entries
                // exist.
                if (getResultBeanList().size() != 0) {
                    // Going from browse to edit turns the bottom button into a red Delete, and the
                    // reverse restores the blue Add-to-shopping-list button. nameList is not
                    // cleared, so the same ticks can be deleted or added.
                    if (tv_delete.getText().toString().equals("编辑")) {
                        tv_delete.setText("完成");
                        tv_two_choice.setText("删除");
                        tv_two_choice.setBackgroundResource(R.drawable.corner_all_little_little_red);
                    } else {
                        tv_delete.setText("编辑");
                        tv_two_choice.setText("加入购物清单");
                        tv_two_choice.setBackgroundResource(R.drawable.corner_all_little_little_blue);
                    }
                }
            }
        });
        //返回
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //删除/加入购物清单
        tv_two_choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches on the mode text. With nothing ticked, neither request is sent, which
                // also keeps the comma joining in both methods from running on an empty list.
                if (tv_delete.getText().toString().equals("完成")) {
                    if (nameList.size() != 0) {
                        removeMakeMenu(nameList);
                    }
                } else {
                    if (nameList.size() != 0) {
                        addShoppingList(nameList);
                    }
                }
            }
        });
        //全选反选
        ll_check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Equal sizes mean everything is ticked, so this tap unticks all; any smaller
                // selection is replaced by all entries. E.g. with 3 entries and 2 ticked, the else
                // branch clears nameList and re-adds all 3 makeIds, so none appears twice. With 0
                // entries the sizes also match and the first branch runs.
                if (nameList.size() == getResultBeanList().size()) {
                    for (int i = 0; i < getResultBeanList().size(); i++) {
                        getResultBeanList().get(i).setChoice("no");
                    }
                    if (nameList.size() != 0) {
                        nameList.clear();
                    }
                    iv_check_all.setImageResource(R.mipmap.iv_choice_no);
                    // The label is reset only in browse mode; in edit mode it keeps reading
                    // Delete.
                    if (tv_delete.getText().toString().equals("编辑")) {
                        tv_two_choice.setText("加入购物清单");
                    }
                } else {
                    if (nameList.size() != 0) {
                        nameList.clear();
                    }
                    for (int i = 0; i < getResultBeanList().size(); i++) {
                        getResultBeanList().get(i).setChoice("ok");

                        nameList.add(getResultBeanList().get(i).getMakeId());

                    }
                    iv_check_all.setImageResource(R.mipmap.iv_choice_yes);
                    if (tv_delete.getText().toString().equals("编辑")) {
                        tv_two_choice.setText("加入购物清单");
                    }
                }
                // Choice flags were changed in place, so a notify is enough to redraw the ticks.
                makeDetailedAdapter.notifyDataSetChanged();
            }
        });
        moveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "isok" extra picks the route: with it, this screen finishes and then posts
                // one event; without it, the gotorecord list is cleared and a different event is
                // posted.
                if (bundle != null && null != bundle.getString("isok")) {
                    finish();
                    EventBus.getDefault().post(new MessageEvent("个人去规划"));
                } else {
                    AppAppliaction.cleargotorecord();
                    EventBus.getDefault().post(new MessageEvent("首页去规划"));
                }
            }
        });
        // This runs alongside the click listener; onTouch returns false, so the click is still
        // delivered.
        moveView.setOnTouchListener(this);
    }

    @Override
    public void onItemClick(View view, int position, String foodId) {
        // The foodId, not the makeId, is what the detail screen receives under "id".
        StartActivityUtil.WangStartActivity(this, FoodDetailsActivity.class, "id", foodId);
    }

    @Override
    public void delete(View view, int position, String id) {
        // Toggles one makeId in the selection, removing it if present and appending it if absent.
        // E.g. nameList [a] with a tap on b gives [a, b], and tapping a again gives [b].
        if (nameList.size() != 0) {
            boolean isError = true;
            for (int i = 0; i < nameList.size(); i++) {
                if (nameList.get(i).equals(id)) {
                    isError = false;
                    nameList.remove(i);
                }
            }
            if (isError) {
                nameList.add(id);
            }
        } else {
            nameList.add(id);
        }
        // Flags are rebuilt from nameList instead of flipping one row, so every bean ends "ok"
        // only when its makeId is in nameList. The nested scan costs entries times ticked ids.
        if (nameList.size() == 0) {
            for (int i = 0; i < getResultBeanList().size(); i++) {
                getResultBeanList().get(i).setChoice("no");
            }
        } else {
            for (int i = 0; i < getResultBeanList().size(); i++) {
                getResultBeanList().get(i).setChoice("no");
                for (int j = 0; j < nameList.size(); j++) {
                    if (getResultBeanList().get(i).getMakeId().equals(nameList.get(j))) {

                        getResultBeanList().get(i).setChoice("ok");
                    }
                }
            }
        }

        // In browse mode the label is reset to Add to shopping list; in edit mode it stays Delete.
        if (tv_delete.getText().toString().equals("编辑")) {
            tv_two_choice.setText("加入购物清单");
        }
        makeDetailedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMakeClick(View view, int position, String id, int num) {
        // Forwards the adapter's make action, with its score, to the server.
        FinishMakeMenu(id, num);
    }

    /**
     * 获取制作清单中的列表数据
     */
    private void HeadReadFoodlist() {
        // Both callbacks close this dialog, whether the request succeeds or fails.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences sp = getSharedPreferences("LHandToken", Context.MODE_PRIVATE);

        // The token is read on every request, so a token saved after this screen opened is still
        // used.
        String loginHash = sp.getString("loginHash", "");

        Map<String, String> map = new HashMap<>();
        map.put("loginHash", loginHash);
        // requestName selects the server operation; each of the four posts in this class uses the
        // same endpoint with a different requestName.
        MyXutils.post(this, "https://api.cookbook.example/api/blogic.do", map, "requestName", "makeMenu", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                MakeMenu makeMenu = null;
                // A malformed body leaves makeMenu null, and the screen stays as it was.
                try {
                    makeMenu = gson.fromJson(result, MakeMenu.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both result and detail code must be "0000" to count as success; any other code
                // is dropped without a message.
                if (makeMenu != null && makeMenu.getResultCode().equals("0000") && makeMenu.getDetailCode().equals("0000")) {
                    setResultBeanList(makeMenu);
                    if (getResultBeanList().size() != 0) {
                        ll_make_no.setVisibility(View.GONE);
                        ll_make_yes.setVisibility(View.VISIBLE);
                    } else {
                        ll_make_no.setVisibility(View.VISIBLE);
                        ll_make_yes.setVisibility(View.GONE);
                    }
                    // A reload drops every tick: flags reset to "no" and nameList is cleared, so
                    // both selection stores start empty and in step.
                    for (int i = 0; i < getResultBeanList().size(); i++) {
                        getResultBeanList().get(i).setChoice("no");
                    }
                    nameList.clear();

                    // A new adapter is bound to the new list instance on each successful load.
                    makeDetailedAdapter = new MakeDetailedAdapter(MakeDetailedActivity.this, getResultBeanList());
                    rv_make_detailed.setAdapter(makeDetailedAdapter);
                }
            }

            @Override
            public void onFail(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    /**
     * 删除制作清单中的数据
     */
    private void removeMakeMenu(List<String> list) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences sp = getSharedPreferences("LHandToken", Context.MODE_PRIVATE);

        String loginHash = sp.getString("loginHash", "");

        Map<String, String> map = new HashMap<>();
        map.put("loginHash", loginHash);
        // Joins the ids with commas and drops the trailing one, e.g. [a, b] gives "a,b". An empty
        // list would make deleteCharAt(-1) throw, which the caller's size check prevents.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            stringBuffer.append(list.get(i));
            stringBuffer.append(",");
        }
        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        map.put("makeId", stringBuffer.toString());
        MyXutils.post(this, "https://api.cookbook.example/api/blogic.do", map, "requestName", "removeMakeMenu", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                // On success the deleted rows are removed locally instead of reloading, and the
                // iterator's remove avoids a ConcurrentModificationException while walking the
                // list.
                if (baseBean.getResultCode().equals("0000") && baseBean.getDetailCode().equals("0000")) {
                    Iterator<MakeMenu.ResultListBean> it = getResultBeanList().iterator();
                    while (it.hasNext()) {
                        MakeMenu.ResultListBean x = it.next();
                        for (int i = 0; i < list.size(); i++) {
                            if (x.getMakeId().equals(list.get(i))) {
                                it.remove();
                            }
                        }
                    }
                    // list is the nameList field passed by the caller, so clearing it empties the
                    // selection along with the removed rows.
                    list.clear();

                    makeDetailedAdapter.notifyDataSetChanged();
                    Toast.makeText(MakeDetailedActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    // When the last entry is gone, the screen returns to browse mode with the blue
                    // button and the empty layout, since the mode switch no longer responds.
                    if (getResultBeanList().size() == 0) {
                        tv_delete.setText("编辑");
                        tv_two_choice.setText("加入购物清单");
                        tv_two_choice.setBackgroundResource(R.drawable.corner_all_little_little_blue);
                        ll_make_no.setVisibility(View.VISIBLE);
                        ll_make_yes.setVisibility(View.GONE);
                    }
                    // Tells other screens that the make list changed.
                    EventBus.getDefault().post(new MessageEvent("做饭推荐改变制作清单"));
                } else {
                    Toast.makeText(MakeDetailedActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    /**
     * 添加购物清单
     */
    private void addShoppingList(List<String> list) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences sp = getSharedPreferences("LHandToken", Context.MODE_PRIVATE);

        String loginHash = sp.getString("loginHash", "");

        Map<String, String> map = new HashMap<>();
        map.put("loginHash", loginHash);
        // Maps each ticked makeId to its entry's foodId, because the request carries food ids.
        // E.g. ticked [m1], whose entry has foodId f7, sends "f7".
        List<String> foodList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < getResultBeanList().size(); j++) {
                if (list.get(i).equals(getResultBeanList().get(j).getMakeId())) {

                    foodList.add(getResultBeanList().get(j).getFoodId());

                }

            }
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < foodList.size(); i++) {
            stringBuffer.append(foodList.get(i));
            stringBuffer.append(",");
        }
        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        map.put("foodIds", stringBuffer.toString());
        MyXutils.post(this, "https://api.cookbook.example/api/blogic.do", map, "requestName", "addShoppingList", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                // Unlike deletion, success here leaves the list and the ticks untouched.
                if (baseBean.getDetailCode().equals("0000") && baseBean.getResultCode().equals("0000")) {
                    Toast.makeText(MakeDetailedActivity.this, "加入购物清单成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new MessageEvent("做饭推荐改变购物清单"));
                } else {
                    Toast.makeText(MakeDetailedActivity.this, "加入购物清单失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    /**
     * @param id 制作清单id
     */
    private void FinishMakeMenu(String id, int number) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences sp = getSharedPreferences("LHandToken", Context.MODE_PRIVATE);

        String loginHash = sp.getString("loginHash", "");
        Map<String, String> map = new HashMap<>();
        map.put("loginHash", loginHash);
        map.put("makeId", id);
        // The score comes from the adapter's callback and is sent as a decimal string.
        map.put("score", String.valueOf(number));
        MyXutils.post(this, "https://api.cookbook.example/api/blogic.do", map, "requestName", "finishMakeMenu", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getResultCode().equals("0000") && baseBean.getDetailCode().equals("0000")) {
                    Toast.makeText(MakeDetailedActivity.this, "制作成功", Toast.LENGTH_SHORT).show();
                    // Three events announce changes to records, recommendations and the make list.
                    // The list and score are then fetched again, which also clears every tick.
                    EventBus.getDefault().post(new MessageEvent("记录有变化"));
                    EventBus.getDefault().post(new MessageEvent("做饭推荐有变化"));
                    EventBus.getDefault().post(new MessageEvent("做饭推荐改变制作清单"));
                    HeadReadFoodlist();
                    postMain();
                } else {
                    Toast.makeText(MakeDetailedActivity.this, "制作失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    private void postMain() {
        SharedPreferences sp = getSharedPreferences("LHandToken", Context.MODE_PRIVATE);

        String loginHash = sp.getString("loginHash", "");
        // Unlike the other calls, this is a GET to the /myinfo sub-path with loginHash in a
        // header, and it shows no loading dialog.
        String url = "https://api.cookbook.example/api/blogic.do" + "/myinfo";
        RequestParams params = new RequestParams(url);
        params.addHeader("loginHash", loginHash);
        MyXutils.get(this, url, params, new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "post请求成功" + result);
                Gson gson = new Gson();
                // A parse failure keeps the previous MyInfoAll, so the badge is redrawn from its
                // last value.
                try {
                    setMyInfoAll(gson.fromJson(result, MyInfoAll.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //判断积分
                if (getMyInfoAll() != null && getMyInfoAll().getCode() == 0) {
                    // Code 0 marks success. A score of 0 or below shows the plain logo only; a
                    // positive score shows the other logo with the number, e.g. 12 shows "12".
                    int score = getMyInfoAll().getScore();
                    if (score <= 0) {
                        moveView.findViewById(R.id.iv_logo).setVisibility(View.VISIBLE);
                        moveView.findViewById(R.id.iv_logo_have).setVisibility(View.GONE);
                        moveView.findViewById(R.id.tv_number).setVisibility(View.GONE);
                    } else {
                        moveView.findViewById(R.id.iv_logo).setVisibility(View.GONE);
                        moveView.findViewById(R.id.iv_logo_have).setVisibility(View.VISIBLE);
                        moveView.findViewById(R.id.tv_number).setVisibility(View.VISIBLE);
                        TextView tv_number = moveView.findViewById(R.id.tv_number);
                        tv_number.setText(String.valueOf(score));

                    }
                }
            }

            // Failures leave the badge as it was.
            @Override
            public void onFail(String result) {

            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_UP on the MoveView is handled: once the drag ends, its current bounds are
        // written into its layout params so the new position is kept.
        switch (view.getId()) {
            case R.id.move_view:
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    setRelativeViewLocation(moveView, moveView.toGetLeft(), moveView.toGetTop(), moveView.toGetRight(), moveView.toGetBottom());
                }
                break;
        }
        // Returning false leaves the event unconsumed, so MoveView and its click listener still
        // receive it.
        return false;
    }

    //pins the view to the parent's top-left corner at the given bounds
    private void setRelativeViewLocation(View view, int left, int top, int right, int bottom) {
        // Size comes from the bounds, e.g. left 100, top 200, right 260, bottom 360 gives a 160 by
        // 160 view with margins of 100 and 200.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(right - left, bottom - top);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.setMargins(left, top, 0, 0);
        view.setLayoutParams(layoutParams);
    }
}
