/*
 * Lets the user look up another user by phone number and go on to the add-friend screen. On start
 * it fetches the current user's profile into myInfo. The search field's editor action calls
 * findFriend, which stores the reply in findFriendBean and either fills the result card or hides
 * it. The add button needs myInfo to be loaded: it refuses when the searched number equals the
 * user's own phone and otherwise opens FriendAdditionActivity with the found user's id and the
 * user's own name. Two tabs change the hint and slide an underline by half the screen width, but
 * the request always sends the text as mobile_phone.
 */
package lorlarix.bg.cn.com.ylyy.activity.friend;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.AppAppliaction;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.FindFriendBean;
import lorlarix.bg.cn.com.ylyy.bean.MyInfo;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;

/**
 * 好友搜索界面
 */
public class FriendSeekActivity extends BaseActivity {
    protected EditText et_search;

    /**
     * Result card; it is visible only after a successful search that returned a user, and hidden
     * on any other outcome.
     */
    protected RelativeLayout rl_friend;
    protected ImageView friend_img;
    protected TextView friend_name;
    protected TextView friend_addition;

    protected RelativeLayout rl_return;
    protected TextView tv_name;
    protected ImageView iv_sex;

    protected RelativeLayout rl_seek_friend;
    protected TextView tv_seek_friend;
    protected RelativeLayout rl_seek_group;
    protected TextView tv_seek_group;
    protected TextView tv_line;
    /**
     * Set by whichever tab was clicked and then run by toMove, so it must be assigned before
     * toMove is called.
     */
    private TranslateAnimation translateAnimation = null;
    /**
     * Half the display width in pixels, from integer division: a 1080-pixel-wide screen gives 540
     * and a 1081-pixel one also gives 540.
     */
    private float movetoPosition = 0;

    /**
     * Replaced by every search reply, including replies with a nonzero code or no user.
     */
    private FindFriendBean findFriendBean;
    private MyInfo myInfo;
    /**
     * The number from the last search that actually showed a user, used by the add button to spot
     * a search for one's own phone.
     */
    private String findName;
    private Intent intent;

    public FindFriendBean getFindFriendBean() {
        return findFriendBean;
    }

    public void setFindFriendBean(FindFriendBean findFriendBean) {
        this.findFriendBean = findFriendBean;
    }

    public MyInfo getMyInfo() {
        return myInfo;
    }

