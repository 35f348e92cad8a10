package lorlarix.bg.cn.com.ylyy.sqlite;

/**
 * One row of the menu_list table as MyDao reads it back: pid and name (the id column is not kept).
 */
public class menu_list {

    private String pid;
    private String name;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
