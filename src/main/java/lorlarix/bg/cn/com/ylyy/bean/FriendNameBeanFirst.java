/*
 * Holds a name with a pinyin text and a code beside it, all strings that stay null until their
 * setters run.
 */
package lorlarix.bg.cn.com.ylyy.bean;

public class FriendNameBeanFirst {

    private String pinyin;
    private String name;
    private String code;

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
