// Stand-in for the app's backend server (test code, not part of the app); see Backend.java.
package backend;

/**
 * Stand-in for the app's backend catalogue (test code, not part of the app): the seed data of the
 * Backend replacement server. Food bases (ingredients) with units and the 18 nutrients per 100 g,
 * dishes made of them, CMS posts with their tags, and merchants.
 */
public class Seed {

    /** The 18 nutrients, in the order of every nutrient array (energy kcal, protein/fat/cho g,
     *  vita μgRE, vitb1/b2/b6 mg, vitb12 μg, vitc mg, vitd μg, vite mg, folate μg, niacin mg,
     *  ca/mg/fe/zn mg). */
    public static final String[] N = {"Energy", "Protein", "Fat", "Cho", "Vita", "Vitb1", "Vitb2", "Vitb6",
            "Vitb12", "Vitc", "Vitd", "Vite", "Folate", "Niacin", "Ca", "Mg", "Fe", "Zn"};

    /** Daily targets of an adult, used while a user has no 分析 report. */
    public static final double[] DEFAULT_TARGETS = {2000, 60, 60, 300, 800, 1.3, 1.3, 1.4, 2.4, 100, 10, 14, 400, 14, 800, 330, 15, 10};

    public static class Base {
        public final String id, name, img, cate, unitName;
        public final double unitGrams;
        public final double[] n;

        Base(String id, String name, String img, String cate, String unitName, double unitGrams, double... n) {
            this.id = id;
            this.name = name;
            this.img = img;
            this.cate = cate;
            this.unitName = unitName;
            this.unitGrams = unitGrams;
            this.n = n;
        }
    }

    public static class Dish {
        public final String id, name, img, taste, cook, method;
        public final String[] bases;
        public final double[] grams;

        Dish(String id, String name, String img, String taste, String cook, String method, String[] bases, double... grams) {
            this.id = id;
            this.name = name;
            this.img = img;
            this.taste = taste;
            this.cook = cook;
            this.method = method;
            this.bases = bases;
            this.grams = grams;
        }
    }

    public static class Post {
        public final String slug, title, metaTitle;
        public final String[] tags;

        Post(String slug, String title, String metaTitle, String... tags) {
            this.slug = slug;
            this.title = title;
            this.metaTitle = metaTitle;
            this.tags = tags;
        }
    }

    // Every food base has two units: 克 (id <base id>0, 1 g) and its natural unit (id <base id>1).
    public static final Base[] BASES = {
            new Base("101", "大米", "dami", "谷薯类", "碗", 100, 346, 7.4, 0.8, 77.9, 0, 0.11, 0.05, 0.1, 0, 0, 0, 0.46, 3.8, 1.9, 13, 34, 2.3, 1.7),
            new Base("102", "土豆", "tudou", "谷薯类", "个", 150, 77, 2.0, 0.2, 17.2, 5, 0.08, 0.04, 0.3, 0, 27, 0, 0.34, 15, 1.1, 8, 23, 0.8, 0.37),
            new Base("103", "番茄", "fanqie", "蔬菜水果类", "个", 150, 20, 0.9, 0.2, 4.0, 92, 0.03, 0.03, 0.08, 0, 19, 0, 0.57, 15, 0.6, 10, 9, 0.4, 0.13),
            new Base("104", "菠菜", "bocai", "蔬菜水果类", "把", 200, 28, 2.6, 0.3, 4.5, 487, 0.04, 0.11, 0.2, 0, 32, 0, 1.74, 194, 0.6, 66, 58, 2.9, 0.85),
            new Base("105", "西兰花", "xilanhua", "蔬菜水果类", "颗", 300, 36, 4.1, 0.6, 4.3, 1202, 0.09, 0.13, 0.18, 0, 51, 0, 0.91, 63, 0.9, 67, 17, 1.0, 0.78),
            new Base("106", "鸡蛋", "jidan", "畜禽/水产及蛋类", "个", 50, 144, 13.3, 8.8, 2.8, 234, 0.11, 0.27, 0.17, 1.0, 0, 2.0, 1.84, 70, 0.2, 56, 10, 2.0, 1.1),
            new Base("107", "猪肉", "zhurou", "畜禽/水产及蛋类", "份", 100, 143, 20.3, 6.2, 1.5, 44, 0.54, 0.1, 0.45, 0.4, 0, 0.3, 0.34, 1, 5.3, 6, 25, 3.0, 2.99),
            new Base("108", "鲈鱼", "luyu", "畜禽/水产及蛋类", "条", 400, 105, 18.6, 3.4, 0, 19, 0.03, 0.17, 0.3, 2.0, 0, 4.0, 0.75, 5, 3.1, 138, 37, 2.0, 2.83),
            new Base("109", "豆腐", "doufu", "奶类/大豆及坚果类", "块", 200, 82, 8.1, 3.7, 4.2, 0, 0.04, 0.03, 0.05, 0, 0, 0, 2.71, 40, 0.2, 164, 27, 1.9, 1.11),
            new Base("110", "牛奶", "niunai", "奶类/大豆及坚果类", "杯", 250, 54, 3.0, 3.2, 3.4, 24, 0.03, 0.14, 0.04, 0.3, 1, 0.1, 0.21, 5, 0.1, 104, 11, 0.3, 0.42),
            new Base("111", "花生油", "huashengyou", "油盐类", "勺", 10, 899, 0, 99.9, 0, 0, 0, 0, 0, 0, 0, 0, 42.06, 0, 0, 12, 2, 2.9, 0.48),
    };

