/*
 * Reuses the row types of AssessHistoryRealBean for its three lists, so a change to those nested
 * classes changes what these lists hold. The nested result type carries only a birthday string.
 */
package lorlarix.bg.cn.com.ylyy.bean;

import java.util.List;

/**
 * The answer of GET /myinfo: points, the profile (result), the latest plan (guihua) and analysis
 * (fenxi) reports and the day's foods, the last three in the rows of the /report answer.
 */
public class MyInfoAll {

    private int code;
    /**
     * Points as a whole number; reads 0 both when unset and when the user truly has none.
     */
    private int score;
    private ResultBean result;
    /**
     * The plan and analysis lists share one row type, so code reading either one can treat their
     * rows alike.
     */
    private List<AssessHistoryRealBean.ResultBean> guihua;
    private List<AssessHistoryRealBean.ResultBean> fenxi;
    private List<AssessHistoryRealBean.FoodlistBean> foodlist;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<AssessHistoryRealBean.ResultBean> getGuihua() {
        return guihua;
    }

    public void setGuihua(List<AssessHistoryRealBean.ResultBean> guihua) {
        this.guihua = guihua;
    }

    public List<AssessHistoryRealBean.ResultBean> getFenxi() {
        return fenxi;
    }

    public void setFenxi(List<AssessHistoryRealBean.ResultBean> fenxi) {
        this.fenxi = fenxi;
    }

    public List<AssessHistoryRealBean.FoodlistBean> getFoodlist() {
        return foodlist;
    }

    public void setFoodlist(List<AssessHistoryRealBean.FoodlistBean> foodlist) {
        this.foodlist = foodlist;
    }

    public static class ResultBean {

        /**
         * Kept as raw text, with no date format enforced here.
         */
        private String birthday;

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }
    }
}
