package lorlarix.bg.cn.com.ylyy.bean;

/**
 * The answer of /reset: the message shown to the user.
 */
public class ChangePassword {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
