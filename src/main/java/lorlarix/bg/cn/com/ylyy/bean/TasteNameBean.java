/*
 * Pairs a taste name with an ischoice value held as a string, not a boolean, and null until set.
 */
package lorlarix.bg.cn.com.ylyy.bean;

public class TasteNameBean {

    private String name;
    private String ischoice;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIschoice() {
        return ischoice;
    }

    public void setIschoice(String ischoice) {
        this.ischoice = ischoice;
    }
}
