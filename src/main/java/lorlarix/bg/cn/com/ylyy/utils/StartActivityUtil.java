/*
 * Each overload builds its Intent through newIntent and starts it on the given context. The Map
 * form copies every entry as a String extra.
 */
package lorlarix.bg.cn.com.ylyy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * Starts a screen, with String extras. A context that is not an Activity (an adapter's, the
 * application's) needs a new task.
 */
public class StartActivityUtil {

    public static void WangStartActivity(Context context, Class<?> cls) {
        context.startActivity(newIntent(context, cls));
    }

    public static void WangStartActivity(Context context, Class<?> cls, String key, String value) {
        Intent intent = newIntent(context, cls);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }

    public static void WangStartActivity(Context context, Class<?> cls, Map<String, String> map) {
        Intent intent = newIntent(context, cls);
        // Extras follow the map's iteration order. An empty map starts the screen with no extras.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        context.startActivity(intent);
    }

    private static Intent newIntent(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            // Android needs this flag when startActivity is called from a context that is not an
            // Activity; otherwise the call throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