    // One portion of each dish, in grams of its food bases.
    public static final Dish[] DISHES = {
            new Dish("201", "番茄炒蛋", "fanqiechaodan", "酸", "炒", "鸡蛋打散炒熟盛出，番茄切块炒软，倒回鸡蛋翻匀即可。",
                    new String[]{"103", "106", "111"}, 150, 100, 10),
            new Dish("202", "清炒菠菜", "qingchaobocai", "清淡", "炒", "菠菜洗净焯水，热油快炒，加少许盐出锅。",
                    new String[]{"104", "111"}, 200, 8),
            new Dish("203", "清蒸鲈鱼", "qingzhengluyu", "咸鲜", "蒸", "鲈鱼处理干净，大火蒸八分钟，淋热油和豉油。",
                    new String[]{"108", "111"}, 300, 5),
            new Dish("204", "麻婆豆腐", "mapodoufu", "辣", "烧", "肉末炒香，加豆瓣酱和豆腐块烧五分钟，勾芡撒花椒粉。",
                    new String[]{"109", "107", "111"}, 200, 50, 10),
            new Dish("205", "土豆炖肉", "tudoudunrou", "咸鲜", "炖", "猪肉焯水后炒香，加土豆块和水小火炖四十分钟。",
                    new String[]{"102", "107", "111"}, 150, 150, 10),
            new Dish("206", "白灼西兰花", "baizhuoxilanhua", "清淡", "白灼", "西兰花切小朵，沸水烫两分钟，淋油和生抽。",
                    new String[]{"105", "111"}, 200, 5),
            new Dish("207", "牛奶蒸蛋", "niunaizhengdan", "甜", "蒸", "鸡蛋打散加牛奶和少许糖，过筛后小火蒸十分钟。",
                    new String[]{"110", "106"}, 150, 100),
            new Dish("208", "白米饭", "baimifan", "清淡", "煮", "大米淘洗后加水，煮熟焖十分钟。",
                    new String[]{"101"}, 100),
    };

