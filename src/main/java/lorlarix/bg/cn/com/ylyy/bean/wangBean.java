package lorlarix.bg.cn.com.ylyy.bean;

/**
 * A friend id (code) with the pinyin of the friend's name, for sorting the contact list.
 */
public class wangBean {

    private String pinyin;
    private String code;

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
