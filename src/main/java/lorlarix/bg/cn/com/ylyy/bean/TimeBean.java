package lorlarix.bg.cn.com.ylyy.bean;

/**
 * One report time slot of a day on the analysis history screen; isok marks the selected one.
 */
public class TimeBean {

    private boolean isok;
    private String id;
    private String time;

    public boolean isIsok() {
        return isok;
    }

    public void setIsok(boolean isok) {
        this.isok = isok;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
