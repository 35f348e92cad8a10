package lorlarix.bg.cn.com.ylyy.Http;

import org.xutils.http.RequestParams;
import org.xutils.http.request.HttpRequest;

import java.lang.reflect.Type;

/**
 * Registered by AppAppliaction for http and https when a server is set: sends the request to
 * that server instead, with the path and query of the URL kept.
 */
public class ServerRequest extends HttpRequest {

    public static String server;

    public ServerRequest(RequestParams params, Type loadType) throws Throwable {
        super(toServer(params), loadType);
    }

    private static RequestParams toServer(RequestParams params) {
        String uri = params.getUri();
        int path = uri.indexOf('/', uri.indexOf("://") + 3);
        params.setUri(server + (path < 0 ? "" : uri.substring(path)));
        return params;
    }
}
