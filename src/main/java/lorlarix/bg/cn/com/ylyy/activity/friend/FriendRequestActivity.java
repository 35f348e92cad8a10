/*
 * Shows the user's incoming friend requests and accepts them. After the views are bound,
 * afterViewBind starts a GET of the apply list with the stored loginHash header. It decodes the
 * reply with Gson and installs a fresh FriendRequestAdapter on the RecyclerView. The adapter
 * reports each accept tap through onItemClick with the request's message id, which AcceptFriend
 * posts to the server. When the reply code is 0, mHandler posts a MessageEvent on EventBus and
 * shows a toast two seconds later. The header's search entry opens FriendSeekActivity.
 */
package lorlarix.bg.cn.com.ylyy.activity.friend;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.AppAppliaction;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.Exapcion;
import lorlarix.bg.cn.com.ylyy.bean.FriendApplyListBean;
import lorlarix.bg.cn.com.ylyy.bean.MessageEvent;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;

/**
 * 好友请求界面
 */

public class FriendRequestActivity extends BaseActivity implements FriendRequestAdapter.RequestListener{
    /**
     * Header entry that opens the search screen; it is only made visible in afterViewBind.
     */
    protected LinearLayout ll_seek_friend;

    protected RecyclerView rv_request;
    protected RelativeLayout rl_return;
    protected TextView tv_name;
    private FriendRequestAdapter mFriendRequestAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Holds the last decoded apply-list reply; the adapter is built from its list, so each fetch
     * replaces it.
     */
    private FriendApplyListBean friendApplyListBean;
    /**
     * Holds the last decoded accept reply; its code decides whether the delayed success message is
     * scheduled.
     */
    private Exapcion exapcion;
    private Intent intent;

    public FriendApplyListBean getFriendApplyListBean() {
        return friendApplyListBean;
    }

    public void setFriendApplyListBean(FriendApplyListBean friendApplyListBean) {
        this.friendApplyListBean = friendApplyListBean;
    }

    public Exapcion getExapcion() {
        return exapcion;
    }

    public void setExapcion(Exapcion exapcion) {
        this.exapcion = exapcion;
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        rv_request = (RecyclerView)findViewById(R.id.rv_request);
        rl_return = (RelativeLayout)findViewById(R.id.rl_return);
        tv_name = (TextView)findViewById(R.id.tv_name);
        ll_seek_friend = (LinearLayout)findViewById(R.id.ll_seek_friend);
    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/icomoon.ttf");


        AppAppliaction.addActivity(FriendRequestActivity.this);
        //获取好友申请列表
        FriendApplyList();

        tv_name.setText("新的好友");
        ll_seek_friend.setVisibility(View.VISIBLE);
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_seek_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.WangStartActivity(FriendRequestActivity.this, FriendSeekActivity.class);

            }
        });
    }

    @Override
    public void initMsgNum() {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_request;
    }

    @Override
    public void onItemClick(View view, int postion,String id) {
        AcceptFriend(id);
    }

    /**
     * 获取添加好友请求列表
     */
    private void FriendApplyList() {
        SharedPreferences loginID = getSharedPreferences("LHandToken", MODE_PRIVATE);
        String loginHash = loginID.getString("loginHash", "");
        String requestUrl = "https://api.service.example/app/blogic.do" + "/friend/applylist";
        RequestParams params = new RequestParams(requestUrl);
        params.addHeader("loginHash", loginHash);
        MyXutils.get(FriendRequestActivity.this, requestUrl, params, new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "post请求成功" + result);
                Gson gson = new Gson();
                setFriendApplyListBean(gson.fromJson(result, FriendApplyListBean.class));

                // The layout manager and adapter are created inside the callback, so until the
                // first reply the RecyclerView has no adapter and draws nothing, and any later
                // fetch replaces the adapter instead of updating it.
                mLayoutManager = new LinearLayoutManager(FriendRequestActivity.this);
                rv_request.setLayoutManager(mLayoutManager);
                //adapter
                mFriendRequestAdapter = new FriendRequestAdapter(FriendRequestActivity.this, getFriendApplyListBean().getList());
                rv_request.setAdapter(mFriendRequestAdapter);
                rv_request.setItemAnimator(new DefaultItemAnimator());
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    /*
     * 添加好友
     */
    private void AcceptFriend(String id) {
        SharedPreferences loginID = getSharedPreferences("LHandToken", MODE_PRIVATE);
        String loginHash = loginID.getString("loginHash", "");
        Map<String, String> map = new HashMap<>();
        map.put("msgId", id);
        String requestUrl = "https://api.service.example/app/blogic.do" + "/friend/accept";
        MyXutils.post(FriendRequestActivity.this, requestUrl, map, "loginHash", loginHash, new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "post请求成功" + result);
                Gson gson = new Gson();
                setExapcion(gson.fromJson(result, Exapcion.class));
                // Only code 0 is taken as success; any other code, like onFail, gives the user no
                // feedback.
                if (getExapcion().getCode() == 0) {
                    // The handler ignores the what value 1 and reacts to any message, so the
                    // effect is simply a 2000 ms delay before confirming.
                    mHandler.sendEmptyMessageDelayed(1, 2000);
                }

            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    /**
     * A no-argument Handler uses the Looper of the thread that creates it, which is the main
     * thread for an activity, so the toast can be shown here; the EventBus post lets any
     * subscriber for MessageEvent receive the "添加成功" text.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EventBus.getDefault().post(new MessageEvent("添加成功"));
            Toast.makeText(FriendRequestActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
        }
    };

}
