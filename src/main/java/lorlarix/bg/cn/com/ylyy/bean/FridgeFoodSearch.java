package lorlarix.bg.cn.com.ylyy.bean;

import java.util.List;

/**
 * ylFoodBaseList starts null, not empty, so iterating it before setYlFoodBaseList is called throws
 * NullPointerException.
 */
public class FridgeFoodSearch {

    private String resultCode;
    private String detailCode;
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

    public List<YlFoodBaseListBean> getYlFoodBaseList() {
        return ylFoodBaseList;
    }

    /**
     * The list reference is stored as given, not copied. Later changes to the caller's list show
     * through getYlFoodBaseList().
     */
    public void setYlFoodBaseList(List<YlFoodBaseListBean> ylFoodBaseList) {
        this.ylFoodBaseList = ylFoodBaseList;
    }

    /**
     * Shares its simple name with FridgeNewBean.YlFoodBaseListBean but is a separate type with
     * fewer fields. Qualify it with the outer class to pick one.
     */
    public static class YlFoodBaseListBean {

        private String foodBaseId;
        private String foodBaseImg;
        private String foodBaseName;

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
    }
}
