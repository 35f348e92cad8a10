/*
 * Shows one web page and lets the user share it. onCreate reads the "urlSecond" extra and loads it
 * in a WebView with JavaScript enabled. It keeps the extras bundle in a field so that showShare
 * can later build a share through OnekeyShare from the "title", "text" and "image" extras. Any SSL
 * error cancels the load, and finish destroys the WebView.
 */
package lorlarix.bg.cn.com.ylyy.activity.nutrition_consultation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.HashMap;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.utils.Logger;

public class NutritionSecondActivity extends Activity {

    protected TextView tv_share;
    protected RelativeLayout rl_return;
    protected WebView webView;

    protected Intent intent;
    private Bundle bundle;
    private String url;
    protected RelativeLayout rl_no;

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutritionsecond);
        webView= (WebView) findViewById(R.id.webview);
        rl_return= (RelativeLayout) findViewById(R.id.rl_return);
        tv_share= (TextView) findViewById(R.id.tv_share);
        rl_no= (RelativeLayout) findViewById(R.id.rl_no);
        //设置字体库
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/icomoon.ttf");
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   finish();
            }
        });

        tv_share.setTypeface(iconfont);
        tv_share.setText(R.string.str_share);
        intent= getIntent();
        bundle=intent.getExtras();
        // bundle and url are kept in fields because showShare runs later from a click and reads
        // both. The code expects the launching intent to carry extras.
        url=bundle.getString("urlSecond");

        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 showShare();
            }
        });

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // cancel() stops the load on any certificate error, so a page with a bad
                // certificate is not shown.
                handler.cancel();

            }

        });
        WebSettings webSettings = webView.getSettings();//允许使用js
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(url);

    }
    // 分享
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // The two extras are crossed over on purpose. The list screen stores the post title under
        // "text" and the meta title (or a placeholder) under "title". As a result, the share title
        // becomes the brand prefix plus the post title, and the share body is the meta title.
        String title=bundle.getString("title");
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle("示例品牌-"+bundle.getString("text"));
        // text是分享文本，所有平台都需要这个字段
        oks.setText(title);
        // imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-In支持此字段
        oks.setImageUrl(bundle.getString("image"));
        // url在微信、Facebook等平台中使用
        oks.setUrl(url);
        // 启动分享GUI
        oks.show(this);
        // The callback only logs the outcome under the tag "throwable": "1" on completion, "2" on
        // cancel, and the error text on failure.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Logger.i("throwable","1");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Logger.i("throwable",throwable.toString());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Logger.i("throwable","2");
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // The WebView is destroyed after the activity finishes, since nothing uses it past this
        // point.
        webView.destroy();
    }
}
