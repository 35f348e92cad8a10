/*
 * Orders strings by their upper-cased first character, putting A to Z before every other character
 * and then comparing char codes, which a one-character hashCode equals. So "b" sorts before "#",
 * and "a" against "c" returns -2.
 */
package lorlarix.bg.cn.com.ylyy.activity.friend;

import java.util.Comparator;

//---------------------------------------排序A-Z-------------------------
public class ContactComparator implements Comparator<String> {
    @Override
    public int compare(String a, String b) {
        int aAscii = ("" + a.charAt(0)).toUpperCase().hashCode();
        int bAscii = ("" + b.charAt(0)).toUpperCase().hashCode();
        boolean state1 = aAscii < "A".hashCode() || aAscii > "Z".hashCode();
        boolean state2 = bAscii < "A".hashCode() || bAscii > "Z".hashCode();
        if (state1 && !state2) return 1;
        else if (!state1 && state2) return -1;
        return aAscii - bAscii;
    }
}