    public static final Post[] POSTS = {
            new Post("jun-heng-shan-shi", "均衡膳食的八条准则", "均衡膳食", "ying-yang-wen-zhang", "da-zhong-ying-yang"),
            new Post("yi-ri-san-can", "一日三餐怎么吃才健康", "一日三餐", "ying-yang-wen-zhang", "da-zhong-ying-yang"),
            new Post("yun-dong-yin-shi", "运动前后的饮食安排", "运动饮食", "ying-yang-wen-zhang", "yun-dong-ying-yang"),
            new Post("yun-qi-ying-yang", "孕期妈妈的营养补充", "孕期营养", "fu-you-ying-yang"),
            new Post("er-tong-gai-tie", "儿童成长需要的钙与铁", "儿童营养", "fu-you-ying-yang"),
            new Post("tang-niao-bing", "糖尿病人的饮食控制", "控糖饮食", "ji-bing-ying-yang"),
            new Post("gao-xue-ya", "高血压的膳食建议", "降压饮食", "ji-bing-ying-yang"),
            new Post("fan-qie-chao-dan-shi-pin", "三分钟学会番茄炒蛋", "番茄炒蛋", "shou-ye-shi-pin"),
            new Post("jian-shen-can-shi-pin", "健身餐的搭配方法", "健身餐", "shou-ye-shi-pin", "yun-dong-ying-yang"),
            new Post("shao-yan-shao-you", "少盐少油的烹调技巧", "少盐少油", "da-zhong-ying-yang"),
            new Post("zao-can-zhong-yao", "早餐为什么不能省", "早餐", "da-zhong-ying-yang"),
            new Post("shu-cai-shui-guo", "每天吃够蔬菜水果", "蔬果", "da-zhong-ying-yang"),
            new Post("duo-he-shui", "喝水的学问", "饮水", "da-zhong-ying-yang"),
            new Post("ling-shi-xuan-ze", "零食怎么选", "零食", "da-zhong-ying-yang"),
            new Post("pao-bu-bu-shui", "跑步时如何补水", "运动补水", "yun-dong-ying-yang"),
            new Post("zeng-ji-dan-bai", "增肌需要多少蛋白质", "增肌", "yun-dong-ying-yang"),
            new Post("bu-ru-qi-yin-shi", "哺乳期的饮食要点", "哺乳期", "fu-you-ying-yang"),
            new Post("ying-er-fu-shi", "婴儿辅食添加顺序", "辅食", "fu-you-ying-yang"),
            new Post("tong-feng-yin-shi", "痛风患者少吃什么", "痛风饮食", "ji-bing-ying-yang"),
            new Post("wei-bing-yang-wei", "胃病的养胃吃法", "养胃", "ji-bing-ying-yang"),
            new Post("bo-cai-shi-pin", "菠菜焯水的小窍门", "菠菜", "shou-ye-shi-pin"),
            new Post("zheng-yu-shi-pin", "清蒸鲈鱼一学就会", "清蒸鲈鱼", "shou-ye-shi-pin"),
    };

    // {supplier_name, address, tel, city}
    public static final String[][] MERCHANTS = {
            {"鲜蔬生活超市", "北京市朝阳区望京西路12号", "010-64701234", "beijing"},
            {"百姓粮油店", "北京市海淀区学院路35号", "010-62325678", "beijing"},
            {"海鲜水产批发", "北京市丰台区京开路88号", "010-67529012", "beijing"},
            {"绿源有机农场直营店", "北京市西城区西单北大街56号", "010-66013456", "beijing"},
    };

    public static Base base(String id) {
        for (Base b : BASES) {
            if (b.id.equals(id)) {
                return b;
            }
        }
        return null;
    }

    public static Dish dish(String id) {
        for (Dish d : DISHES) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        return null;
    }

    /** The nutrients of one portion of a dish. */
    public static double[] nutrients(Dish d) {
        double[] sum = new double[18];
        for (int i = 0; i < d.bases.length; i++) {
            double[] n = base(d.bases[i]).n;
            for (int k = 0; k < 18; k++) {
                sum[k] += n[k] * d.grams[i] / 100;
            }
        }
        return sum;
    }

    public static double weight(Dish d) {
        double w = 0;
        for (double g : d.grams) {
            w += g;
        }
        return w;
    }
}
