/*
 * Holds a result code, a detail code and a list of per-food shopping entries, each with ids, an
 * image, a name, two double weights and two further strings; every method reads or writes only one
 * field. Both codes are Strings, so comparing them needs equals rather than ==.
 */
package lorlarix.bg.cn.com.ylyy.bean;

import java.util.List;

public class ShopBean {
    private String resultCode;
    private String detailCode;
    private List<YlUserShoppingListBean> ylUserShoppingList;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getDetailCode() {
        return detailCode;
    }

    public void setDetailCode(String detailCode) {
        this.detailCode = detailCode;
    }

    /**
     * Returns the stored list reference, null until set, so changes made through it affect this
     * bean.
     */
    public List<YlUserShoppingListBean> getYlUserShoppingList() {
        return ylUserShoppingList;
    }

    public void setYlUserShoppingList(List<YlUserShoppingListBean> ylUserShoppingList) {
        this.ylUserShoppingList = ylUserShoppingList;
    }

    public static class YlUserShoppingListBean {

        private String choice;
        private String foodBaseId;
        /**
         * Both weights are doubles that default to 0.0, and nothing here compares a weight with
         * its recommended counterpart.
         */
        private double foodBaseWeight;
        private double foodBaseWeightRecommend;
        private String foodBaseImg;
        private String foodBaseName;
        /**
         * choice and isok are plain Strings with no allowed values defined or checked here, so any
         * text, or null, can be stored.
         */
        private String isok;
        private String userId;

        public String getChoice() {
            return choice;
        }

        public void setChoice(String choice) {
            this.choice = choice;
        }

        public String getIsok() {
            return isok;
        }

        public void setIsok(String isok) {
            this.isok = isok;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getFoodBaseId() {
            return foodBaseId;
        }

        public void setFoodBaseId(String foodBaseId) {
            this.foodBaseId = foodBaseId;
        }

        public double getFoodBaseWeight() {
            return foodBaseWeight;
        }

        public void setFoodBaseWeight(double foodBaseWeight) {
            this.foodBaseWeight = foodBaseWeight;
        }

        public double getFoodBaseWeightRecommend() {
            return foodBaseWeightRecommend;
        }

        public void setFoodBaseWeightRecommend(double foodBaseWeightRecommend) {
            this.foodBaseWeightRecommend = foodBaseWeightRecommend;
        }

        public String getFoodBaseImg() {
            return foodBaseImg;
        }

        public void setFoodBaseImg(String foodBaseImg) {
            this.foodBaseImg = foodBaseImg;
        }

        public String getFoodBaseName() {
            return foodBaseName;
        }

        public void setFoodBaseName(String foodBaseName) {
            this.foodBaseName = foodBaseName;
        }
    }
}
