/*
 * A plain holder of an id string and two ints, number and score, each 0 until set. No check here
 * ties number to score.
 */
package lorlarix.bg.cn.com.ylyy.bean;

public class ChunFoodNumberAddBean {

    private String id;
    private int number;
    private int score;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
