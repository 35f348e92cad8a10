/*
 * Holds the unionid, nickname, int sex and head image URL text, each stored and returned
 * unchanged.
 */
package lorlarix.bg.cn.com.ylyy.bean;

/**
 * WeChat's user info answer (sex 1 = male, 2 = female).
 */
public class WeichatBeanTwo {

    private String unionid;
    private String nickname;
    /**
     * Reads 0 when unset, which is neither of the two values the class comment lists.
     */
    private int sex;
    /**
     * A URL kept as plain text.
     */
    private String headimgurl;

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
