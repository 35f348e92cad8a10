package lorlarix.bg.cn.com.ylyy.bean;

import java.util.List;

/**
 * Wraps a list of friend entries, each with an id, a user name and a head image value; the outer
 * list is null until setList runs.
 */
public class FriendListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        // Returns the stored list itself, so adding or removing entries through it changes this
        // bean.
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String friend_id;
        private String user_name;
        private String headimg;

        public String getFriend_id() {
            return friend_id;
        }

        public void setFriend_id(String friend_id) {
            this.friend_id = friend_id;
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
    }
}
