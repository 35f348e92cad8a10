package lorlarix.bg.cn.com.ylyy.bean;

import java.util.List;

/**
 * One food group of a report's recommendation ("谷薯类", "油盐类"…) with the names of its foods.
 */
public class ReturnChange {

    private String group;
    private List<FoodName> list;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public List<FoodName> getList() {
        return list;
    }

    public void setList(List<FoodName> list) {
        this.list = list;
    }

    public static class FoodName {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
