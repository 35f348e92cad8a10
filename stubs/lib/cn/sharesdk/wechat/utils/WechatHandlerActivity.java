/*
 * Stand-in (stubs/) for ShareSDK's cn.sharesdk.wechat.utils.WechatHandlerActivity, which no
 * registry serves: the Activity a WeChat entry screen extends, with the two hooks for messages
 * from WeChat. Nothing delivers such messages here; the WeChat SDK itself is the real one.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
