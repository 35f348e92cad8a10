package lorlarix.bg.cn.com.ylyy.bean;

/**
 * The answer of /oauth: code 1 = no account for this WeChat id yet, otherwise the session
 * (app_login_hash, user_id).
 */
public class MyWeichatBeanOne {

    private int code;
    private String app_login_hash;
    private String user_id;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getApp_login_hash() {
        return app_login_hash;
    }

    public void setApp_login_hash(String app_login_hash) {
        this.app_login_hash = app_login_hash;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
