/*
 * Holds an int code and one UserBean with an id, name, headimg and sex, with getters and setters
 * only.
 */
package lorlarix.bg.cn.com.ylyy.bean;

public class FindFriendBean {

    /**
     * An absent code reads 0, the same as a real 0.
     */
    private int code;
    /**
     * A single user rather than a list. It is null when the answer carries none, so check it
     * before reading its fields.
     */
    private UserBean user;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {

        private String user_id;
        private String user_name;
        private String headimg;
        /**
         * Stored as an int whose values are not interpreted anywhere in this class.
         */
        private int sex;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
