package lorlarix.bg.cn.com.ylyy.bean;

/**
 * The plain blogic.do answer: resultCode and detailCode, both "0000" on success.
 */
public class BaseBean {

    private String resultCode;
    private String detailCode;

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
}
