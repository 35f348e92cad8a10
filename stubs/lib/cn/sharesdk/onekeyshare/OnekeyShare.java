/*
 * Stand-in (stubs/) for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare, which no registry serves.
 * Share is not rebuilt: show() logs what it was handed (tag "ShareSDK") and then reports success
 * on the main thread to the callback set by then.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    private String title;
    private String text;
    private String imageUrl;
    private String url;
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
        // No client sign-in happens here.
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        Log.i("ShareSDK", "share title=" + title + " text=" + text + " imageUrl=" + imageUrl + " url=" + url);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onComplete(new Platform(), Platform.ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }
}
