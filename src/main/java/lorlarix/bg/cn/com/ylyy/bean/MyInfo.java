package lorlarix.bg.cn.com.ylyy.bean;

/**
 * The answer of GET /user: the user's phone number and name.
 */
public class MyInfo {

    private String mobile_phone;
    private String user_name;

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
