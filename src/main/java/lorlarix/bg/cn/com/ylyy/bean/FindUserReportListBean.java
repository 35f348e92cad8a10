package lorlarix.bg.cn.com.ylyy.bean;

import java.util.List;

/**
 * The answer of findUserReportList: the user's reports of one month, each in the same form as the
 * single report of findUserReport (AssessBeanChun).
 */
public class FindUserReportListBean {

    private String resultCode;
    private String detailCode;
    private List<AssessBeanChun.RecipeInfoListBean> recipeInfoList;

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

    public List<AssessBeanChun.RecipeInfoListBean> getRecipeInfoList() {
        return recipeInfoList;
    }

    public void setRecipeInfoList(List<AssessBeanChun.RecipeInfoListBean> recipeInfoList) {
        this.recipeInfoList = recipeInfoList;
    }
}
