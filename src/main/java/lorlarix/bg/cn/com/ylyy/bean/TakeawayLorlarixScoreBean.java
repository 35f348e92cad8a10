package lorlarix.bg.cn.com.ylyy.bean;

import java.util.List;

public class TakeawayLorlarixScoreBean {

    private List<RecommendBean.RecommendBeanListBean> recommendBeanList;
    private int scoreTotal;
    private FoodNutrientContentBean foodNutrientContent;

    public List<RecommendBean.RecommendBeanListBean> getRecommendBeanList() {
        return recommendBeanList;
    }

    public void setRecommendBeanList(List<RecommendBean.RecommendBeanListBean> recommendBeanList) {
        this.recommendBeanList = recommendBeanList;
    }

    public int getScoreTotal() {
        return scoreTotal;
    }

    public void setScoreTotal(int scoreTotal) {
        this.scoreTotal = scoreTotal;
    }

    public FoodNutrientContentBean getFoodNutrientContent() {
        return foodNutrientContent;
    }

    public void setFoodNutrientContent(FoodNutrientContentBean foodNutrientContent) {
        this.foodNutrientContent = foodNutrientContent;
    }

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

        public double getFoodZn() {
            return foodZn;
        }

        public void setFoodZn(double foodZn) {
            this.foodZn = foodZn;
        }
    }
}
