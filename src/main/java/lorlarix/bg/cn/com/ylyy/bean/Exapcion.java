/*
 * A plain holder of one int code, which is 0 until set.
 */
package lorlarix.bg.cn.com.ylyy.bean;

public class Exapcion {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
