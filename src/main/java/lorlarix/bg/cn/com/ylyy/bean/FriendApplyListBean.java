/*
 * Wraps a list of entries, each pairing a message id and its text with a user name and a head
 * image value. All of these values are strings and stay null until set, and the getter hands back
 * the stored list itself.
 */
package lorlarix.bg.cn.com.ylyy.bean;

import java.util.List;

public class FriendApplyListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * Text, not a number, so ids compare with equals rather than ==.
         */
        private String msg_id;
        private String user_name;
        private String msg_content;
        private String headimg;

        public String getMsg_id() {
            return msg_id;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getMsg_content() {
            return msg_content;
        }

        public void setMsg_content(String msg_content) {
            this.msg_content = msg_content;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }
    }
}
