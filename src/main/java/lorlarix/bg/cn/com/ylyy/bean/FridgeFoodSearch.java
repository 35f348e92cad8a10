/*
 * Carries a result status pair and a list of food base entries, each holding an id, an image
 * string, a name, a text field and eighteen nutrient doubles. The outer class keeps the list by
 * reference: the setter stores the caller's list and the getter returns it as is, so both sides
 * share one list. Nothing checks the two status strings or the list contents. Every field keeps
 * its Java default of null or 0.0 until it is set.
 */
package lorlarix.bg.cn.com.ylyy.bean;

import java.util.List;

/**
 * Has the same three outer fields as FridgeNewBean, but its list holds a different element type,
 * so a list built for one cannot be set on the other.
 */
public class FridgeFoodSearch {

    /**
     * Both codes are Strings, so comparing them to an expected value needs equals, and either may
     * be null when never set.
     */
    private String resultCode;
    private String detailCode;
    /**
     * Null until set, so a loop over getYlFoodBaseList needs a null guard first; duplicates and
     * null elements are kept as given because the setter does not filter.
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it changes this
     * bean's contents.
     */
    public List<YlFoodBaseListBean> getYlFoodBaseList() {
        return ylFoodBaseList;
    }

    /**
     * Keeps the caller's list reference; later changes the caller makes to that list show through
     * getYlFoodBaseList.
     */
    public void setYlFoodBaseList(List<YlFoodBaseListBean> ylFoodBaseList) {
        this.ylFoodBaseList = ylFoodBaseList;
    }

    /**
     * Shares its simple name with FridgeNewBean.YlFoodBaseListBean but is a separate type with
     * other fields. Qualify it with the outer class to pick one.
     */
    public static class YlFoodBaseListBean {

        /**
         * Id is a String, the same type as foodBaseId in FridgeNewBean's entry, so ids from the
         * two can be compared with equals; nothing here makes ids unique within a list.
         */
        private String foodBaseId;
        private String foodBaseImg;
        private String foodBaseName;
        /**
         * The one long text field of the entry; like the other Strings it is null until set.
         */
        private String foodBaseNutritionInstructions;
        /**
         * From here down are eighteen doubles in the same slot order as FoodBean's kcal through
         * zinc; each defaults to 0.0, so a missing value and a true zero look alike.
         */
        private double foodBaseEnergy;
        private double foodBaseProtein;
        private double foodBaseFat;
        private double foodBaseCho;
        private double foodBaseVita;
        private double foodBaseVitb1;
        private double foodBaseVitb2;
        private double foodBaseVitb6;
        private double foodBaseVitb12;
        private double foodBaseVitc;
        private double foodBaseVitd;
        private double foodBaseVite;
        private double foodBaseFolate;
        private double foodBaseNiacin;
        private double foodBaseCa;
        private double foodBaseMg;
        private double foodBaseFe;
        /**
         * Last of the eighteen; every setter in this class stores its argument with no range or
         * NaN check.
         */
        private double foodBaseZn;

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

        public String getFoodBaseNutritionInstructions() {
            return foodBaseNutritionInstructions;
        }

        public void setFoodBaseNutritionInstructions(String foodBaseNutritionInstructions) {
            this.foodBaseNutritionInstructions = foodBaseNutritionInstructions;
        }

        public double getFoodBaseEnergy() {
            return foodBaseEnergy;
        }

        public void setFoodBaseEnergy(double foodBaseEnergy) {
            this.foodBaseEnergy = foodBaseEnergy;
        }

        public double getFoodBaseProtein() {
            return foodBaseProtein;
        }

        public void setFoodBaseProtein(double foodBaseProtein) {
            this.foodBaseProtein = foodBaseProtein;
        }

        public double getFoodBaseFat() {
            return foodBaseFat;
        }

        public void setFoodBaseFat(double foodBaseFat) {
            this.foodBaseFat = foodBaseFat;
        }

        public double getFoodBaseCho() {
            return foodBaseCho;
        }

        public void setFoodBaseCho(double foodBaseCho) {
            this.foodBaseCho = foodBaseCho;
        }

        public double getFoodBaseVita() {
            return foodBaseVita;
        }

        public void setFoodBaseVita(double foodBaseVita) {
            this.foodBaseVita = foodBaseVita;
        }

        public double getFoodBaseVitb1() {
            return foodBaseVitb1;
        }

        public void setFoodBaseVitb1(double foodBaseVitb1) {
            this.foodBaseVitb1 = foodBaseVitb1;
        }

        public double getFoodBaseVitb2() {
            return foodBaseVitb2;
        }

        public void setFoodBaseVitb2(double foodBaseVitb2) {
            this.foodBaseVitb2 = foodBaseVitb2;
        }

        public double getFoodBaseVitb6() {
            return foodBaseVitb6;
        }

        public void setFoodBaseVitb6(double foodBaseVitb6) {
            this.foodBaseVitb6 = foodBaseVitb6;
        }

        public double getFoodBaseVitb12() {
            return foodBaseVitb12;
        }

        public void setFoodBaseVitb12(double foodBaseVitb12) {
            this.foodBaseVitb12 = foodBaseVitb12;
        }

        public double getFoodBaseVitc() {
            return foodBaseVitc;
        }

        public void setFoodBaseVitc(double foodBaseVitc) {
            this.foodBaseVitc = foodBaseVitc;
        }

        public double getFoodBaseVitd() {
            return foodBaseVitd;
        }

        public void setFoodBaseVitd(double foodBaseVitd) {
            this.foodBaseVitd = foodBaseVitd;
        }

        public double getFoodBaseVite() {
            return foodBaseVite;
        }

        public void setFoodBaseVite(double foodBaseVite) {
            this.foodBaseVite = foodBaseVite;
        }

        public double getFoodBaseFolate() {
            return foodBaseFolate;
        }

        public void setFoodBaseFolate(double foodBaseFolate) {
            this.foodBaseFolate = foodBaseFolate;
        }

        public double getFoodBaseNiacin() {
            return foodBaseNiacin;
        }

        public void setFoodBaseNiacin(double foodBaseNiacin) {
            this.foodBaseNiacin = foodBaseNiacin;
        }

        public double getFoodBaseCa() {
            return foodBaseCa;
        }

        public void setFoodBaseCa(double foodBaseCa) {
            this.foodBaseCa = foodBaseCa;
        }

        public double getFoodBaseMg() {
            return foodBaseMg;
        }

        public void setFoodBaseMg(double foodBaseMg) {
            this.foodBaseMg = foodBaseMg;
        }

        public double getFoodBaseFe() {
            return foodBaseFe;
        }

        public void setFoodBaseFe(double foodBaseFe) {
            this.foodBaseFe = foodBaseFe;
        }

        public double getFoodBaseZn() {
            return foodBaseZn;
        }

        public void setFoodBaseZn(double foodBaseZn) {
            this.foodBaseZn = foodBaseZn;
        }
    }
}
