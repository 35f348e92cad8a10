/*
 * Holds one parsed answer as plain fields with getters and setters; nothing is computed here. The
 * outer object carries the status pair, one weightFactor, one scoreTotal and three parts: a list
 * of RecommendBeanListBean, a list of UserExpectFoodInfoListBean and one FoodNutrientContentBean.
 * Each nested class is static, so it can be created and filled without an outer instance. Any
 * field the answer leaves out keeps its Java default: null for strings, lists and the nutrient
 * object, 0 or 0.0 for numbers.
 */
package lorlarix.bg.cn.com.ylyy.bean;

import java.util.List;

/**
 * The answer of addFoodCookAtHome: the dishes planned for cooking at home (userExpectFoodInfoList),
 * dishes recommended next to them, the nutrients of the planned set summed up and its score. The
 * portion factor is 1 for 小, 1.5 for 中, anything else 大. nameLittle is set on this side only.
 */
public class AddFoodCookAtHomeBean {

    /**
     * This is the same pair of status strings as in BaseBean. Both stay null when the answer lacks
     * them, so a comparison should call equals on the constant rather than on the field.
     */
    private String resultCode;
    private String detailCode;
    /**
     * This is the portion factor of the answer as a whole, separate from each planned dish's own
     * weightFactor. If the answer leaves it out it reads 0.0, which is neither 1 nor 1.5 and so,
     * by the rule above, counts as 大.
     */
    private double weightFactor;
    /**
     * Stored as a double, unlike the int score of each recommended dish; it reads 0.0 when absent.
     */
    private double scoreTotal;
    /**
     * This is null, not an empty list, when the answer has no recommendations, so check it before
     * iterating.
     */
    private List<RecommendBeanListBean> recommendBeanList;
    /**
     * Like the list above, this is null rather than empty when absent, so a null check must come
     * before iterating.
     */
    private List<UserExpectFoodInfoListBean> userExpectFoodInfoList;
    /**
     * A single object for the whole set rather than one per dish, so a single dish's share of a
     * nutrient cannot be read back from it.
     */
    private FoodNutrientContentBean foodNutrientContent;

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

    public double getWeightFactor() {
        return weightFactor;
    }

    public void setWeightFactor(double weightFactor) {
        this.weightFactor = weightFactor;
    }

    public double getScoreTotal() {
        return scoreTotal;
    }

    public void setScoreTotal(double scoreTotal) {
        this.scoreTotal = scoreTotal;
    }

    public List<RecommendBeanListBean> getRecommendBeanList() {
        return recommendBeanList;
    }

    public void setRecommendBeanList(List<RecommendBeanListBean> recommendBeanList) {
        this.recommendBeanList = recommendBeanList;
    }

    public List<UserExpectFoodInfoListBean> getUserExpectFoodInfoList() {
        return userExpectFoodInfoList;
    }

    public void setUserExpectFoodInfoList(List<UserExpectFoodInfoListBean> userExpectFoodInfoList) {
        this.userExpectFoodInfoList = userExpectFoodInfoList;
    }

    public FoodNutrientContentBean getFoodNutrientContent() {
        return foodNutrientContent;
    }

    public void setFoodNutrientContent(FoodNutrientContentBean foodNutrientContent) {
        this.foodNutrientContent = foodNutrientContent;
    }

    /**
     * One recommended dish: its id, picture, name, cooking and taste labels, a favourite time, an
     * int score and the ingredients it uses. It has the same foodId field as
     * UserExpectFoodInfoListBean, so the two lists can be compared on that string.
     */
    public static class RecommendBeanListBean {

        private String foodId;
        private String foodImg;
        private String foodName;
        private String foodCookType;
        private String foodTasteName;
        /**
         * Kept as the raw string from the answer and not parsed here, so any date handling must
         * parse it itself. It is null when the dish has no such value.
         */
        private String favoriteDatetime;
        /**
         * The answer does not fill this field, so it stays null until client code calls
         * setNameLittle.
         */
        private String nameLittle;
        /**
         * A whole-number score that reads 0 both when it is absent and when it is truly zero.
         */
        private int score;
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

        public String getFoodCookType() {
            return foodCookType;
        }

        public void setFoodCookType(String foodCookType) {
            this.foodCookType = foodCookType;
        }

        public String getFoodTasteName() {
            return foodTasteName;
        }

        public void setFoodTasteName(String foodTasteName) {
            this.foodTasteName = foodTasteName;
        }

        public String getFavoriteDatetime() {
            return favoriteDatetime;
        }

        public void setFavoriteDatetime(String favoriteDatetime) {
            this.favoriteDatetime = favoriteDatetime;
        }

        public String getNameLittle() {
            return nameLittle;
        }

        public void setNameLittle(String nameLittle) {
            this.nameLittle = nameLittle;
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
         * An ingredient reference that holds only userFoodBaseId. Unlike FoodListBean's ingredient
         * entry, it has no name, image or foodBaseId, so showing the ingredient needs those
         * details from elsewhere.
         */
        public static class FoodBaseListBean {

            private String userFoodBaseId;

            public String getUserFoodBaseId() {
                return userFoodBaseId;
            }

            public void setUserFoodBaseId(String userFoodBaseId) {
                this.userFoodBaseId = userFoodBaseId;
            }
        }
    }

