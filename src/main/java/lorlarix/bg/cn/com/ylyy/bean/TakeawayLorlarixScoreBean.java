/*
 * Combines a list of RecommendBean food entries, an integer score total and a nutrient content
 * object from AddFoodCookAtHomeBean. It stores them as given and computes nothing.
 */
package lorlarix.bg.cn.com.ylyy.bean;

import java.util.List;

public class TakeawayLorlarixScoreBean {

    private List<RecommendBean.RecommendBeanListBean> recommendBeanList;
    /**
     * An int total, while each entry's score is a double, so summing the entries into it needs a
     * cast.
     */
    private int scoreTotal;
    private AddFoodCookAtHomeBean.FoodNutrientContentBean foodNutrientContent;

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

    public AddFoodCookAtHomeBean.FoodNutrientContentBean getFoodNutrientContent() {
        return foodNutrientContent;
    }

    public void setFoodNutrientContent(AddFoodCookAtHomeBean.FoodNutrientContentBean foodNutrientContent) {
        this.foodNutrientContent = foodNutrientContent;
    }
}
