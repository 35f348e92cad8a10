/*
 * Wraps a list of units, each with a name, an id and a whole-number weight. The list stays null
 * until set and is returned without copying.
 */
package lorlarix.bg.cn.com.ylyy.bean;

import java.util.List;

public class FoodUnitBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String unit_name;
        /**
         * An int, so a weight carries no fraction and reads 0 when never set.
         */
        private int unit_weight;
        private String unit_id;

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

        public String getUnit_id() {
            return unit_id;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }
    }
}
