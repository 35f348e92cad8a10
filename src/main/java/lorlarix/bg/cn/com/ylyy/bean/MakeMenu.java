/*
 * Carries a result code and a detail code, both kept as text, with a list of menu entries. Each
 * entry ties a make id and a food id to the food's image, name, taste name and cook type, plus a
 * choice text and an integer score. Nothing here checks or derives values; each getter returns
 * exactly what its setter stored.
 */
package lorlarix.bg.cn.com.ylyy.bean;

import java.util.List;

public class MakeMenu {

    /**
     * Strings, so codes compare with equals, and a missing code is null rather than 0.
     */
    private String resultCode;
    private String detailCode;
    private List<ResultListBean> resultList;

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

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    public static class ResultListBean {

        private String makeId;
        private String foodId;
        private String foodImg;
        private String foodName;
        private String foodTasteName;
        private String foodCookType;
        /**
         * Text, not a boolean, so the choice holds whatever string was stored, or null when never
         * set.
         */
        private String choice;
        /**
         * An int defaulting to 0, so an unset score reads as zero.
         */
        private int score;

        public String getMakeId() {
            return makeId;
        }

        public void setMakeId(String makeId) {
            this.makeId = makeId;
        }

        public String getFoodId() {
            return foodId;
        }

        public void setFoodId(String foodId) {
            this.foodId = foodId;
        }

        public String getFoodImg() {
            return foodImg;
        }

        public void setFoodImg(String foodImg) {
            this.foodImg = foodImg;
        }

        public String getFoodName() {
            return foodName;
        }

        public void setFoodName(String foodName) {
            this.foodName = foodName;
        }

        public String getFoodTasteName() {
            return foodTasteName;
        }

        public void setFoodTasteName(String foodTasteName) {
            this.foodTasteName = foodTasteName;
        }

        public String getFoodCookType() {
            return foodCookType;
        }

        public void setFoodCookType(String foodCookType) {
            this.foodCookType = foodCookType;
        }

        public String getChoice() {
            return choice;
        }

        public void setChoice(String choice) {
            this.choice = choice;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