    /**
     * One dish in the plan, with its own portion factor and head counts. For two adults and one
     * child at the 中 portion it would hold adultNum 2, childrenNum 1 and weightFactor 1.5.
     */
    public static class UserExpectFoodInfoListBean {

        private String expectId;
        private String foodId;
        private String foodName;
        private String foodImg;
        /**
         * The factor for this dish alone. It reads 0.0 when absent, which by the class rule counts
         * as 大 rather than 小.
         */
        private double weightFactor;
        /**
         * The counts are plain ints with no check here, so zero or negative values pass through
         * unchanged.
         */
        private int adultNum;
        private int childrenNum;

        public String getExpectId() {
            return expectId;
        }

        public void setExpectId(String expectId) {
            this.expectId = expectId;
        }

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

        public double getWeightFactor() {
            return weightFactor;
        }

        public void setWeightFactor(double weightFactor) {
            this.weightFactor = weightFactor;
        }

        public int getAdultNum() {
            return adultNum;
        }

        public void setAdultNum(int adultNum) {
            this.adultNum = adultNum;
        }

        public int getChildrenNum() {
            return childrenNum;
        }

        public void setChildrenNum(int childrenNum) {
            this.childrenNum = childrenNum;
        }
    }

    /**
     * Eighteen nutrient totals, all doubles. A nutrient that the answer omits reads 0.0, the same
     * as a real zero, so the two cannot be told apart. No units are recorded in this class.
     */
    public static class FoodNutrientContentBean {

        private double foodEnergy;
        private double foodProtein;
        private double foodFat;
        private double foodCho;
        private double foodVita;
        private double foodVitb1;
        private double foodVitb2;
        private double foodVitb6;
        private double foodVitb12;
        private double foodVitc;
        private double foodVitd;
        private double foodVite;
        private double foodFolate;
        private double foodNiacin;
        /**
         * The mineral-style fields from foodCa to foodZn follow the same form as the rest: a
         * double field with a getter and setter. A nutrient added here needs all three, named to
         * match the answer's key if a reflective parser fills this class.
         */
        private double foodCa;
        private double foodMg;
        private double foodFe;
        private double foodZn;

        public double getFoodEnergy() {
            return foodEnergy;
        }

        public void setFoodEnergy(double foodEnergy) {
            this.foodEnergy = foodEnergy;
        }

        public double getFoodProtein() {
            return foodProtein;
        }

        public void setFoodProtein(double foodProtein) {
            this.foodProtein = foodProtein;
        }

        public double getFoodFat() {
            return foodFat;
        }

        public void setFoodFat(double foodFat) {
            this.foodFat = foodFat;
        }

        public double getFoodCho() {
            return foodCho;
        }

        public void setFoodCho(double foodCho) {
            this.foodCho = foodCho;
        }

        public double getFoodVita() {
            return foodVita;
        }

        public void setFoodVita(double foodVita) {
            this.foodVita = foodVita;
        }

        public double getFoodVitb1() {
            return foodVitb1;
        }

        public void setFoodVitb1(double foodVitb1) {
            this.foodVitb1 = foodVitb1;
        }

        public double getFoodVitb2() {
            return foodVitb2;
        }

        public void setFoodVitb2(double foodVitb2) {
            this.foodVitb2 = foodVitb2;
        }

        public double getFoodVitb6() {
            return foodVitb6;
        }

        public void setFoodVitb6(double foodVitb6) {
            this.foodVitb6 = foodVitb6;
        }

        public double getFoodVitb12() {
            return foodVitb12;
        }

        public void setFoodVitb12(double foodVitb12) {
            this.foodVitb12 = foodVitb12;
        }

        public double getFoodVitc() {
            return foodVitc;
        }

        public void setFoodVitc(double foodVitc) {
            this.foodVitc = foodVitc;
        }

        public double getFoodVitd() {
            return foodVitd;
        }

        public void setFoodVitd(double foodVitd) {
            this.foodVitd = foodVitd;
        }

        public double getFoodVite() {
            return foodVite;
        }

        public void setFoodVite(double foodVite) {
            this.foodVite = foodVite;
        }

        public double getFoodFolate() {
            return foodFolate;
        }

        public void setFoodFolate(double foodFolate) {
            this.foodFolate = foodFolate;
        }

        public double getFoodNiacin() {
            return foodNiacin;
        }

        public void setFoodNiacin(double foodNiacin) {
            this.foodNiacin = foodNiacin;
        }

        public double getFoodCa() {
            return foodCa;
        }

        public void setFoodCa(double foodCa) {
            this.foodCa = foodCa;
        }

        public double getFoodMg() {
            return foodMg;
        }

        public void setFoodMg(double foodMg) {
            this.foodMg = foodMg;
        }

        public double getFoodFe() {
            return foodFe;
        }

        public void setFoodFe(double foodFe) {
            this.foodFe = foodFe;
        }

        /**
         * Like every accessor here, this returns the stored value without rounding, so any
         * formatting for display is up to the caller.
         */
        public double getFoodZn() {
            return foodZn;
        }

        public void setFoodZn(double foodZn) {
            this.foodZn = foodZn;
        }
    }
}
