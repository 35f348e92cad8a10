/*
 * Holds one answer: the status pair and a list of ResultListBean dishes, each with its ingredients
 * as FoodBaseListBean entries. There are only getters and setters and no checks. A field the
 * answer omits stays null for strings and lists and 0 for ints, so callers must null-check
 * resultList and each foodBaseList before iterating.
 */
package lorlarix.bg.cn.com.ylyy.bean;

import java.util.List;

public class FoodListBean {

    private String resultCode;
    private String detailCode;
    /**
     * This is null, not an empty list, when the answer carries no dishes.
     */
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

    /**
     * One dish entry. It has the same fields as ChunFoodListBean.FindFoodListBean, except that
     * favoriteDatetime stands where isInUserFavorite does and the ingredients are a different
     * type, so the two classes are not interchangeable.
     */
    public static class ResultListBean {

        private String foodId;
        private String foodImg;
        private String foodName;
        private String foodTasteName;
        private String foodCookType;
        /**
         * Kept as the raw string and not parsed here; it is null when the dish has no such value.
         */
        private String favoriteDatetime;
        /**
         * Kept as text rather than a boolean, so callers compare its string value; it is null when
         * absent.
         */
        private String isok;
        /**
         * A whole-number score that reads 0 both when absent and when truly zero.
         */
        private int score;
        /**
         * This is null when the dish arrives without ingredients.
         */
        private List<FoodBaseListBean> foodBaseList;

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

        public String getFavoriteDatetime() {
            return favoriteDatetime;
        }

        public void setFavoriteDatetime(String favoriteDatetime) {
            this.favoriteDatetime = favoriteDatetime;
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

        public List<FoodBaseListBean> getFoodBaseList() {
            return foodBaseList;
        }

        public void setFoodBaseList(List<FoodBaseListBean> foodBaseList) {
            this.foodBaseList = foodBaseList;
        }

        /**
         * One ingredient with two ids, foodBaseId and userFoodBaseId, plus an image and a name.
         * The only field it shares with AddFoodCookAtHomeBean's ingredient entry is
         * userFoodBaseId, so matching entries across the two classes has to use that field.
         */
        public static class FoodBaseListBean {

            private String foodBaseId;
            private String foodBaseImg;
            private String foodBaseName;
            /**
             * Either id may be null independently of the other, since nothing here requires both
             * to be set.
             */
            private String userFoodBaseId;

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

            public String getUserFoodBaseId() {
                return userFoodBaseId;
            }

            /**
             * The value is stored exactly as given, with no trimming or check.
             */
            public void setUserFoodBaseId(String userFoodBaseId) {
                this.userFoodBaseId = userFoodBaseId;
            }
        }
    }
}
