/*
 * A plain holder with getters and setters. Nothing here derives total from number and unit_weight,
 * so the three values can disagree if they are set separately. When they agree, a number of "2" in
 * a unit of 50 g each goes with a total of 100.0.
 */
package lorlarix.bg.cn.com.ylyy.bean;

/**
 * One recorded food: id, name, amount (number) in a unit (unit_id, unit_name, unit_weight grams
 * each), total grams, the time it was added and its score.
 */
public class FoodDetailsBean {

    private String id;
    private String name;
    /**
     * Stored as a String, so any arithmetic must parse it first; for example,
     * Double.parseDouble("1.5") times a unit_weight of 100 gives 150.0. A null value makes that
     * parse throw a NullPointerException, and non-numeric text makes it throw a
     * NumberFormatException.
     */
    private String number;
    private String unit_id;
    private String unit_name;
    /**
     * A whole number of grams that reads 0 when absent, which makes any total derived from it 0.
     */
    private int unit_weight;
    private double total;
    /**
     * Kept as the raw string and not parsed or checked here.
     */
    private String time;
    /**
     * Stored as a double, unlike the int scores of the list beans.
     */
    private double score;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public int getUnit_weight() {
        return unit_weight;
    }

    public void setUnit_weight(int unit_weight) {
        this.unit_weight = unit_weight;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
