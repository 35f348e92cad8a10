package lorlarix.bg.cn.com.ylyy.Http;

import android.content.Context;
import android.text.TextUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.Map;

import lorlarix.bg.cn.com.ylyy.utils.Logger;

/**
 * Requests through xUtils; xUtils answers on the main thread, so XCallBack runs there too.
 */
public class MyXutils {

    private static final String TAG = "MyXutils";

    /**
     * The map goes as form fields of the body.
     */
    public static void post(Context context, String url, Map<String, String> params, String key, String value, XCallBack callBack) {
        RequestParams requestParams = new RequestParams(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        // The (key, value) pair goes both as a header and as a body field; an empty key sends nothing.
        if (!TextUtils.isEmpty(key)) {
            requestParams.addHeader(key, value);
            requestParams.addBodyParameter(key, value);
        }
        Logger.i(TAG, "post " + url + " " + key + "=" + value);
        x.http().post(requestParams, new ResultCallback(callBack));
    }

    /**
     * Sends params as they are, headers included; url is only logged.
     */
    public static void get(Context context, String url, RequestParams params, XCallBack callBack) {
        Logger.i(TAG, "get " + url + " -> " + params.getUri());
        x.http().get(params, new ResultCallback(callBack));
    }

    private static class ResultCallback implements Callback.CommonCallback<String> {

        private final XCallBack callBack;

        ResultCallback(XCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onSuccess(String result) {
            callBack.onResponse(result);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Logger.i(TAG, "onError " + ex);
            callBack.onFail(ex.toString());
        }

        @Override
        public void onCancelled(CancelledException cex) {
            callBack.onFail(cex.toString());
        }

        @Override
        public void onFinished() {
        }
    }
}
