/*
 * Groups a result code, a detail code, one RecipeInfoListBean holding per-user figures and a list
 * of YlFoodListBean entries holding per-food figures into one mutable bean. Every member is a
 * private field with a get/set pair that stores or returns the value as given, with no checks,
 * conversion or computation. The two nested classes are static, so each can be built and filled
 * separately and then attached through setRecipeInfoList or added to the list passed to
 * setYlFoodList. Objects passed in are kept by reference, so the caller and the bean share them
 * from then on.
 */
package lorlarix.bg.cn.com.ylyy.bean;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with every field null
 * and must be filled through the setters before any getter returns data.
 */
public class AssessBeanChun {

    /**
     * Despite the name, this holds a single RecipeInfoListBean, not a list, and it stays null
     * until setRecipeInfoList is called.
     */
    private RecipeInfoListBean recipeInfoList;
    /**
     * Kept as text and never read by any code in this class, so whatever values it may carry are
     * defined outside this bean.
     */
    private String resultCode;
    /**
     * Like resultCode, this is an uninterpreted String that defaults to null.
     */
    private String detailCode;
    /**
     * Stays null until setYlFoodList is called, so callers must tell a missing list (null) apart
     * from an empty one before they iterate.
     */
    private List<YlFoodListBean> ylFoodList;

    /**
     * Returns the stored reference itself, so changes made through the returned object also show
     * up in this bean.
     */
    public RecipeInfoListBean getRecipeInfoList() {
        return recipeInfoList;
    }

