/*
 * Wraps a single result object rather than a list, so it holds at most one food. The nested object
 * holds an int id, image, name, flavors and cook type texts, and a double single weight.
 */
package lorlarix.bg.cn.com.ylyy.bean;

public class SearchFoodBean {

    /**
     * Null when no result was set; check it before reading the food.
     */
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public void setRes(ResBean res) {
        this.res = res;
    }

    public static class ResBean {

        /**
         * An int id here, while RecommendBean and MakeMenu keep food ids as strings, so matching
         * them needs a conversion such as String.valueOf.
         */
        private int food_id;
        private String food_img;
        private String food_name;
        private String food_flavors;
        private String food_cook_type;
        private double food_single_weight;

        public int getFood_id() {
            return food_id;
        }

        public void setFood_id(int food_id) {
            this.food_id = food_id;
        }

        public String getFood_img() {
            return food_img;
        }

        public void setFood_img(String food_img) {
            this.food_img = food_img;
        }

        public String getFood_name() {
            return food_name;
        }

        public void setFood_name(String food_name) {
            this.food_name = food_name;
        }

        public String getFood_flavors() {
            return food_flavors;
        }

        public void setFood_flavors(String food_flavors) {
            this.food_flavors = food_flavors;
        }

        public String getFood_cook_type() {
            return food_cook_type;
        }

        public void setFood_cook_type(String food_cook_type) {
            this.food_cook_type = food_cook_type;
        }

        public double getFood_single_weight() {
            return food_single_weight;
        }

        public void setFood_single_weight(double food_single_weight) {
            this.food_single_weight = food_single_weight;
        }
    }
}
