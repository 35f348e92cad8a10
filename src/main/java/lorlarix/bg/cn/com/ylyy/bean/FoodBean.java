/*
 * Holds one recipe record as a flat set of private fields, each reached only through its own
 * getter and setter pair. Values go in through the setters and come back out unchanged through the
 * getters. No method reads another field or checks a value, so every field stands alone and calls
 * can come in any order. With no constructor declared, a new instance starts with 0 in every int
 * and double field and null in every String field.
 */
package lorlarix.bg.cn.com.ylyy.bean;

/**
 * Mutable and unsynchronized, so an instance shared between threads needs outside coordination;
 * setting the same field twice simply keeps the last value.
 */
public class FoodBean {

    /**
     * The only int key of the record; left unset it reads as 0, which cannot be told apart from a
     * record whose id was set to 0.
     */
    private int recipe_id;
    /**
     * Text fields such as this one stay null until set, so callers that format or compare them
     * must handle null.
     */
    private String recipe_type;
    private String recipe_name;
    private String recipe_practice;
    private String recipe_batch;
    /**
     * Stored as a double, so fractional weights keep their decimals; negative values or NaN are
     * accepted because the setter does no range check.
     */
    private double recipe_weight;
    private String recipe_url;
    /**
     * The three recommend values are separate doubles with no shared total; nothing here keeps
     * them summing to any figure or within any range.
     */
    private double recommend_breakfast;
    private double recommend_lunch;
    private double recommend_dinner;
    /**
     * Six taste values follow, each an independent double; an unset one reads as 0.0, the same as
     * an explicit 0.0.
     */
    private double sweet;
    private double acid;
    private double salty;
    private double bland;
    private double spicy;
    private double hemp;
    /**
     * Eighteen nutrient doubles run from kcal to zinc; FridgeFoodSearch.YlFoodBaseListBean
     * declares eighteen doubles in the same slot order under other names, so copying between the
     * two has to pair them field by field.
     */
    private double kcal;
    private double protein;
    private double fat;
    private double carbohydrate;
    private double vitamina;
    private double vitaminb1;
    private double vitaminb2;
    private double vitaminb6;
    private double vitaminb12;
    private double vitaminc;
    private double vitamind;
    private double vitamine;
    private double folic_acid;
    private double nicotinic_acid;
    private double calcium;
    private double magnesium;
    private double iron;
    private double zinc;

    /**
     * An int kept apart from the recipe data, while the other beans here carry their codes as
     * String resultCode and detailCode, so this value cannot be compared with those without a
     * conversion.
     */
    private int code;

    /**
     * Accessor names keep the underscore from the field name, giving getRecipe_id rather than a
     * camel-case form; renaming a field without its accessor pair breaks any code that looks
     * properties up by these names.
     */
    public int getRecipe_id() {
        return recipe_id;
    }

    public void setRecipe_id(int recipe_id) {
        this.recipe_id = recipe_id;
    }

    public String getRecipe_type() {
        return recipe_type;
    }

    public void setRecipe_type(String recipe_type) {
        this.recipe_type = recipe_type;
    }

    public String getRecipe_name() {
        return recipe_name;
    }

    public void setRecipe_name(String recipe_name) {
        this.recipe_name = recipe_name;
    }

    public String getRecipe_practice() {
        return recipe_practice;
    }

    public void setRecipe_practice(String recipe_practice) {
        this.recipe_practice = recipe_practice;
    }

    public String getRecipe_batch() {
        return recipe_batch;
    }

    public void setRecipe_batch(String recipe_batch) {
        this.recipe_batch = recipe_batch;
    }

    public double getRecipe_weight() {
        return recipe_weight;
    }

    public void setRecipe_weight(double recipe_weight) {
        this.recipe_weight = recipe_weight;
    }

    public String getRecipe_url() {
        return recipe_url;
    }

    public void setRecipe_url(String recipe_url) {
        this.recipe_url = recipe_url;
    }

