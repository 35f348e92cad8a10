package lorlarix.bg.cn.com.ylyy.bean;

/**
 * The EventBus message between screens: a plain text such as "记录有变化" or "第一次分析" that the
 * subscribers compare.
 */
public class MessageEvent {

    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
