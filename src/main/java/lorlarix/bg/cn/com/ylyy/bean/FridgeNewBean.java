/*
 * Carries a status pair and a list of entries, each giving a food base id, image, name, a double
 * weight and two String flags, choice and isok. All access is plain get and set, and the list is
 * held by reference as in FridgeFoodSearch.
 */
package lorlarix.bg.cn.com.ylyy.bean;

import java.util.List;

public class FridgeNewBean {

    private String resultCode;
    private String detailCode;
    /**
     * Null until set; the getter returns the stored list, not a copy.
     */
    private List<YlFoodBaseListBean> ylFoodBaseList;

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

    public List<YlFoodBaseListBean> getYlFoodBaseList() {
        return ylFoodBaseList;
    }

    public void setYlFoodBaseList(List<YlFoodBaseListBean> ylFoodBaseList) {
        this.ylFoodBaseList = ylFoodBaseList;
    }

    public static class YlFoodBaseListBean {

        private String foodBaseId;
        private String foodBaseImg;
        private String foodBaseName;
        /**
         * choice and isok are free Strings, not booleans, so any text or null is accepted and
         * testing them needs equals against whatever values the callers use.
         */
        private String choice;
        /**
         * A double defaulting to 0.0; the setter allows negative values.
         */
        private double foodBaseWeight;
        private String isok;

        public String getIsok() {
            return isok;
        }

        public void setIsok(String isok) {
            this.isok = isok;
        }

        public String getChoice() {
            return choice;
        }

        public void setChoice(String choice) {
            this.choice = choice;
        }

        public String getFoodBaseId() {
            return foodBaseId;
        }

        public void setFoodBaseId(String foodBaseId) {
            this.foodBaseId = foodBaseId;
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

        public double getFoodBaseWeight() {
            return foodBaseWeight;
        }

        public void setFoodBaseWeight(double foodBaseWeight) {
            this.foodBaseWeight = foodBaseWeight;
        }
    }
}
