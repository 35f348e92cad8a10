/*
 * Holds one answer: the status pair and a list of FindFoodListBean dishes, each of which lists its
 * ingredients as YlFoodBaseListBean entries. There are only getters and setters and no logic.
 * Fields the answer omits stay null for strings and lists and 0 for ints, so callers must
 * null-check findFoodList and each ylFoodBaseList before iterating.
 */
package lorlarix.bg.cn.com.ylyy.bean;

import java.util.List;

public class ChunFoodListBean {

    private String resultCode;
    private String detailCode;
    /**
     * This is null rather than an empty list when the answer carries no dishes.
     */
    private List<FindFoodListBean> findFoodList;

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

    public List<FindFoodListBean> getFindFoodList() {
        return findFoodList;
    }

    public void setFindFoodList(List<FindFoodListBean> findFoodList) {
        this.findFoodList = findFoodList;
    }

    /**
     * One dish entry. It has the same fields as FoodListBean.ResultListBean, except that it has
     * isInUserFavorite in place of favoriteDatetime and its ingredients are YlFoodBaseListBean
     * entries. Code that handles both kinds of entry must map them field by field.
     */
    public static class FindFoodListBean {

        private String foodId;
        private String foodImg;
        private String foodName;
        private String foodTasteName;
        private String foodCookType;
        /**
         * Kept as a string and not turned into a boolean here, so callers compare its text, and a
         * missing value is null.
         */
        private String isok;
        /**
         * A whole-number score that reads 0 both when absent and when truly zero.
         */
        private int score;
        /**
         * This is an int rather than a boolean, and it reads 0 when the answer leaves it out, the
         * same as an explicit 0.
         */
        private int isInUserFavorite;
        /**
         * This is null when the dish arrives without an ingredient list.
         */
        private List<YlFoodBaseListBean> ylFoodBaseList;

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

        public String getIsok() {
            return isok;
        }

        public void setIsok(String isok) {
            this.isok = isok;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getIsInUserFavorite() {
            return isInUserFavorite;
        }

        public void setIsInUserFavorite(int isInUserFavorite) {
            this.isInUserFavorite = isInUserFavorite;
        }

        public List<YlFoodBaseListBean> getYlFoodBaseList() {
            return ylFoodBaseList;
        }

        public void setYlFoodBaseList(List<YlFoodBaseListBean> ylFoodBaseList) {
            this.ylFoodBaseList = ylFoodBaseList;
        }

        /**
         * One ingredient of the dish. isInMyRefrigerator is an int that reads 0 when absent, so an
         * absent value and an explicit 0 look the same to callers.
         */
        public static class YlFoodBaseListBean {

            private String foodBaseId;
            private String foodBaseName;
            private int isInMyRefrigerator;

            public String getFoodBaseId() {
                return foodBaseId;
            }

            public void setFoodBaseId(String foodBaseId) {
                this.foodBaseId = foodBaseId;
            }

            public String getFoodBaseName() {
                return foodBaseName;
            }

            public void setFoodBaseName(String foodBaseName) {
                this.foodBaseName = foodBaseName;
            }

            public int getIsInMyRefrigerator() {
                return isInMyRefrigerator;
            }

            public void setIsInMyRefrigerator(int isInMyRefrigerator) {
                this.isInMyRefrigerator = isInMyRefrigerator;
            }
        }
    }
}
