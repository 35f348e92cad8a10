package lorlarix.bg.cn.com.ylyy.utils;

/**
 * The IM context. The IM SDK is not set up by this app, so no instance is ever made and
 * getInstance answers null.
 */
public class DemoContext {

    public static DemoContext getInstance() {
        return null;
    }
}
