/*
 * Orders wangBean entries by the upper-cased first character of their pinyin with the same rule as
 * ContactComparator: A to Z first, other characters after, then by char code, so both sorts give
 * one order.
 */
package lorlarix.bg.cn.com.ylyy.activity.friend;

import java.util.Comparator;

import lorlarix.bg.cn.com.ylyy.bean.wangBean;

public class ContactComparatorNew implements Comparator<wangBean> {
    @Override
    public int compare(wangBean a, wangBean b) {
        String s=a.getPinyin();
        int aAscii = ("" + s.charAt(0)).toUpperCase().hashCode();
        int bAscii = ("" + b.getPinyin().charAt(0)).toUpperCase().hashCode();
        boolean state1 = aAscii < "A".hashCode() || aAscii > "Z".hashCode();
        boolean state2 = bAscii < "A".hashCode() || bAscii > "Z".hashCode();
        if (state1 && !state2) return 1;
        else if (!state1 && state2) return -1;
        return aAscii - bAscii;
    }
}
