package lorlarix.bg.cn.com.ylyy.utils;

/**
 * The IM context: one instance for the app, whose presence lets ConversationActivity read the
 * stored loginToken for RongIM.connect.
 */
public class DemoContext {
    private static final DemoContext mDemoContext = new DemoContext();

    private DemoContext() {
    }

    public static DemoContext getInstance() {
        return mDemoContext;
    }
}
