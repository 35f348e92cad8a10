/*
 * Pairs an integer code with a list of nested entries, each carrying a food name and a category
 * text. The getters return the stored objects as they are, without copying.
 */
package lorlarix.bg.cn.com.ylyy.bean;

import java.util.List;

/**
 * The answer of /report/new (code 0 = saved), and the recommended foods of a report
 * (recommend_food_material read as {list:[…]}).
 */
public class FoodReturnBean {

    /**
     * An int that reads 0 when never set, the same value the class comment gives for saved, so an
     * absent code reads the same as success.
     */
    private int code;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String food_featured_cate;
        private String food_name;

        public String getFood_featured_cate() {
            return food_featured_cate;
        }

        public void setFood_featured_cate(String food_featured_cate) {
            this.food_featured_cate = food_featured_cate;
        }

        public String getFood_name() {
            return food_name;
        }

        public void setFood_name(String food_name) {
            this.food_name = food_name;
        }
    }
}