    public void setMyInfo(MyInfo myInfo) {
        this.myInfo = myInfo;
    }
    @Override
    protected void bindView(Bundle savedInstanceState) {
        et_search = (EditText)findViewById(R.id.et_search);
        rl_friend = (RelativeLayout)findViewById(R.id.rl_friend);
        friend_img = (ImageView)findViewById(R.id.friend_img);
        friend_name = (TextView)findViewById(R.id.friend_name);
        friend_addition = (TextView)findViewById(R.id.friend_addition);

        rl_return = (RelativeLayout)findViewById(R.id.rl_return);
        tv_name = (TextView)findViewById(R.id.tv_name);
        iv_sex = (ImageView)findViewById(R.id.iv_sex);

        rl_seek_friend = (RelativeLayout)findViewById(R.id.rl_seek_friend);
        tv_seek_friend = (TextView)findViewById(R.id.tv_seek_friend);
        rl_seek_group = (RelativeLayout)findViewById(R.id.rl_seek_group);
        tv_seek_group = (TextView)findViewById(R.id.tv_seek_group);
        tv_line = (TextView)findViewById(R.id.tv_line);
    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/icomoon.ttf");

        tv_name.setText("添加");
        //获取个人信息
        postPersonalCenter();

        AppAppliaction.addActivity(FriendSeekActivity.this);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the search action and the unspecified action start a search; returning true
                // consumes every editor action, whether or not it searched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    // The searched text is kept once a result is shown, so the self-check
                    // compares against the number that produced the card.
                    findFriend(v.getText().toString());
                }
                return true;
            }
        });
        //添加好友
        friend_addition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // myInfo is null while the profile request is pending or after it failed, so the
                // click retries the request and stops here.
                if(getMyInfo() == null){
                    Toast.makeText(FriendSeekActivity.this,"个人信息加载中，请稍后重试",Toast.LENGTH_LONG).show();
                    postPersonalCenter();
                    return;
                }
                // A null own phone skips this check, so the add screen opens even when the number
                // cannot be compared.
                if(getMyInfo().getMobile_phone()!= null && getMyInfo().getMobile_phone().equals(findName)){
                    Toast.makeText(FriendSeekActivity.this,"请不要添加自己",Toast.LENGTH_LONG).show();
                }else{
                    Map<String,String> maps = new HashMap<>();
                    // Passes the found user's id and the current user's own display name as the
                    // extras for the add-friend screen.
                    maps.put("friendUserId",getFindFriendBean().getUser().getUser_id());
                    maps.put("name",getMyInfo().getUser_name());
                    StartActivityUtil.WangStartActivity(FriendSeekActivity.this, FriendAdditionActivity.class,maps);
                }
            }
        });

        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //计算偏移量
        movetoPosition = getWindowManager().getDefaultDisplay().getWidth() / 2;

        // Friend tab: the underline slides from movetoPosition back to 0, for example from 540 to
        // 0 pixels over 200 ms.
        rl_seek_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_seek_friend.setTextColor(getResources().getColor(R.color.all_text));
                tv_seek_group.setTextColor(getResources().getColor(R.color.new_gray));
                translateAnimation = new TranslateAnimation(movetoPosition,0, 0f, 0f);
                et_search.setHint("请输入要查找的手机号");
                toMove();
            }
        });

        rl_seek_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_seek_friend.setTextColor(getResources().getColor(R.color.new_gray));
                tv_seek_group.setTextColor(getResources().getColor(R.color.all_text));
                // Group tab: the underline slides from 0 to movetoPosition; only the hint changes,
                // and the search still queries by mobile_phone.
                translateAnimation = new TranslateAnimation(0, movetoPosition, 0f, 0f);
                et_search.setHint("请输入要查找的群号");
                toMove();
            }
        });
    }

    private void toMove() {
        // Without fillAfter the underline would snap back to its laid-out place when the 200 ms
        // slide ends.
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(200);
        tv_line.startAnimation(translateAnimation);
    }

    /**
     * 获取查找好友
     */
    private void findFriend(final String name) {
        SharedPreferences loginID = getSharedPreferences("LHandToken", MODE_PRIVATE);
        String loginHash = loginID.getString("loginHash", "");
        String requestUrl = "https://api.service.example/app/blogic.do" + "/friend/find";
        RequestParams params = new RequestParams(requestUrl);
        params.addHeader("loginHash", loginHash);
        params.addQueryStringParameter("mobile_phone", name);
        MyXutils.get(FriendSeekActivity.this, requestUrl, params, new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "post请求成功" + result);
                Gson gson = new Gson();
                setFindFriendBean(gson.fromJson(result, FindFriendBean.class));
                // A nonzero code hides the previous result card.
                if (getFindFriendBean().getCode() == 0) {
                    if(getFindFriendBean().getUser()!= null){
                        // findName changes only when a user is shown, so a failed later search
                        // leaves the earlier number in place.
                        findName = name;
                        rl_friend.setVisibility(View.VISIBLE);
                        // xutils 图片加载
                        ImageOptions imageOptions = new ImageOptions.Builder()
                                // 设置缩放模式
                                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                                // 设置显示圆形图片
                                .setCircular(true)
                                .setCrop(true)
                                // 设置加载失败的图片
                                .setFailureDrawableId(R.drawable.persone_image)
                                // 设置加载过程中的图片
                                .setLoadingDrawableId(R.drawable.persone_image)
                                .build();
                        //查询好友头像
                        if(getFindFriendBean().getUser().getHeadimg()!=null && !getFindFriendBean().getUser().getHeadimg().equals("")){
                            // Uses the same rule as the request list: a value starting with "http"
                            // is a full URL, anything else is appended to the picture host; an
                            // empty headimg leaves friend_img showing whatever it last held.
                            if(getFindFriendBean().getUser().getHeadimg().substring(0,4).equals("http")){
                                x.image().bind(friend_img,getFindFriendBean().getUser().getHeadimg(),imageOptions);
                            }else {
                                x.image().bind(friend_img, "http://pic.service.example"+getFindFriendBean().getUser().getHeadimg(),imageOptions);
                            }
                        }
                        //查询好友性别
                        if(getFindFriendBean().getUser().getSex() == 1){
                            iv_sex.setVisibility(View.VISIBLE);
                            iv_sex.setImageResource(R.drawable.iv_men);
                        }else if(getFindFriendBean().getUser().getSex() == 2){
                            iv_sex.setVisibility(View.VISIBLE);
                            iv_sex.setImageResource(R.drawable.iv_women);
                        }else{
                            iv_sex.setVisibility(View.INVISIBLE);
                        }
                        friend_name.setText(getFindFriendBean().getUser().getUser_name());
                    }else {
                        rl_friend.setVisibility(View.GONE);
                    }

                } else {
                    rl_friend.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFail(String message) {
                // Hides the card and shows a toast; findFriendBean keeps the last successful reply
                // because only onResponse replaces it.
                rl_friend.setVisibility(View.GONE);
                Toast.makeText(FriendSeekActivity.this,"搜索失败，请稍后重试",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * 获取用户信息
     */
    private void postPersonalCenter() {
        SharedPreferences loginName = getSharedPreferences("LHandToken", MODE_PRIVATE);
        String loginHash = loginName.getString("loginHash", "");
        String loginId = loginName.getString("loginId", "");
        String requestUrl = "https://api.service.example/app/blogic.do" + "/user";
        RequestParams params = new RequestParams(requestUrl);
        params.addHeader("loginHash", loginHash);
        params.addQueryStringParameter("id", loginId);
        MyXutils.get(FriendSeekActivity.this, requestUrl, params, new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                Gson gson = new Gson();
                setMyInfo(gson.fromJson(result, MyInfo.class));
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(FriendSeekActivity.this,"获取个人信息失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_seek;
    }

    @Override
    public void initMsgNum() {

    }

}
