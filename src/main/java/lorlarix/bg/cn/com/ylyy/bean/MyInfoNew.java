/*
 * Holds a profile answer: text result and detail codes, the user id, name, head image and
 * birthday, plus an int sex and the last analysis date. Values are stored and returned unchanged.
 */
package lorlarix.bg.cn.com.ylyy.bean;

/**
 * The answer of myInfo: the profile (sex 1 = 男, 2 = 女) and the date of the last analysis
 * (null before the first one).
 */
public class MyInfoNew {

    private String resultCode;
    private String detailCode;
    /**
     * A string id, compared with equals.
     */
    private String userId;
    private String userName;
    private String headImg;
    private String lastFenxiDate;
    /**
     * An int that reads 0 when unset, a value outside the 1 and 2 the class comment names, so
     * callers need a case for it.
     */
    private int sex;
    /**
     * Text, unlike the numeric sex, with no format checked here.
     */
    private String birthday;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getDetailCode() {
        return detailCode;
    }

    public void setDetailCode(String detailCode) {
        this.detailCode = detailCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getLastFenxiDate() {
        return lastFenxiDate;
    }

    public void setLastFenxiDate(String lastFenxiDate) {
        this.lastFenxiDate = lastFenxiDate;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