    /**
     * Accepts null, which clears any earlier value, and keeps the passed object by reference
     * rather than copying it.
     */
    public void setRecipeInfoList(RecipeInfoListBean recipeInfoList) {
        this.recipeInfoList = recipeInfoList;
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
     * Returns the same List object that was set, not a copy, so adding or removing entries through
     * it changes this bean's contents.
     */
    public List<YlFoodListBean> getYlFoodList() {
        return ylFoodList;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list are
     * seen here; passing null makes getYlFoodList return null again.
     */
    public void setYlFoodList(List<YlFoodListBean> ylFoodList) {
        this.ylFoodList = ylFoodList;
    }

    /**
     * Static nested class with an implicit no-argument constructor, so it can be created without
     * an enclosing AssessBeanChun. Most of its fields come in pairs: a double value followed by an
     * int companion with the same name plus an "is" prefix.
     */
    public static class RecipeInfoListBean {

        /**
         * The report identifiers and the date below are plain Strings; no format is parsed or
         * enforced here.
         */
        private String reportId;
        private String reportType;
        private String userId;
        /**
         * Kept as text, so nothing here checks that it is a valid date or compares it as one.
         */
        private String reportDate;
        /**
         * A String rather than a boolean, so any text, including null, can be stored; the getter
         * is named getIsPregnant, which makes the bean property name isPregnant.
         */
        private String isPregnant;
        /**
         * Height (cm) and weight (kg) are doubles, so the analysis screens can compute the BMI.
         */
        private double userHeight;
        /**
         * As with every double field in this class, the default is 0.0, so a value that was never
         * set cannot be told apart from a real zero.
         */
        private double userWeight;
        /**
         * First of the value/flag pairs; each pair is set and read independently, and nothing here
         * keeps a value and its flag consistent.
         */
        private double userEnergy;
        /**
         * The int companion of userEnergy defaults to 0 and accepts any int; because the getter is
         * getIsUserEnergy, bean introspection names this property isUserEnergy, not userEnergy.
         */
        private int isUserEnergy;
        private double userProtein;
        private int isUserProtein;
        private double userFat;
        private int isUserFat;
        /**
         * Like the other odd short names in these pairs, this field is used exactly as named; the
         * getter and setter add only the usual get/set prefix.
         */
        private double userCho;
        private int isUserCho;
        private double userVita;
        private int isUserVita;
        private double userVitb1;
        private int isUserVitb1;
        private double userVitb2;
        private int isUserVitb2;
        private double userVitb6;
        private int isUserVitb6;
        private double userVitb12;
        private int isUserVitb12;
        private double userVitc;
        private int isUserVitc;
        private double userVitd;
        private int isUserVitd;
        private double userVite;
        private int isUserVite;
        private double userFolate;
        private int isUserFolate;
        private double userNiacin;
        private int isUserNiacin;
        private double userCa;
        private int isUserCa;
        private double userMg;
        private int isUserMg;
        private double userFe;
        private int isUserFe;
        private double userZn;
        private int isUserZn;
        /**
         * Last value/flag pair; it follows the same default-zero rule as the pairs above it.
         */
        private double userEpaDha;
        private int isUserEpaDha;
        /**
         * A second report identifier that is stored separately from reportId; nothing here links
         * the two or requires either one to be set.
         */
        private String srcReportId;

        public String getReportId() {
            return reportId;
        }

        public void setReportId(String reportId) {
            this.reportId = reportId;
        }

        public String getReportType() {
            return reportType;
        }

        public void setReportType(String reportType) {
            this.reportType = reportType;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getReportDate() {
            return reportDate;
        }

        public void setReportDate(String reportDate) {
            this.reportDate = reportDate;
        }

        /**
         * Returns the raw String as stored, null if it was never set, with no conversion to a
         * boolean.
         */
        public String getIsPregnant() {
            return isPregnant;
        }

        public void setIsPregnant(String isPregnant) {
            this.isPregnant = isPregnant;
        }

        /**
         * Returns the stored double as given, 0.0 if it was never set; no unit conversion happens
         * here.
         */
        public double getUserHeight() {
            return userHeight;
        }

        /**
         * Accepts any double, including 0.0, negative values and NaN, because no range check is
         * made.
         */
        public void setUserHeight(double userHeight) {
            this.userHeight = userHeight;
        }

        public double getUserWeight() {
            return userWeight;
        }

        public void setUserWeight(double userWeight) {
            this.userWeight = userWeight;
        }

        public double getUserEnergy() {
            return userEnergy;
        }

        public void setUserEnergy(double userEnergy) {
            this.userEnergy = userEnergy;
        }

        /**
         * Returns the int flag as stored, 0 if it was never set, which also means a flag that was
         * never set reads the same as one explicitly set to 0.
         */
        public int getIsUserEnergy() {
            return isUserEnergy;
        }

        /**
         * Stores any int; nothing here limits the flag to particular values or updates userEnergy
         * along with it.
         */
        public void setIsUserEnergy(int isUserEnergy) {
            this.isUserEnergy = isUserEnergy;
        }

        public double getUserProtein() {
            return userProtein;
        }

        public void setUserProtein(double userProtein) {
            this.userProtein = userProtein;
        }

        public int getIsUserProtein() {
            return isUserProtein;
        }

        public void setIsUserProtein(int isUserProtein) {
            this.isUserProtein = isUserProtein;
        }

        public double getUserFat() {
            return userFat;
        }

        public void setUserFat(double userFat) {
            this.userFat = userFat;
        }

        public int getIsUserFat() {
            return isUserFat;
        }

        public void setIsUserFat(int isUserFat) {
            this.isUserFat = isUserFat;
        }

        public double getUserCho() {
            return userCho;
        }

        public void setUserCho(double userCho) {
            this.userCho = userCho;
        }

        /**
         * Same pattern as the other flag getters: the raw int, with 0 as the default.
         */
        public int getIsUserCho() {
            return isUserCho;
        }

        public void setIsUserCho(int isUserCho) {
            this.isUserCho = isUserCho;
        }

        public double getUserVita() {
            return userVita;
        }

        public void setUserVita(double userVita) {
            this.userVita = userVita;
        }

        public int getIsUserVita() {
            return isUserVita;
        }

        public void setIsUserVita(int isUserVita) {
            this.isUserVita = isUserVita;
        }

        public double getUserVitb1() {
            return userVitb1;
        }

        public void setUserVitb1(double userVitb1) {
            this.userVitb1 = userVitb1;
        }

        public int getIsUserVitb1() {
            return isUserVitb1;
        }

        public void setIsUserVitb1(int isUserVitb1) {
            this.isUserVitb1 = isUserVitb1;
        }

        public double getUserVitb2() {
            return userVitb2;
        }

        public void setUserVitb2(double userVitb2) {
            this.userVitb2 = userVitb2;
        }

        public int getIsUserVitb2() {
            return isUserVitb2;
        }

        public void setIsUserVitb2(int isUserVitb2) {
            this.isUserVitb2 = isUserVitb2;
        }

        public double getUserVitb6() {
            return userVitb6;
        }

        public void setUserVitb6(double userVitb6) {
            this.userVitb6 = userVitb6;
        }

        public int getIsUserVitb6() {
            return isUserVitb6;
        }

        public void setIsUserVitb6(int isUserVitb6) {
            this.isUserVitb6 = isUserVitb6;
        }

        public double getUserVitb12() {
            return userVitb12;
        }

        public void setUserVitb12(double userVitb12) {
            this.userVitb12 = userVitb12;
        }

        public int getIsUserVitb12() {
            return isUserVitb12;
        }

        public void setIsUserVitb12(int isUserVitb12) {
            this.isUserVitb12 = isUserVitb12;
        }

        public double getUserVitc() {
            return userVitc;
        }

        public void setUserVitc(double userVitc) {
            this.userVitc = userVitc;
        }

        public int getIsUserVitc() {
            return isUserVitc;
        }

        public void setIsUserVitc(int isUserVitc) {
            this.isUserVitc = isUserVitc;
        }

        public double getUserVitd() {
            return userVitd;
        }

        public void setUserVitd(double userVitd) {
            this.userVitd = userVitd;
        }

        public int getIsUserVitd() {
            return isUserVitd;
        }

        public void setIsUserVitd(int isUserVitd) {
            this.isUserVitd = isUserVitd;
        }

        public double getUserVite() {
            return userVite;
        }

        public void setUserVite(double userVite) {
            this.userVite = userVite;
        }

        public int getIsUserVite() {
            return isUserVite;
        }

        public void setIsUserVite(int isUserVite) {
            this.isUserVite = isUserVite;
        }

        public double getUserFolate() {
            return userFolate;
        }

        public void setUserFolate(double userFolate) {
            this.userFolate = userFolate;
        }

        public int getIsUserFolate() {
            return isUserFolate;
        }

        public void setIsUserFolate(int isUserFolate) {
            this.isUserFolate = isUserFolate;
        }

        public double getUserNiacin() {
            return userNiacin;
        }

        public void setUserNiacin(double userNiacin) {
            this.userNiacin = userNiacin;
        }

        public int getIsUserNiacin() {
            return isUserNiacin;
        }

        public void setIsUserNiacin(int isUserNiacin) {
            this.isUserNiacin = isUserNiacin;
        }

        /**
         * Getter names follow the field names exactly, so the short names in the later pairs show
         * up unchanged in property names.
         */
        public double getUserCa() {
            return userCa;
        }

        public void setUserCa(double userCa) {
            this.userCa = userCa;
        }

        public int getIsUserCa() {
            return isUserCa;
        }

        public void setIsUserCa(int isUserCa) {
            this.isUserCa = isUserCa;
        }

        public double getUserMg() {
            return userMg;
        }

        public void setUserMg(double userMg) {
            this.userMg = userMg;
        }

        public int getIsUserMg() {
            return isUserMg;
        }

        public void setIsUserMg(int isUserMg) {
            this.isUserMg = isUserMg;
        }

        public double getUserFe() {
            return userFe;
        }

        public void setUserFe(double userFe) {
            this.userFe = userFe;
        }

        public int getIsUserFe() {
            return isUserFe;
        }

        public void setIsUserFe(int isUserFe) {
            this.isUserFe = isUserFe;
        }

        public double getUserZn() {
            return userZn;
        }

        public void setUserZn(double userZn) {
            this.userZn = userZn;
        }

        public int getIsUserZn() {
            return isUserZn;
        }

        public void setIsUserZn(int isUserZn) {
            this.isUserZn = isUserZn;
        }

        /**
         * Returns the value of the final pair; like the others, it defaults to 0.0.
         */
        public double getUserEpaDha() {
            return userEpaDha;
        }

        public void setUserEpaDha(double userEpaDha) {
            this.userEpaDha = userEpaDha;
        }

        /**
         * Flag companion of userEpaDha; its bean property name is isUserEpaDha because of the
         * getter name.
         */
        public int getIsUserEpaDha() {
            return isUserEpaDha;
        }

        public void setIsUserEpaDha(int isUserEpaDha) {
            this.isUserEpaDha = isUserEpaDha;
        }

        /**
         * Returns null if never set; the value is independent of getReportId.
         */
        public String getSrcReportId() {
            return srcReportId;
        }

        /**
         * Overwrites any earlier value without comparing it to reportId.
         */
        public void setSrcReportId(String srcReportId) {
            this.srcReportId = srcReportId;
        }
    }

    /**
     * One element of the list held by ylFoodList, also a static nested class with an implicit
     * no-argument constructor. Unlike RecipeInfoListBean, each double value here is paired with a
     * String companion ending in Recommend, not an int flag, so copying between the two classes
     * needs a type conversion.
     */
    public static class YlFoodListBean {

        private String foodId;
        private String foodType;
        private String foodImg;
        private String foodName;
        private String foodCookType;
        /**
         * This field and foodEdibleRatio are stored as given; nothing here fixes their scale or
         * range or combines them into another figure.
         */
        private double foodSingleWeight;
        /**
         * Accepts any double; a value above 1, below 0 or NaN is stored without complaint.
         */
        private double foodEdibleRatio;
        private double foodWater;
        /**
         * As in the outer pairs, every double here defaults to 0.0, so an unset nutrient value and
         * a real zero look the same.
         */
        private double foodEnergy;
        /**
         * First value/recommendation pair: foodProtein holds the number and foodProteinRecommend
         * the matching text, and they are set independently.
         */
        private double foodProtein;
        /**
         * A String that defaults to null, so a recommendation that was never set reads as null,
         * not as an empty string.
         */
        private String foodProteinRecommend;
        private double foodFat;
        private String foodFatRecommend;
        private double foodCho;
        private String foodChoRecommend;
        private double foodVita;
        private String foodVitaRecommend;
        private double foodVitb1;
        private String foodVitb1Recommend;
        private double foodVitb2;
        private String foodVitb2Recommend;
        private double foodVitb6;
        private String foodVitb6Recommend;
        private double foodVitb12;
        private String foodVitb12Recommend;
        private double foodVitc;
        private String foodVitcRecommend;
        private double foodVitd;
        private String foodVitdRecommend;
        private double foodVite;
        private String foodViteRecommend;
        private double foodFolate;
        private String foodFolateRecommend;
        private double foodNiacin;
        private String foodNiacinRecommend;
        private double foodCa;
        private String foodCaRecommend;
        private double foodMg;
        private String foodMgRecommend;
        private double foodFe;
        private String foodFeRecommend;
        private double foodZn;
        private String foodZnRecommend;
        private double foodEpaDha;
        private String foodEpaDhaRecommend;
        /**
         * Stored separately from foodSingleWeight; no code here derives one from the other.
         */
        private double foodRawQuantity;
        private String foodCookMethod;
        private String foodBatch;
        /**
         * Kept as text instead of a time type, so this class does no parsing, time zone handling
         * or ordering on it.
         */
        private String addTimestamp;
        private String foodTaste;
        /**
         * Kept as text alongside foodType; this class checks neither field against the other.
         */
        private String foodCategory;
        /**
         * An int score that defaults to 0, so an entry that was never scored reads the same as one
         * scored 0.
         */
        private int score;

        /**
         * Returns the raw text, null if never set; the accessors for addTimestamp and score sit
         * before the others but behave the same way.
         */
        public String getAddTimestamp() {
            return addTimestamp;
        }

        public void setAddTimestamp(String addTimestamp) {
            this.addTimestamp = addTimestamp;
        }

        public int getScore() {
            return score;
        }

        /**
         * Stores any int, including negatives, with no bounds applied.
         */
        public void setScore(int score) {
            this.score = score;
        }

        public String getFoodId() {
            return foodId;
        }

        public void setFoodId(String foodId) {
            this.foodId = foodId;
        }

        public String getFoodType() {
            return foodType;
        }

        public void setFoodType(String foodType) {
            this.foodType = foodType;
        }

        /**
         * Returns whatever String was set; nothing here checks that it points to a usable image.
         */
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

        /**
         * Returns the stored double, 0.0 by default, with no adjustment for the edible ratio.
         */
        public double getFoodSingleWeight() {
            return foodSingleWeight;
        }

        public void setFoodSingleWeight(double foodSingleWeight) {
            this.foodSingleWeight = foodSingleWeight;
        }

        public double getFoodEdibleRatio() {
            return foodEdibleRatio;
        }

        public void setFoodEdibleRatio(double foodEdibleRatio) {
            this.foodEdibleRatio = foodEdibleRatio;
        }

        public double getFoodWater() {
            return foodWater;
        }

        public void setFoodWater(double foodWater) {
            this.foodWater = foodWater;
        }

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

        /**
         * Returns the String exactly as stored, null if never set; no number is derived from
         * foodProtein.
         */
        public String getFoodProteinRecommend() {
            return foodProteinRecommend;
        }

        public void setFoodProteinRecommend(String foodProteinRecommend) {
            this.foodProteinRecommend = foodProteinRecommend;
        }

        public double getFoodFat() {
            return foodFat;
        }

        public void setFoodFat(double foodFat) {
            this.foodFat = foodFat;
        }

        public String getFoodFatRecommend() {
            return foodFatRecommend;
        }

        public void setFoodFatRecommend(String foodFatRecommend) {
            this.foodFatRecommend = foodFatRecommend;
        }

        public double getFoodCho() {
            return foodCho;
        }

        public void setFoodCho(double foodCho) {
            this.foodCho = foodCho;
        }

        public String getFoodChoRecommend() {
            return foodChoRecommend;
        }

        public void setFoodChoRecommend(String foodChoRecommend) {
            this.foodChoRecommend = foodChoRecommend;
        }

        public double getFoodVita() {
            return foodVita;
        }

        public void setFoodVita(double foodVita) {
            this.foodVita = foodVita;
        }

        public String getFoodVitaRecommend() {
            return foodVitaRecommend;
        }

        public void setFoodVitaRecommend(String foodVitaRecommend) {
            this.foodVitaRecommend = foodVitaRecommend;
        }

        public double getFoodVitb1() {
            return foodVitb1;
        }

        public void setFoodVitb1(double foodVitb1) {
            this.foodVitb1 = foodVitb1;
        }

        public String getFoodVitb1Recommend() {
            return foodVitb1Recommend;
        }

        public void setFoodVitb1Recommend(String foodVitb1Recommend) {
            this.foodVitb1Recommend = foodVitb1Recommend;
        }

        public double getFoodVitb2() {
            return foodVitb2;
        }

        public void setFoodVitb2(double foodVitb2) {
            this.foodVitb2 = foodVitb2;
        }

        public String getFoodVitb2Recommend() {
            return foodVitb2Recommend;
        }

        public void setFoodVitb2Recommend(String foodVitb2Recommend) {
            this.foodVitb2Recommend = foodVitb2Recommend;
        }

        public double getFoodVitb6() {
            return foodVitb6;
        }

        public void setFoodVitb6(double foodVitb6) {
            this.foodVitb6 = foodVitb6;
        }

        public String getFoodVitb6Recommend() {
            return foodVitb6Recommend;
        }

        public void setFoodVitb6Recommend(String foodVitb6Recommend) {
            this.foodVitb6Recommend = foodVitb6Recommend;
        }

        public double getFoodVitb12() {
            return foodVitb12;
        }

        public void setFoodVitb12(double foodVitb12) {
            this.foodVitb12 = foodVitb12;
        }

        public String getFoodVitb12Recommend() {
            return foodVitb12Recommend;
        }

        public void setFoodVitb12Recommend(String foodVitb12Recommend) {
            this.foodVitb12Recommend = foodVitb12Recommend;
        }

        public double getFoodVitc() {
            return foodVitc;
        }

        public void setFoodVitc(double foodVitc) {
            this.foodVitc = foodVitc;
        }

        public String getFoodVitcRecommend() {
            return foodVitcRecommend;
        }

        public void setFoodVitcRecommend(String foodVitcRecommend) {
            this.foodVitcRecommend = foodVitcRecommend;
        }

        public double getFoodVitd() {
            return foodVitd;
        }

        public void setFoodVitd(double foodVitd) {
            this.foodVitd = foodVitd;
        }

        public String getFoodVitdRecommend() {
            return foodVitdRecommend;
        }

        public void setFoodVitdRecommend(String foodVitdRecommend) {
            this.foodVitdRecommend = foodVitdRecommend;
        }

        public double getFoodVite() {
            return foodVite;
        }

        public void setFoodVite(double foodVite) {
            this.foodVite = foodVite;
        }

        public String getFoodViteRecommend() {
            return foodViteRecommend;
        }

        public void setFoodViteRecommend(String foodViteRecommend) {
            this.foodViteRecommend = foodViteRecommend;
        }

        public double getFoodFolate() {
            return foodFolate;
        }

        public void setFoodFolate(double foodFolate) {
            this.foodFolate = foodFolate;
        }

        public String getFoodFolateRecommend() {
            return foodFolateRecommend;
        }

        public void setFoodFolateRecommend(String foodFolateRecommend) {
            this.foodFolateRecommend = foodFolateRecommend;
        }

        public double getFoodNiacin() {
            return foodNiacin;
        }

        public void setFoodNiacin(double foodNiacin) {
            this.foodNiacin = foodNiacin;
        }

        public String getFoodNiacinRecommend() {
            return foodNiacinRecommend;
        }

        public void setFoodNiacinRecommend(String foodNiacinRecommend) {
            this.foodNiacinRecommend = foodNiacinRecommend;
        }

        public double getFoodCa() {
            return foodCa;
        }

        public void setFoodCa(double foodCa) {
            this.foodCa = foodCa;
        }

        public String getFoodCaRecommend() {
            return foodCaRecommend;
        }

        public void setFoodCaRecommend(String foodCaRecommend) {
            this.foodCaRecommend = foodCaRecommend;
        }

        public double getFoodMg() {
            return foodMg;
        }

        public void setFoodMg(double foodMg) {
            this.foodMg = foodMg;
        }

        public String getFoodMgRecommend() {
            return foodMgRecommend;
        }

        public void setFoodMgRecommend(String foodMgRecommend) {
            this.foodMgRecommend = foodMgRecommend;
        }

        public double getFoodFe() {
            return foodFe;
        }

        public void setFoodFe(double foodFe) {
            this.foodFe = foodFe;
        }

        public String getFoodFeRecommend() {
            return foodFeRecommend;
        }

        public void setFoodFeRecommend(String foodFeRecommend) {
            this.foodFeRecommend = foodFeRecommend;
        }

        public double getFoodZn() {
            return foodZn;
        }

        public void setFoodZn(double foodZn) {
            this.foodZn = foodZn;
        }

        public String getFoodZnRecommend() {
            return foodZnRecommend;
        }

        public void setFoodZnRecommend(String foodZnRecommend) {
            this.foodZnRecommend = foodZnRecommend;
        }

        /**
         * Returns the last nutrient value in this class; it defaults to 0.0 like the rest.
         */
        public double getFoodEpaDha() {
            return foodEpaDha;
        }

        public void setFoodEpaDha(double foodEpaDha) {
            this.foodEpaDha = foodEpaDha;
        }

        /**
         * Recommendation text for foodEpaDha, null until set, and independent of the numeric
         * value.
         */
        public String getFoodEpaDhaRecommend() {
            return foodEpaDhaRecommend;
        }

        public void setFoodEpaDhaRecommend(String foodEpaDhaRecommend) {
            this.foodEpaDhaRecommend = foodEpaDhaRecommend;
        }

        /**
         * Returns the stored quantity as given; no cooking or edible-ratio factor is applied here.
         */
        public double getFoodRawQuantity() {
            return foodRawQuantity;
        }

        public void setFoodRawQuantity(double foodRawQuantity) {
            this.foodRawQuantity = foodRawQuantity;
        }

        /**
         * This field and foodCookType are separate Strings; setting one does not change the other.
         */
        public String getFoodCookMethod() {
            return foodCookMethod;
        }

        public void setFoodCookMethod(String foodCookMethod) {
            this.foodCookMethod = foodCookMethod;
        }

        /**
         * Returns the raw text, null if unset; no grouping of entries by batch happens in this
         * class.
         */
        public String getFoodBatch() {
            return foodBatch;
        }

        public void setFoodBatch(String foodBatch) {
            this.foodBatch = foodBatch;
        }

        public String getFoodTaste() {
            return foodTaste;
        }

        public void setFoodTaste(String foodTaste) {
            this.foodTaste = foodTaste;
        }

        /**
         * Returns the category text as stored, null if never set.
         */
        public String getFoodCategory() {
            return foodCategory;
        }

        /**
         * Overwrites any earlier category without validation; the last setter that runs decides
         * the value.
         */
        public void setFoodCategory(String foodCategory) {
            this.foodCategory = foodCategory;
        }
    }
}
