package lorlarix.bg.cn.com.ylyy.bean;

/**
 * One nutrient row of an analysis or a day's record: name and unit, the quiz grade ("正常", "1档"…),
 * result (the daily target, or the quiz factor), actual (the amount eaten), toplimit, percentage
 * (actual / result), wangall (a reference daily amount) and number (its level or sort order).
 */
public class MearsureResultBean {

    private String name;
    private String unit;
    private String grade;
    private double result;
    private double actual;
    private double toplimit;
    private double percentage;
    private double wangall;
    private int number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public double getResult() {
        return result;
    }

    public void setResult(double result) {
        this.result = result;
    }

    public double getActual() {
        return actual;
    }

    public void setActual(double actual) {
        this.actual = actual;
    }

    public double getToplimit() {
        return toplimit;
    }

    public void setToplimit(double toplimit) {
        this.toplimit = toplimit;
    }

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public double getWangall() {
        return wangall;
    }

    public void setWangall(double wangall) {
        this.wangall = wangall;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
