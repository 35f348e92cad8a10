/*
 * Stores five strings unchanged, each null until its setter runs, so a caller must check a code
 * before using loginHash or userId.
 */
package lorlarix.bg.cn.com.ylyy.bean;

/**
 * The session answer of login and register: codes, loginHash, userId and the server message.
 */
public class Register {

    /**
     * Codes are text, compared with equals rather than as numbers.
     */
    private String resultCode;
    private String detailCode;
    private String loginHash;
    private String userId;
    /**
     * The server's message text as sent, or null when absent.
     */
    private String message;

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

    public String getLoginHash() {
        return loginHash;
    }

    public void setLoginHash(String loginHash) {
        this.loginHash = loginHash;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
