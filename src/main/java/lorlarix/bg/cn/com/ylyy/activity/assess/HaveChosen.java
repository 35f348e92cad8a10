/*
 * Holds one chosen item's name, int type and code, all set once in the constructor and only read
 * afterwards through getters; there are no setters.
 */
package lorlarix.bg.cn.com.ylyy.activity.assess;

/**
 * 已选食材：名称、条目类型（HaveChosenAdapter.ITEM_TYPE的序号）、代码
 */
public class HaveChosen {
    private String mName;
    private int mType;
    private String mCode;

    public HaveChosen(String name, int type, String code) {
        mName = name;
        mType = type;
        mCode = code;
    }

    public String getmName() {
        return mName;
    }

    public int getmType() {
        return mType;
    }

    public String getmCode() {
        return mCode;
    }
}
