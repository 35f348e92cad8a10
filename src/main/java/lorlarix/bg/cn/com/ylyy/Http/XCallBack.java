package lorlarix.bg.cn.com.ylyy.Http;

/**
 * The answer of a MyXutils request, delivered on the UI thread.
 */
public interface XCallBack {

    void onResponse(String result);

    void onFail(String result);
}
