/*
 * Wraps a single FoodInfoBean together with two String status fields, resultCode and detailCode;
 * the outer getters and setters only store and return these three references. The nested
 * FoodInfoBean holds the food's descriptive text fields and one double weight, again with no logic
 * beyond plain access.
 */
package lorlarix.bg.cn.com.ylyy.bean;

public class FoodInfoAllBean {

    private String detailCode;
    /**
     * Null until setFoodInfo is called, and getFoodInfo hands back that same reference, so callers
     * must check for null and any change made through the returned object is seen by this wrapper
     * too.
     */
    private FoodInfoBean foodInfo;
    private String resultCode;

    public FoodInfoBean getFoodInfo() {
        return foodInfo;
    }

    public void setFoodInfo(FoodInfoBean foodInfo) {
        this.foodInfo = foodInfo;
    }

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
     * Declared static, so it can be created on its own without an outer FoodInfoAllBean and then
     * attached through setFoodInfo.
     */
    public static class FoodInfoBean {

        /**
         * The id is a String here, unlike the int recipe_id in FoodBean, so matching the two needs
         * a parse or a format and must handle null or non-numeric text.
         */
        private String foodId;
        private String foodImg;
        private String foodName;
        private String foodCookType;
        private String foodMainBatch;
        private String foodMainNutrition;
        /**
         * The only numeric field of the nested bean; it starts at 0.0 and the setter takes any
         * double unchecked.
         */
        private double foodSingleWeight;
        private String foodCookMethod;
        private String foodBatch;
        private String foodCategory;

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

        public String getFoodCookType() {
            return foodCookType;
        }

        public void setFoodCookType(String foodCookType) {
            this.foodCookType = foodCookType;
        }

        public String getFoodMainBatch() {
            return foodMainBatch;
        }

        public void setFoodMainBatch(String foodMainBatch) {
            this.foodMainBatch = foodMainBatch;
        }

        public String getFoodMainNutrition() {
            return foodMainNutrition;
        }

        public void setFoodMainNutrition(String foodMainNutrition) {
            this.foodMainNutrition = foodMainNutrition;
        }

        public double getFoodSingleWeight() {
            return foodSingleWeight;
        }

        public void setFoodSingleWeight(double foodSingleWeight) {
            this.foodSingleWeight = foodSingleWeight;
        }

        public String getFoodCookMethod() {
            return foodCookMethod;
        }

        public void setFoodCookMethod(String foodCookMethod) {
            this.foodCookMethod = foodCookMethod;
        }

        public String getFoodBatch() {
            return foodBatch;
        }

        public void setFoodBatch(String foodBatch) {
            this.foodBatch = foodBatch;
        }

        public String getFoodCategory() {
            return foodCategory;
        }

        public void setFoodCategory(String foodCategory) {
            this.foodCategory = foodCategory;
        }
    }
}
