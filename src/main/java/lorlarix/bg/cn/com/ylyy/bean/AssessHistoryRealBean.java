/*
 * Holds an assessment history record set as plain mutable data: a status code and a message, a
 * list of report rows, and a separate list of food rows. No code in this file computes, validates
 * or links values. Each getter returns exactly what its setter stored, including the same List
 * instances, so callers share those lists and can change them. Primitive fields start at 0 and
 * reference fields at null until a setter runs, so an unset number cannot be told apart from a
 * real zero. Accessor names keep the snake_case of the fields, so bean property names equal the
 * field names; for example, getReport_id maps to report_id.
 */
package lorlarix.bg.cn.com.ylyy.bean;

import java.util.List;

/**
 * Top-level holder with two independent lists. Nothing in the class ties a ResultBean to a
 * FoodlistBean. The only key the two row types share is user_id, and it has a different type in
 * each.
 */
public class AssessHistoryRealBean {

    /**
     * A plain int with no range enforced. When no value is set it reads 0, so testing against 0
     * cannot tell a missing code from an explicit zero.
     */
    private int code;
    /**
     * Null until set, so callers that display or compare it should handle null first.
     */
    private String message;
    /**
     * Null until setResult runs, which is not the same as an empty list. Code that iterates it
     * needs a null check first, because a for-each loop or size() on null throws
     * NullPointerException.
     */
    private List<ResultBean> result;
    /**
     * Kept apart from result and has the same null-versus-empty rule. Its order and any duplicates
     * are whatever the stored List holds, since nothing here sorts or deduplicates.
     */
    private List<FoodlistBean> foodlist;

    public int getCode() {
        return code;
    }

    /**
     * Accepts any int, with no check that it is a known code.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored reference, not a copy, so adding or removing entries through the returned
     * list changes this object's state as well.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Stores the caller's list as it is, so later edits the caller makes to that list show up
     * here. Passing null puts the field back into the unset state.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Same sharing rule as getResult: the returned list is the live field.
     */
    public List<FoodlistBean> getFoodlist() {
        return foodlist;
    }

    public void setFoodlist(List<FoodlistBean> foodlist) {
        this.foodlist = foodlist;
    }

    /**
     * One assessment report as a flat record. It is static nested, so it can be created without an
     * enclosing AssessHistoryRealBean instance, and it holds no reference back to the list that
     * contains it.
     */
    public static class ResultBean {

        /**
         * Identifiers are Strings, so compare them with equals rather than ==. src_report_id
         * further down has the same type, so the two can be compared directly.
         */
        private String report_id;
        private String report_type;
        /**
         * An int here but a String in FoodlistBean, so matching report rows to food rows by user
         * means converting one side. For example, String.valueOf(12) equals "12", while
         * Integer.parseInt throws on non-numeric text.
         */
        private int user_id;
        /**
         * Kept as text with no parsing, so ordering reports by date needs a parse step.
         * String.compareTo compares character by character, so "9" sorts after "10".
         */
        private String report_date;
        /**
         * Typed Object, so the parsed value can be of any runtime type, or null. Check its type
         * before casting.
         */
        private Object is_pregnant;
        /**
         * Height (cm) and weight (kg) are doubles. Both read as 0 when absent.
         */
        private double user_height;
        private double user_weight;
        /**
         * From here to user_epa_dha the fields come in 19 pairs: a double amount followed by an
         * int named with an is_ prefix. The int is not a boolean, and any int value is stored. The
         * class enforces no link between the two, so keep both in step, together with their four
         * accessors, when adding, removing or renaming a nutrient.
         */
        private double user_energy;
        /**
         * An unset flag reads 0, the same as an explicit 0; this holds for every is_ field in the
         * run.
         */
        private int is_user_energy;
        private double user_protein;
        private int is_user_protein;
        private double user_fat;
        private int is_user_fat;
        private double user_cho;
        private int is_user_cho;
        private double user_vita;
        private int is_user_vita;
        private double user_vitb1;
        private int is_user_vitb1;
        private double user_vitb2;
        private int is_user_vitb2;
        private double user_vitb6;
        private int is_user_vitb6;
        private double user_vitb12;
        private int is_user_vitb12;
        private double user_vitc;
        private int is_user_vitc;
        private double user_vitd;
        private int is_user_vitd;
        private double user_vite;
        private int is_user_vite;
        private double user_folate;
        private int is_user_folate;
        private double user_niacin;
        private int is_user_niacin;
        private double user_ca;
        private int is_user_ca;
        private double user_mg;
        private int is_user_mg;
        private double user_fe;
        private int is_user_fe;
        private double user_zn;
        private int is_user_zn;
        /**
         * Last pair of the run. Its name has an inner underscore, and the accessors keep every
         * underscore, as in getUser_epa_dha and getIs_user_epa_dha.
         */
        private double user_epa_dha;
        private int is_user_epa_dha;
        /**
         * Another report identifier held as a String. Nothing here checks that it names an
         * existing report or that it differs from report_id.
         */
        private String src_report_id;
        /**
         * A whole-number score, while FoodlistBean.score is a double, so code that combines the
         * two widens this one to double.
         */
        private int report_score;
        /**
         * The recommended foods as the text of a JSON array of {food_featured_cate, food_name}.
         */
        private String recommend_food_material;
        /**
         * Plain text with no format fixed by this class. Unlike recommend_food_material, nothing
         * here describes it as JSON, so check its content before parsing it the same way.
         */
        private String recommend_food;
        /**
         * Free text, null until set.
         */
        private String remark;

