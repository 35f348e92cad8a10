/*
 * Holds a search result as plain data: an int code and a list of ListBean entries, each carrying
 * one food's text attributes, nutrient amounts and paired recommend values. Every method is a
 * getter or setter that reads or writes one field directly, with no checks, copies or derived
 * values, so the beans keep whatever callers put in and no field depends on another. Until a
 * setter runs, numeric fields read as zero and String and List fields read as null.
 */
package lorlarix.bg.cn.com.ylyy.bean;

import java.util.List;

public class SearchFoodListBean {

    /**
     * Stays 0 when never set, and nothing in this class checks or interprets its value.
     */
    private int code;
    /**
     * Stays null until setList runs, so callers must tell a null list apart from an empty one.
     */
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the
     * returned list changes this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's reference as is and accepts null; later changes the caller makes to that
     * same list also show up here.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so entries can be built without an enclosing SearchFoodListBean; it declares no
     * equals or hashCode, so two entries with equal fields still compare by identity.
     */
    public static class ListBean {

        /**
         * Every text field, this id included, defaults to null and is returned exactly as stored,
         * with no trimming, parsing or validation.
         */
        private String food_id;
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
        /**
         * Weight, ratio and water are doubles, so a fractional value such as 0.5 goes through a
         * set and get unchanged.
         */
        private double food_single_weight;
        private double food_edible_ratio;
        private double food_water;
        /**
         * Energy is an int, unlike the nutrient amounts around it, so it can only hold whole
         * numbers.
         */
        private int food_energy;
        /**
         * From here to food_epa_dha_recommend the fields come in pairs: a double amount followed
         * by an int recommend value for the same nutrient. The code never relates the two, so
         * keeping each pair consistent is up to whoever fills them.
         */
        private double food_protein;
        /**
         * As an int, a recommend value cannot keep a fraction; a caller that casts 1.5 to int
         * before calling the setter stores 1.
         */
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
        private String food_meal_pagoda_group;
        private String food_meal_pagoda_conversion;
        private String food_nutrition_instructions;
        /**
         * Another int, so only whole quantities fit, and the default 0 cannot be told apart from
         * an explicit 0.
         */
        private int food_raw_quantity;
        private String food_featured_cate;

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

        /**
         * Returns 0.0 when never set, which reads the same as a stored zero.
         */
        public double getFood_single_weight() {
            return food_single_weight;
        }

        public void setFood_single_weight(double food_single_weight) {
            this.food_single_weight = food_single_weight;
        }

        public double getFood_edible_ratio() {
            return food_edible_ratio;
        }

        public void setFood_edible_ratio(double food_edible_ratio) {
            this.food_edible_ratio = food_edible_ratio;
        }

        public double getFood_water() {
            return food_water;
        }

        public void setFood_water(double food_water) {
            this.food_water = food_water;
        }

        public int getFood_energy() {
            return food_energy;
        }

        public void setFood_energy(int food_energy) {
            this.food_energy = food_energy;
        }

        public double getFood_protein() {
            return food_protein;
        }

        public void setFood_protein(double food_protein) {
            this.food_protein = food_protein;
        }

        /**
         * Returns 0 when unset, so a missing recommend value and a real 0 look alike to callers.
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

        /**
         * Names that already contain an underscore, such as epa_dha, keep it in the accessor, so
         * getFood_epa_dha reads food_epa_dha.
         */
        public double getFood_epa_dha() {
            return food_epa_dha;
        }

        public void setFood_epa_dha(double food_epa_dha) {
            this.food_epa_dha = food_epa_dha;
        }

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

        public String getFood_featured_cate() {
            return food_featured_cate;
        }

        /**
         * Like every setter here, stores the argument directly and accepts null or an empty string
         * without complaint.
         */
        public void setFood_featured_cate(String food_featured_cate) {
            this.food_featured_cate = food_featured_cate;
        }
    }
}
