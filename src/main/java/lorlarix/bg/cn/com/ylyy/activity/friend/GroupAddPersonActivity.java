/*
 * Shows the user's friend list, downloaded from the server, as a checklist for picking people for
 * a new shared group, and keeps the picked entries in memory. afterViewBind wires the buttons and
 * starts friendList(). The request's success callback parses the JSON into friendListBean, builds
 * the adapter and attaches a row touch listener. Each tap on a friend row flips that row's check
 * icon and adds or removes the matching entries in listBeans. The confirm row checks listBeans
 * before it closes the screen.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

import lorlarix.bg.cn.com.ylyy.Adapter.GroupAddPersonAdapter;
import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.AppAppliaction;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.FriendListBean;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.RecyclerViewClickListener;

public class GroupAddPersonActivity extends BaseActivity  {


    private RecyclerView contactList;
    private TextView tv_name;
    private LinearLayoutManager layoutManager;
    private GroupAddPersonAdapter adapter;
    /**
     * Whole parsed server response. It is set only in friendList's success callback, so it stays
     * null until the request succeeds; the row-click code reads it through getFriendListBean().
     */
    private FriendListBean friendListBean;
    private LinearLayout ll_seek_friend;
    private TextView tv_seek_friend;
    protected RelativeLayout rl_return;
    /**
     * Friends currently ticked. It can hold several entries with the same friend_id when the
     * server list repeats an id, because ticking adds every match.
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
        return R.layout.activity_group_add;
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        contactList = (RecyclerView) findViewById(R.id.contact_list);

        tv_name= (TextView) findViewById(R.id.tv_name);
        ll_seek_friend= (LinearLayout) findViewById(R.id.ll_seek_friend);
        tv_seek_friend= (TextView) findViewById(R.id.tv_seek_friend);
        rl_return= (RelativeLayout) findViewById(R.id.rl_return);

    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        AppAppliaction.addActivity(this);
        friendList();
        tv_name.setText("新建共享冰箱");
        listBeans=new ArrayList<>();
        ll_seek_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The confirm row closes the screen only once at least one friend is ticked. With
               // nothing selected the tap is ignored.
               if(listBeans.size()!=0)
               {
                   finish();
               }
            }
        });

        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initMsgNum() {

    }

    /**
     * Inflates item_colonzation_header and hands it to the adapter as its header. It dereferences
     * adapter, so it can only run after friendList's success callback has created one.
     */
    private void setHeader(RecyclerView view) {
        View header = LayoutInflater.from(this).inflate(R.layout.item_colonzation_header, view, false);
        adapter.setHeaderView(header);
    }
    //好友列表
    private void friendList() {
        // The login hash is read from private preferences and sent as a request header. If none
        // was stored, the header is sent as an empty string.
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
                // The layout manager, adapter, animator and touch listener are created here rather
                // than in bindView because the adapter needs the downloaded list. Until this runs
                // the RecyclerView has no adapter and shows nothing.
                layoutManager = new LinearLayoutManager(GroupAddPersonActivity.this);
                adapter = new GroupAddPersonAdapter(GroupAddPersonActivity.this,getFriendListBean().getList());
                contactList.setLayoutManager(layoutManager);
                contactList.setAdapter(adapter);
                contactList.setItemAnimator(new DefaultItemAnimator());
                contactList.addOnItemTouchListener(new RecyclerViewClickListener(GroupAddPersonActivity.this, "noOne", contactList, new RecyclerViewClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                                // Only friend rows toggle; letter headers and dividers have no
                                // contact_code.
                                if (view.findViewById(R.id.contact_code) != null) {
                                    TextView textview = (TextView) view.findViewById(R.id.contact_code);
                                    final ImageView iv_person_choice= (ImageView) view.findViewById(R.id.iv_person_choice);
                                    // contact_code holds the row's friend id as text, which is
                                    // matched against getFriend_id() below.
                                    String code = textview.getText().toString();
                                    // Selection state is read from the icon itself. If the
                                    // ImageView's drawable shares its ConstantState with a freshly
                                    // loaded iv_person_choice_no, the row counts as unticked; any
                                    // other drawable counts as ticked.
                                    Drawable.ConstantState yes = iv_person_choice.getDrawable().getConstantState();
                                    Drawable.ConstantState no = getResources().getDrawable(R.drawable.iv_person_choice_no).getConstantState();
                                   if(yes==no)
                                   {
                                       iv_person_choice.setImageResource(R.drawable.iv_person_choice_yes);//显示选中图片
                                       // Scans the whole downloaded list and adds every entry
                                       // whose friend_id equals the tapped code. For example, an
                                       // id present twice adds two entries.
                                       for(int i=0;i<getFriendListBean().getList().size();i++)
                                       {
                                           if(code.equals(getFriendListBean().getList().get(i).getFriend_id()))
                                           {
                                               listBeans.add(getFriendListBean().getList().get(i));
                                           }
                                       }
                                       // The confirm label turns blue on any tick. Unticking does
                                       // not change the colour back.
                                       tv_seek_friend.setTextColor(getResources().getColor(R.color.new_blue));
                                   }
                                   else
                                   {
                                       iv_person_choice.setImageResource(R.drawable.iv_person_choice_no);//显示未选中图片
                                       // Iterates backwards so that removing index i does not
                                       // shift the entries still to be checked. Every entry with
                                       // the tapped id is dropped.
                                       for(int i=listBeans.size()-1;i>=0;i--)
                                       {
                                           if(code.equals(listBeans.get(i).getFriend_id()))
                                           {
                                               listBeans.remove(i);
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

            // On failure nothing is shown and friendListBean stays null, so the list stays empty.
            @Override
            public void onFail(String error) {
                //请求失败
            }
        });
    }
}
