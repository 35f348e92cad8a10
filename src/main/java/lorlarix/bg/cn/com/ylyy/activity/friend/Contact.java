/*
 * Serializable friend-list row with a display name, a row type holding a ContactAdapter.ITEM_TYPE
 * ordinal, a code that is the friend id or a fixed value for header rows, and a pinyin.
 */
package lorlarix.bg.cn.com.ylyy.activity.friend;

import java.io.Serializable;

//---------------------------------bean------------------------------------------
public  class Contact implements Serializable {
    private  String mName;
    private  String mPinyin;
    private  String mCode;
    private  int mType;
    public Contact(String name,int type,String code,String pinyin) {
        mName = name;
        mType= type;
        mCode=code;
        mPinyin=pinyin;
    }

    public String getmCode() {
        return mCode;
    }

    public String getmName() {
        return mName;
    }

    public int getmType(){
        return mType;
    }
   public String getmPinyin(){
       return mPinyin;
   }
}