    public double getRecommend_breakfast() {
        return recommend_breakfast;
    }

    public void setRecommend_breakfast(double recommend_breakfast) {
        this.recommend_breakfast = recommend_breakfast;
    }

    public double getRecommend_lunch() {
        return recommend_lunch;
    }

    public void setRecommend_lunch(double recommend_lunch) {
        this.recommend_lunch = recommend_lunch;
    }

    public double getRecommend_dinner() {
        return recommend_dinner;
    }

    public void setRecommend_dinner(double recommend_dinner) {
        this.recommend_dinner = recommend_dinner;
    }

    public double getSweet() {
        return sweet;
    }

    public void setSweet(double sweet) {
        this.sweet = sweet;
    }

    public double getAcid() {
        return acid;
    }

    public void setAcid(double acid) {
        this.acid = acid;
    }

    public double getSalty() {
        return salty;
    }

    public void setSalty(double salty) {
        this.salty = salty;
    }

    public double getBland() {
        return bland;
    }

    public void setBland(double bland) {
        this.bland = bland;
    }

    public double getSpicy() {
        return spicy;
    }

    public void setSpicy(double spicy) {
        this.spicy = spicy;
    }

    public double getHemp() {
        return hemp;
    }

    public void setHemp(double hemp) {
        this.hemp = hemp;
    }

    public double getKcal() {
        return kcal;
    }

    public void setKcal(double kcal) {
        this.kcal = kcal;
    }

    public double getProtein() {
        return protein;
    }

    public void setProtein(double protein) {
        this.protein = protein;
    }

    public double getFat() {
        return fat;
    }

    public void setFat(double fat) {
        this.fat = fat;
    }

    public double getCarbohydrate() {
        return carbohydrate;
    }

    public void setCarbohydrate(double carbohydrate) {
        this.carbohydrate = carbohydrate;
    }

    public double getVitamina() {
        return vitamina;
    }

    public void setVitamina(double vitamina) {
        this.vitamina = vitamina;
    }

    public double getVitaminb1() {
        return vitaminb1;
    }

    public void setVitaminb1(double vitaminb1) {
        this.vitaminb1 = vitaminb1;
    }

    public double getVitaminb2() {
        return vitaminb2;
    }

    public void setVitaminb2(double vitaminb2) {
        this.vitaminb2 = vitaminb2;
    }

    public double getVitaminb6() {
        return vitaminb6;
    }

    public void setVitaminb6(double vitaminb6) {
        this.vitaminb6 = vitaminb6;
    }

    public double getVitaminb12() {
        return vitaminb12;
    }

    public void setVitaminb12(double vitaminb12) {
        this.vitaminb12 = vitaminb12;
    }

    public double getVitaminc() {
        return vitaminc;
    }

    public void setVitaminc(double vitaminc) {
        this.vitaminc = vitaminc;
    }

    public double getVitamind() {
        return vitamind;
    }

    public void setVitamind(double vitamind) {
        this.vitamind = vitamind;
    }

    public double getVitamine() {
        return vitamine;
    }

    public void setVitamine(double vitamine) {
        this.vitamine = vitamine;
    }

    public double getFolic_acid() {
        return folic_acid;
    }

    public void setFolic_acid(double folic_acid) {
        this.folic_acid = folic_acid;
    }

    public double getNicotinic_acid() {
        return nicotinic_acid;
    }

    public void setNicotinic_acid(double nicotinic_acid) {
        this.nicotinic_acid = nicotinic_acid;
    }

    public double getCalcium() {
        return calcium;
    }

    public void setCalcium(double calcium) {
        this.calcium = calcium;
    }

    public double getMagnesium() {
        return magnesium;
    }

    public void setMagnesium(double magnesium) {
        this.magnesium = magnesium;
    }

    public double getIron() {
        return iron;
    }

    public void setIron(double iron) {
        this.iron = iron;
    }

    public double getZinc() {
        return zinc;
    }

    public void setZinc(double zinc) {
        this.zinc = zinc;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
