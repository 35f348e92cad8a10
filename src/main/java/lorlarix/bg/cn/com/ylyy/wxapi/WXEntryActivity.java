/*
 * Receives WeChat's login and share results and turns a successful login into an app session.
 * onCreate hands the launching intent to the shared API object, which calls back onResp. A login
 * success then runs three asynchronous requests, each started from the previous one's success
 * handler: exchange the code for a token and openid, fetch the user profile, then post that
 * profile to the app server. The two bean fields carry each reply forward, so the steps must run
 * in that order. The server's reply sends the user either to phone entry or to the main screen.
 */
package lorlarix.bg.cn.com.ylyy.wxapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.activity.MainActivity;
import lorlarix.bg.cn.com.ylyy.activity.select_manner.EnterphoneActivity;
import lorlarix.bg.cn.com.ylyy.base.AppAppliaction;
import lorlarix.bg.cn.com.ylyy.bean.MyWeichatBeanOne;
import lorlarix.bg.cn.com.ylyy.bean.WeichatBeanOne;
import lorlarix.bg.cn.com.ylyy.bean.WeichatBeanTwo;
import lorlarix.bg.cn.com.ylyy.utils.Logger;

/**
 * 微信返回回调
 */
public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler{
    private static final String TAG="WXEntryActivity";
    /**
     * Compared with resp.getType() to tell a login reply from a share reply.
     */
    private static final int RETURN_MSG_TYPE_LOGIN=1;
    private static final int RETURN_MSG_TYPE_SHARE=2;
    /**
     * The activity itself, kept so the anonymous callbacks below can show toasts.
     */
    private Context mContext;
    /**
     * Token reply from the first request; its callback sets it and reads it back straight away.
     */
    private WeichatBeanOne weichatBeanOne;
    /**
     * Profile reply, set in getWXUserInfo and read by postMyWeichatOne, both for the request body
     * and again when saving preferences.
     */
    private WeichatBeanTwo weichatBeanTwo;

    public WeichatBeanTwo getWeichatBeanTwo() {
        return weichatBeanTwo;
    }

    public void setWeichatBeanTwo(WeichatBeanTwo weichatBeanTwo) {
        this.weichatBeanTwo = weichatBeanTwo;
    }

    public WeichatBeanOne getWeichatBeanOne() {
        return weichatBeanOne;
    }

    public void setWeichatBeanOne(WeichatBeanOne weichatBeanOne) {
        this.weichatBeanOne = weichatBeanOne;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before handleIntent, because the callback to onResp uses it at once.
        mContext = this;
        AppAppliaction.api.handleIntent(getIntent(), this);
    }
    @Override
    public void onReq(BaseReq req) {

    }
    /**
     * 响应方法的内容，主要是返回的响应消息通过type来判断是登录返回还是分享返回
     **/
    @Override
    public void onResp(BaseResp resp) {
        Logger.i(TAG, "onResp:------>");
        Logger.i(TAG, "error_code:---->" + resp.errCode);
        int type = resp.getType();
        System.out.println("aaaaaaaaaaaaaaaaaaaa" + resp.errCode + "b-4c-2d0");
        // There is no default branch, so any other error code does nothing and leaves this
        // activity open.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
                Toast.makeText(mContext, "拒绝授权微信登录", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                // If the type is neither login nor share, result1 stays empty and an empty toast
                // is shown.
                String result1="";
                if (type==RETURN_MSG_TYPE_LOGIN){
                    result1="取消了微信登录";
                }else if (type==RETURN_MSG_TYPE_SHARE){
                    result1="取消了微信分享";
                }
                Toast.makeText(mContext, result1, Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_OK://返回成功
                switch (type){
                    case RETURN_MSG_TYPE_LOGIN:
                        //拿到了微信返回的code,立马再去请求access_token
                        String code= ((SendAuth.Resp)resp).code;
                        Logger.i(TAG, "code:------>received");
                        getAccessToken(code);
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        Toast.makeText(mContext, "微信分享成功", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
        }
    }

    /*
        * 获取openid accessToken值用于后期操作
        * @param code 请求码
        */
    private void getAccessToken(String code) {
        // Exchanges the one-time code, together with the app id and secret, for an access token
        // and openid.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="+code+"&grant_type=authorization_code";
        RequestParams params_get = new RequestParams(url);
        x.http().get(params_get, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.i("aa", "post请求成功");
                Gson gson = new Gson();
                // The reply is parsed into the bean and then read back. If the JSON lacks
                // access_token or openid, those getters return null and the check below fails.
                setWeichatBeanOne(gson.fromJson(result, WeichatBeanOne.class));
                String access_token=getWeichatBeanOne().getAccess_token();
                String openid=getWeichatBeanOne().getOpenid();
                String unionid = getWeichatBeanOne().getUnionid();
                // A null token or openid ends the flow here. The unionid is not checked and is
                // passed on even when null.
                if (access_token == null || openid == null) {
                    Toast.makeText(mContext, "微信登录失败", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                getWXUserInfo(access_token,openid,unionid);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.i("aa", "请求失败" + isOnCallback+ex.toString());
                Toast.makeText(mContext, "微信登录失败", Toast.LENGTH_SHORT).show();
                finish();
            }

            // Cancel and finish do nothing; only onError closes the activity.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
    /**
     * 获取微信用户信息
     *
     * @param accessToken 接口调用凭证
     * @param openid      用户身份
     */
    private void getWXUserInfo(String accessToken, String openid, final String unionid) {
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken
                + "&openid=" + openid;
        RequestParams params_get = new RequestParams(url);
        x.http().get(params_get, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null result does nothing, so the activity stays open without a message.
                if (result != null) {
                    Logger.i("aa", "post请求成功" + result);
                    Gson gson = new Gson();
                    // Must be set before postMyWeichatOne, which reads only this bean.
                    setWeichatBeanTwo(gson.fromJson(result, WeichatBeanTwo.class));
                    postMyWeichatOne();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.i("aa", "请求失败" + isOnCallback+ex.toString());
                Toast.makeText(mContext, "微信登录失败", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void postMyWeichatOne() {
        Map<String, String> params=new HashMap<String,String>();
        // The account key is the unionid with a prefix, so a unionid of "abc" is sent as
        // "weixin_abc".
        params.put("weixin","weixin_"+getWeichatBeanTwo().getUnionid());
        params.put("user_name",getWeichatBeanTwo().getNickname());
        //判断性别
        if (getWeichatBeanTwo().getSex()==2){
            params.put("sex", "0");
        }else{
            params.put("sex", "1");
        }
        params.put("headimg", getWeichatBeanTwo().getHeadimgurl());
        // The endpoint is the app's base path with "/oauth" appended; the map above becomes the
        // POST body.
        MyXutils.post(this,"https://api.app.example/app/blogic.do"+"/oauth",params,"","",new XCallBack(){

            @Override
            public void onResponse(String result) {
                Logger.i("aa", "post请求成功");
                Gson gson = new Gson();
               MyWeichatBeanOne weichatBeanOne = gson.fromJson(result, MyWeichatBeanOne.class);
                // Code 1 leads to phone entry, with the profile cached in the "Weichat"
                // preferences so it outlives this activity. Any other code is taken as a finished
                // login, and the returned credentials are stored.
                if (weichatBeanOne.getCode()==1){
                    //保存微信信息到偏好设置，跳转到手机号输入页
                    SharedPreferences.Editor Weichat = getSharedPreferences("Weichat", Context.MODE_PRIVATE).edit();
                    Weichat.putString("weixin", "weixin_" + getWeichatBeanTwo().getUnionid());
                    Weichat.putString("user_name", getWeichatBeanTwo().getNickname());
                    //判断并储存性别
                    if (getWeichatBeanTwo().getSex() == 2){
                        Weichat.putString("sex", "2");
                    }else if (getWeichatBeanTwo().getSex() == 1){
                        Weichat.putString("sex", "1");
                    }else{
                        Weichat.putString("sex", "0");
                    }
                    Weichat.putString("headimg", getWeichatBeanTwo().getHeadimgurl());
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the next screen can already read them.
                    Weichat.apply();
                    Intent intent=new Intent(WXEntryActivity.this, EnterphoneActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    //存储登录凭证，跳转主页
                    SharedPreferences.Editor handToken = getSharedPreferences("LHandToken", Context.MODE_PRIVATE).edit();
                    // The login hash and user id from the server reply are kept in "LHandToken" as
                    // the session credentials.
                    handToken.putString("loginHash",weichatBeanOne.getApp_login_hash());
                    handToken.putString("loginId",weichatBeanOne.getUser_id());
                    handToken.apply();
                    Intent intent=new Intent(WXEntryActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    AppAppliaction.clearSelectActivity();
                }
            }

            @Override
            public void onFail(String result) {
                // A failed server call ends the same way as the WeChat request failures: a toast,
                // then the activity closes.
                Toast.makeText(mContext, "微信登录失败", Toast.LENGTH_SHORT).show();
                finish();
            }

        });
    }
    /**
     * 收到微信发来的消息时启动本应用
     */
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null) {
            // Uses the launch intent of this app's own package, so a message from WeChat brings up
            // the app's entry screen.
            Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(iLaunchMyself);
        }
    }
    /**
     * 显示微信传来的附加信息
     */
    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // Only a WXAppExtendObject carries extInfo; any other media type, or a null message, is
        // ignored.
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }
}
