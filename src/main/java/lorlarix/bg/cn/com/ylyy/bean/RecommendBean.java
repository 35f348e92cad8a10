/*
 * Carries text result and detail codes with a list of recommended foods. Each food has an id, a
 * name and an image, a single weight and a score as doubles, a boolean ok flag and a number kept
 * as text. TakeawayLorlarixScoreBean reuses the nested food type for its own list.
 */
package lorlarix.bg.cn.com.ylyy.bean;

import java.util.List;

public class RecommendBean {

    private String resultCode;
    private String detailCode;
    private List<RecommendBeanListBean> recommendBeanList;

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

    public List<RecommendBeanListBean> getRecommendBeanList() {
        return recommendBeanList;
    }

    public void setRecommendBeanList(List<RecommendBeanListBean> recommendBeanList) {
        this.recommendBeanList = recommendBeanList;
    }

    public static class RecommendBeanListBean {

        private String foodId;
        private String foodName;
        private String foodImg;
        /**
         * A double, so fractions survive; reads 0.0 when unset.
         */
        private double foodSingleWeight;
        /**
         * A double here, while MakeMenu scores are int, so the two score types do not mix without
         * conversion.
         */
        private double score;
        /**
         * Defaults to false, so a fresh entry starts unmarked.
         */
        private boolean ok;
        /**
         * Text rather than a number, so arithmetic on it needs parsing first, and a null or
         * non-numeric value must be handled.
         */
        private String foodNumber;

        public String getFoodId() {
            return foodId;
        }

        public void setFoodId(String foodId) {
            this.foodId = foodId;
        }

        public String getFoodName() {
            return foodName;
        }

        public void setFoodName(String foodName) {
            this.foodName = foodName;
        }

        public String getFoodImg() {
            return foodImg;
        }

        public void setFoodImg(String foodImg) {
            this.foodImg = foodImg;
        }

        public double getFoodSingleWeight() {
            return foodSingleWeight;
        }

        public void setFoodSingleWeight(double foodSingleWeight) {
            this.foodSingleWeight = foodSingleWeight;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public boolean isOk() {
            return ok;
        }

        public void setOk(boolean ok) {
            this.ok = ok;
        }

        public String getFoodNumber() {
            return foodNumber;
        }

        public void setFoodNumber(String foodNumber) {
            this.foodNumber = foodNumber;
        }
    }
}