        public String getReport_id() {
            return report_id;
        }

        public void setReport_id(String report_id) {
            this.report_id = report_id;
        }

        public String getReport_type() {
            return report_type;
        }

        public void setReport_type(String report_type) {
            this.report_type = report_type;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getReport_date() {
            return report_date;
        }

        public void setReport_date(String report_date) {
            this.report_date = report_date;
        }

        /**
         * The getter keeps Is_ in its name, so its bean property is is_pregnant rather than a
         * boolean-style pregnant. Because it returns Object, no auto-unboxing happens, and a null
         * comes back as null instead of throwing.
         */
        public Object getIs_pregnant() {
            return is_pregnant;
        }

        public void setIs_pregnant(Object is_pregnant) {
            this.is_pregnant = is_pregnant;
        }

        public double getUser_height() {
            return user_height;
        }

        public void setUser_height(double user_height) {
            this.user_height = user_height;
        }

        public double getUser_weight() {
            return user_weight;
        }

        public void setUser_weight(double user_weight) {
            this.user_weight = user_weight;
        }

        public double getUser_energy() {
            return user_energy;
        }

        public void setUser_energy(double user_energy) {
            this.user_energy = user_energy;
        }

        /**
         * Returns int, not boolean, so it cannot act as a boolean is-accessor. Callers test it
         * with a comparison such as != 0, and the same holds for every getIs_ method below.
         */
        public int getIs_user_energy() {
            return is_user_energy;
        }

        /**
         * Stores any int without a range check. Neither this setter nor any other setIs_ setter
         * touches the paired amount field.
         */
        public void setIs_user_energy(int is_user_energy) {
            this.is_user_energy = is_user_energy;
        }

        public double getUser_protein() {
            return user_protein;
        }

        public void setUser_protein(double user_protein) {
            this.user_protein = user_protein;
        }

        public int getIs_user_protein() {
            return is_user_protein;
        }

        public void setIs_user_protein(int is_user_protein) {
            this.is_user_protein = is_user_protein;
        }

        public double getUser_fat() {
            return user_fat;
        }

        public void setUser_fat(double user_fat) {
            this.user_fat = user_fat;
        }

        public int getIs_user_fat() {
            return is_user_fat;
        }

        public void setIs_user_fat(int is_user_fat) {
            this.is_user_fat = is_user_fat;
        }

        public double getUser_cho() {
            return user_cho;
        }

        public void setUser_cho(double user_cho) {
            this.user_cho = user_cho;
        }

        public int getIs_user_cho() {
            return is_user_cho;
        }

        public void setIs_user_cho(int is_user_cho) {
            this.is_user_cho = is_user_cho;
        }

        public double getUser_vita() {
            return user_vita;
        }

        public void setUser_vita(double user_vita) {
            this.user_vita = user_vita;
        }

        public int getIs_user_vita() {
            return is_user_vita;
        }

        public void setIs_user_vita(int is_user_vita) {
            this.is_user_vita = is_user_vita;
        }

        public double getUser_vitb1() {
            return user_vitb1;
        }

        public void setUser_vitb1(double user_vitb1) {
            this.user_vitb1 = user_vitb1;
        }

        public int getIs_user_vitb1() {
            return is_user_vitb1;
        }

        public void setIs_user_vitb1(int is_user_vitb1) {
            this.is_user_vitb1 = is_user_vitb1;
        }

        public double getUser_vitb2() {
            return user_vitb2;
        }

        public void setUser_vitb2(double user_vitb2) {
            this.user_vitb2 = user_vitb2;
        }

        public int getIs_user_vitb2() {
            return is_user_vitb2;
        }

        public void setIs_user_vitb2(int is_user_vitb2) {
            this.is_user_vitb2 = is_user_vitb2;
        }

        public double getUser_vitb6() {
            return user_vitb6;
        }

        public void setUser_vitb6(double user_vitb6) {
            this.user_vitb6 = user_vitb6;
        }

        public int getIs_user_vitb6() {
            return is_user_vitb6;
        }

        public void setIs_user_vitb6(int is_user_vitb6) {
            this.is_user_vitb6 = is_user_vitb6;
        }

        public double getUser_vitb12() {
            return user_vitb12;
        }

        public void setUser_vitb12(double user_vitb12) {
            this.user_vitb12 = user_vitb12;
        }

        public int getIs_user_vitb12() {
            return is_user_vitb12;
        }

        public void setIs_user_vitb12(int is_user_vitb12) {
            this.is_user_vitb12 = is_user_vitb12;
        }

        public double getUser_vitc() {
            return user_vitc;
        }

        public void setUser_vitc(double user_vitc) {
            this.user_vitc = user_vitc;
        }

        public int getIs_user_vitc() {
            return is_user_vitc;
        }

        public void setIs_user_vitc(int is_user_vitc) {
            this.is_user_vitc = is_user_vitc;
        }

        public double getUser_vitd() {
            return user_vitd;
        }

        public void setUser_vitd(double user_vitd) {
            this.user_vitd = user_vitd;
        }

        public int getIs_user_vitd() {
            return is_user_vitd;
        }

        public void setIs_user_vitd(int is_user_vitd) {
            this.is_user_vitd = is_user_vitd;
        }

        public double getUser_vite() {
            return user_vite;
        }

        public void setUser_vite(double user_vite) {
            this.user_vite = user_vite;
        }

        public int getIs_user_vite() {
            return is_user_vite;
        }

        public void setIs_user_vite(int is_user_vite) {
            this.is_user_vite = is_user_vite;
        }

        public double getUser_folate() {
            return user_folate;
        }

        public void setUser_folate(double user_folate) {
            this.user_folate = user_folate;
        }

        public int getIs_user_folate() {
            return is_user_folate;
        }

        public void setIs_user_folate(int is_user_folate) {
            this.is_user_folate = is_user_folate;
        }

        public double getUser_niacin() {
            return user_niacin;
        }

        public void setUser_niacin(double user_niacin) {
            this.user_niacin = user_niacin;
        }

        public int getIs_user_niacin() {
            return is_user_niacin;
        }

        public void setIs_user_niacin(int is_user_niacin) {
            this.is_user_niacin = is_user_niacin;
        }

        public double getUser_ca() {
            return user_ca;
        }

        public void setUser_ca(double user_ca) {
            this.user_ca = user_ca;
        }

        public int getIs_user_ca() {
            return is_user_ca;
        }

        public void setIs_user_ca(int is_user_ca) {
            this.is_user_ca = is_user_ca;
        }

        public double getUser_mg() {
            return user_mg;
        }

        public void setUser_mg(double user_mg) {
            this.user_mg = user_mg;
        }

        public int getIs_user_mg() {
            return is_user_mg;
        }

        public void setIs_user_mg(int is_user_mg) {
            this.is_user_mg = is_user_mg;
        }

        public double getUser_fe() {
            return user_fe;
        }

        public void setUser_fe(double user_fe) {
            this.user_fe = user_fe;
        }

        public int getIs_user_fe() {
            return is_user_fe;
        }

        public void setIs_user_fe(int is_user_fe) {
            this.is_user_fe = is_user_fe;
        }

        public double getUser_zn() {
            return user_zn;
        }

        public void setUser_zn(double user_zn) {
            this.user_zn = user_zn;
        }

        public int getIs_user_zn() {
            return is_user_zn;
        }

        public void setIs_user_zn(int is_user_zn) {
            this.is_user_zn = is_user_zn;
        }

        public double getUser_epa_dha() {
            return user_epa_dha;
        }

        public void setUser_epa_dha(double user_epa_dha) {
            this.user_epa_dha = user_epa_dha;
        }

        public int getIs_user_epa_dha() {
            return is_user_epa_dha;
        }

        public void setIs_user_epa_dha(int is_user_epa_dha) {
            this.is_user_epa_dha = is_user_epa_dha;
        }

        /**
         * Returned as stored, so it is null when no value was set.
         */
        public String getSrc_report_id() {
            return src_report_id;
        }

        public void setSrc_report_id(String src_report_id) {
            this.src_report_id = src_report_id;
        }

        public int getReport_score() {
            return report_score;
        }

        public void setReport_score(int report_score) {
            this.report_score = report_score;
        }

        /**
         * Returns the raw text. Each caller must parse it into entries and handle null, an empty
         * string or malformed text itself, since no parsing happens in this class.
         */
        public String getRecommend_food_material() {
            return recommend_food_material;
        }

        /**
         * Replacing the text does not update recommend_food or any FoodlistBean, because the
         * fields are independent.
         */
        public void setRecommend_food_material(String recommend_food_material) {
            this.recommend_food_material = recommend_food_material;
        }

        public String getRecommend_food() {
            return recommend_food;
        }

        public void setRecommend_food(String recommend_food) {
            this.recommend_food = recommend_food;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * One food entry with its nutrient amounts, also static nested and independent of ResultBean.
     * Neither class overrides equals or hashCode, so two entries with identical fields are still
     * unequal under equals, and a HashSet keeps both.
     */
    public static class FoodlistBean {

        /**
         * A String here, unlike ResultBean.user_id.
         */
        private String user_id;
        /**
         * The only int identifier in this class. food_id and unit_id are Strings, so compare or
         * sort those as text.
         */
        private int foodplanitem_id;
        private String food_id;
        private String unit_id;
        private String unit_name;
        /**
         * Stored independently of food_weight and food_single_weight. No method multiplies a
         * quantity by a single weight, so whoever changes one must update the others if they are
         * meant to agree.
         */
        private int unit_quantity;
        private double food_weight;
        /**
         * Text, not a number or a date, so any parsing is up to the caller.
         */
        private String add_timestamp;
        private String food_type;
        private String food_img;
        private String food_name;
        private String food_scientific_name;
        private String food_class;
        private String food_level_first;
        private String food_level_second;
        private String food_cook_type;
        private String food_cook_method;
        private String food_batch;
        private String food_main_batch;
        private String food_main_nutrition;
        private double food_single_weight;
        /**
         * An int, so it cannot hold a fractional value. Arithmetic with food_weight should convert
         * it first, because int division such as 85 / 100 gives 0 before any widening.
         */
        private int food_edible_ratio;
        /**
         * Has no _recommend partner, unlike the nutrient amounts that follow food_energy.
         */
        private double food_water;
        /**
         * In ResultBean, user_energy has is_user_energy, but energy here has no companion int.
         * Code that maps nutrients between the two classes by name must handle this one field
         * separately.
         */
        private double food_energy;
        /**
         * From here to food_epa_dha the fields run as 18 pairs: a double amount and an int with a
         * _recommend suffix. They follow the same nutrient order as the 18 non-energy pairs of
         * ResultBean, and the class keeps no tie between the two members of a pair.
         */
        private double food_protein;
        private int food_protein_recommend;
        private double food_fat;
        private int food_fat_recommend;
        private double food_cho;
        private int food_cho_recommend;
        private double food_vita;
        private int food_vita_recommend;
        private double food_vitb1;
        private int food_vitb1_recommend;
        private double food_vitb2;
        private int food_vitb2_recommend;
        private double food_vitb6;
        private int food_vitb6_recommend;
        private double food_vitb12;
        private int food_vitb12_recommend;
        private double food_vitc;
        private int food_vitc_recommend;
        private double food_vitd;
        private int food_vitd_recommend;
        private double food_vite;
        private int food_vite_recommend;
        private double food_folate;
        private int food_folate_recommend;
        private double food_niacin;
        private int food_niacin_recommend;
        private double food_ca;
        private int food_ca_recommend;
        private double food_mg;
        private int food_mg_recommend;
        private double food_fe;
        private int food_fe_recommend;
        private double food_zn;
        private int food_zn_recommend;
        private double food_epa_dha;
        private int food_epa_dha_recommend;
        /**
         * These three text fields are stored as they are; nothing here interprets or validates
         * them.
         */
        private String food_meal_pagoda_group;
        private String food_meal_pagoda_conversion;
        private String food_nutrition_instructions;
        /**
         * Another int count, held apart from unit_quantity; neither is derived from the other.
         */
        private int food_raw_quantity;
        /**
         * Has the same key name as the entries described for recommend_food_material, but no code
         * here links a food row to that text.
         */
        private String food_featured_cate;
        /**
         * A double, unlike the int report_score, and it reads 0.0 when unset.
         */
        private double score;

        /**
         * Accessors in this class follow a different order from the fields, starting with score,
         * so find them by name when adding or changing one.
         */
        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public int getFoodplanitem_id() {
            return foodplanitem_id;
        }

        public void setFoodplanitem_id(int foodplanitem_id) {
            this.foodplanitem_id = foodplanitem_id;
        }

        public String getUser_id() {
            return user_id;
        }

        /**
         * Takes a String, so passing ResultBean.getUser_id() directly does not compile; convert
         * the value first.
         */
        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUnit_id() {
            return unit_id;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }

        public int getUnit_quantity() {
            return unit_quantity;
        }

        public void setUnit_quantity(int unit_quantity) {
            this.unit_quantity = unit_quantity;
        }

        public double getFood_weight() {
            return food_weight;
        }

        public void setFood_weight(double food_weight) {
            this.food_weight = food_weight;
        }

        public String getAdd_timestamp() {
            return add_timestamp;
        }

        public void setAdd_timestamp(String add_timestamp) {
            this.add_timestamp = add_timestamp;
        }

        public String getFood_id() {
            return food_id;
        }

        public void setFood_id(String food_id) {
            this.food_id = food_id;
        }

        public String getFood_type() {
            return food_type;
        }

        public void setFood_type(String food_type) {
            this.food_type = food_type;
        }

        public String getFood_img() {
            return food_img;
        }

        public void setFood_img(String food_img) {
            this.food_img = food_img;
        }

        public String getFood_name() {
            return food_name;
        }

        public void setFood_name(String food_name) {
            this.food_name = food_name;
        }

        public String getFood_scientific_name() {
            return food_scientific_name;
        }

        public void setFood_scientific_name(String food_scientific_name) {
            this.food_scientific_name = food_scientific_name;
        }

        public String getFood_class() {
            return food_class;
        }

        public void setFood_class(String food_class) {
            this.food_class = food_class;
        }

        public String getFood_level_first() {
            return food_level_first;
        }

        public void setFood_level_first(String food_level_first) {
            this.food_level_first = food_level_first;
        }

        public String getFood_level_second() {
            return food_level_second;
        }

        public void setFood_level_second(String food_level_second) {
            this.food_level_second = food_level_second;
        }

        public String getFood_cook_type() {
            return food_cook_type;
        }

        public void setFood_cook_type(String food_cook_type) {
            this.food_cook_type = food_cook_type;
        }

        public String getFood_cook_method() {
            return food_cook_method;
        }

        public void setFood_cook_method(String food_cook_method) {
            this.food_cook_method = food_cook_method;
        }

        public String getFood_batch() {
            return food_batch;
        }

        public void setFood_batch(String food_batch) {
            this.food_batch = food_batch;
        }

        public String getFood_main_batch() {
            return food_main_batch;
        }

        public void setFood_main_batch(String food_main_batch) {
            this.food_main_batch = food_main_batch;
        }

        public String getFood_main_nutrition() {
            return food_main_nutrition;
        }

        public void setFood_main_nutrition(String food_main_nutrition) {
            this.food_main_nutrition = food_main_nutrition;
        }

        public double getFood_single_weight() {
            return food_single_weight;
        }

        public void setFood_single_weight(double food_single_weight) {
            this.food_single_weight = food_single_weight;
        }

        public int getFood_edible_ratio() {
            return food_edible_ratio;
        }

        /**
         * Accepts any int, negatives included, since no range is enforced.
         */
        public void setFood_edible_ratio(int food_edible_ratio) {
            this.food_edible_ratio = food_edible_ratio;
        }

        public double getFood_water() {
            return food_water;
        }

        public void setFood_water(double food_water) {
            this.food_water = food_water;
        }

        public double getFood_energy() {
            return food_energy;
        }

        public void setFood_energy(double food_energy) {
            this.food_energy = food_energy;
        }

        public double getFood_protein() {
            return food_protein;
        }

        public void setFood_protein(double food_protein) {
            this.food_protein = food_protein;
        }

        /**
         * Returns the stored int as it is. Like each _recommend getter, it says nothing about the
         * amount field beside it.
         */
        public int getFood_protein_recommend() {
            return food_protein_recommend;
        }

        public void setFood_protein_recommend(int food_protein_recommend) {
            this.food_protein_recommend = food_protein_recommend;
        }

        public double getFood_fat() {
            return food_fat;
        }

        public void setFood_fat(double food_fat) {
            this.food_fat = food_fat;
        }

        public int getFood_fat_recommend() {
            return food_fat_recommend;
        }

        public void setFood_fat_recommend(int food_fat_recommend) {
            this.food_fat_recommend = food_fat_recommend;
        }

        public double getFood_cho() {
            return food_cho;
        }

        public void setFood_cho(double food_cho) {
            this.food_cho = food_cho;
        }

        public int getFood_cho_recommend() {
            return food_cho_recommend;
        }

        public void setFood_cho_recommend(int food_cho_recommend) {
            this.food_cho_recommend = food_cho_recommend;
        }

        public double getFood_vita() {
            return food_vita;
        }

        public void setFood_vita(double food_vita) {
            this.food_vita = food_vita;
        }

        public int getFood_vita_recommend() {
            return food_vita_recommend;
        }

        public void setFood_vita_recommend(int food_vita_recommend) {
            this.food_vita_recommend = food_vita_recommend;
        }

        public double getFood_vitb1() {
            return food_vitb1;
        }

        public void setFood_vitb1(double food_vitb1) {
            this.food_vitb1 = food_vitb1;
        }

        public int getFood_vitb1_recommend() {
            return food_vitb1_recommend;
        }

        public void setFood_vitb1_recommend(int food_vitb1_recommend) {
            this.food_vitb1_recommend = food_vitb1_recommend;
        }

        public double getFood_vitb2() {
            return food_vitb2;
        }

        public void setFood_vitb2(double food_vitb2) {
            this.food_vitb2 = food_vitb2;
        }

        public int getFood_vitb2_recommend() {
            return food_vitb2_recommend;
        }

        public void setFood_vitb2_recommend(int food_vitb2_recommend) {
            this.food_vitb2_recommend = food_vitb2_recommend;
        }

        public double getFood_vitb6() {
            return food_vitb6;
        }

        public void setFood_vitb6(double food_vitb6) {
            this.food_vitb6 = food_vitb6;
        }

        public int getFood_vitb6_recommend() {
            return food_vitb6_recommend;
        }

        public void setFood_vitb6_recommend(int food_vitb6_recommend) {
            this.food_vitb6_recommend = food_vitb6_recommend;
        }

        public double getFood_vitb12() {
            return food_vitb12;
        }

        public void setFood_vitb12(double food_vitb12) {
            this.food_vitb12 = food_vitb12;
        }

        public int getFood_vitb12_recommend() {
            return food_vitb12_recommend;
        }

        public void setFood_vitb12_recommend(int food_vitb12_recommend) {
            this.food_vitb12_recommend = food_vitb12_recommend;
        }

        public double getFood_vitc() {
            return food_vitc;
        }

        public void setFood_vitc(double food_vitc) {
            this.food_vitc = food_vitc;
        }

        public int getFood_vitc_recommend() {
            return food_vitc_recommend;
        }

        public void setFood_vitc_recommend(int food_vitc_recommend) {
            this.food_vitc_recommend = food_vitc_recommend;
        }

        public double getFood_vitd() {
            return food_vitd;
        }

        public void setFood_vitd(double food_vitd) {
            this.food_vitd = food_vitd;
        }

        public int getFood_vitd_recommend() {
            return food_vitd_recommend;
        }

        public void setFood_vitd_recommend(int food_vitd_recommend) {
            this.food_vitd_recommend = food_vitd_recommend;
        }

        public double getFood_vite() {
            return food_vite;
        }

        public void setFood_vite(double food_vite) {
            this.food_vite = food_vite;
        }

        public int getFood_vite_recommend() {
            return food_vite_recommend;
        }

        public void setFood_vite_recommend(int food_vite_recommend) {
            this.food_vite_recommend = food_vite_recommend;
        }

        public double getFood_folate() {
            return food_folate;
        }

        public void setFood_folate(double food_folate) {
            this.food_folate = food_folate;
        }

        public int getFood_folate_recommend() {
            return food_folate_recommend;
        }

        public void setFood_folate_recommend(int food_folate_recommend) {
            this.food_folate_recommend = food_folate_recommend;
        }

        public double getFood_niacin() {
            return food_niacin;
        }

        public void setFood_niacin(double food_niacin) {
            this.food_niacin = food_niacin;
        }

        public int getFood_niacin_recommend() {
            return food_niacin_recommend;
        }

        public void setFood_niacin_recommend(int food_niacin_recommend) {
            this.food_niacin_recommend = food_niacin_recommend;
        }

        public double getFood_ca() {
            return food_ca;
        }

        public void setFood_ca(double food_ca) {
            this.food_ca = food_ca;
        }

        public int getFood_ca_recommend() {
            return food_ca_recommend;
        }

        public void setFood_ca_recommend(int food_ca_recommend) {
            this.food_ca_recommend = food_ca_recommend;
        }

        public double getFood_mg() {
            return food_mg;
        }

        public void setFood_mg(double food_mg) {
            this.food_mg = food_mg;
        }

        public int getFood_mg_recommend() {
            return food_mg_recommend;
        }

        public void setFood_mg_recommend(int food_mg_recommend) {
            this.food_mg_recommend = food_mg_recommend;
        }

        public double getFood_fe() {
            return food_fe;
        }

        public void setFood_fe(double food_fe) {
            this.food_fe = food_fe;
        }

        public int getFood_fe_recommend() {
            return food_fe_recommend;
        }

        public void setFood_fe_recommend(int food_fe_recommend) {
            this.food_fe_recommend = food_fe_recommend;
        }

        public double getFood_zn() {
            return food_zn;
        }

        public void setFood_zn(double food_zn) {
            this.food_zn = food_zn;
        }

        public int getFood_zn_recommend() {
            return food_zn_recommend;
        }

        public void setFood_zn_recommend(int food_zn_recommend) {
            this.food_zn_recommend = food_zn_recommend;
        }

        public double getFood_epa_dha() {
            return food_epa_dha;
        }

        public void setFood_epa_dha(double food_epa_dha) {
            this.food_epa_dha = food_epa_dha;
        }

        /**
         * The last of the _recommend getters; as with the others, the name keeps each underscore
         * of the field.
         */
        public int getFood_epa_dha_recommend() {
            return food_epa_dha_recommend;
        }

        public void setFood_epa_dha_recommend(int food_epa_dha_recommend) {
            this.food_epa_dha_recommend = food_epa_dha_recommend;
        }

        public String getFood_meal_pagoda_group() {
            return food_meal_pagoda_group;
        }

        public void setFood_meal_pagoda_group(String food_meal_pagoda_group) {
            this.food_meal_pagoda_group = food_meal_pagoda_group;
        }

        public String getFood_meal_pagoda_conversion() {
            return food_meal_pagoda_conversion;
        }

        public void setFood_meal_pagoda_conversion(String food_meal_pagoda_conversion) {
            this.food_meal_pagoda_conversion = food_meal_pagoda_conversion;
        }

        public String getFood_nutrition_instructions() {
            return food_nutrition_instructions;
        }

        public void setFood_nutrition_instructions(String food_nutrition_instructions) {
            this.food_nutrition_instructions = food_nutrition_instructions;
        }

        public int getFood_raw_quantity() {
            return food_raw_quantity;
        }

        public void setFood_raw_quantity(int food_raw_quantity) {
            this.food_raw_quantity = food_raw_quantity;
        }

        /**
         * Null until set, so compare with equals rather than ==.
         */
        public String getFood_featured_cate() {
            return food_featured_cate;
        }

        public void setFood_featured_cate(String food_featured_cate) {
            this.food_featured_cate = food_featured_cate;
        }

        /**
         * The unit_name accessors sit last, although the field is declared next to unit_id. Both
         * fields are independent Strings, so changing one does not change the other.
         */
        public String getUnit_name() {
            return unit_name;
        }

        public void setUnit_name(String unit_name) {
            this.unit_name = unit_name;
        }
    }
}
