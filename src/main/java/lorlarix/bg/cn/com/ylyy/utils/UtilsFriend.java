/*
 * Turns a name into one lower-case toneless pinyin string, using only the first reading of each
 * character.
 */
package lorlarix.bg.cn.com.ylyy.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class UtilsFriend {

    /**
     * The pinyin of a name, lower case and without tones (张三 gives "zhangsan"); characters that
     * are not Chinese are kept as they are.
     */
    public static String getPingYin(String inputString) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder output = new StringBuilder();
        try {
            // Leading and trailing spaces are trimmed before converting.
            for (char c : inputString.trim().toCharArray()) {
                String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
                // pinyin4j returns null for a character with no reading, so that character is kept
                // as it is. Only the first of several readings is used, so this gives one spelling
                // where PinYin4j.getPinyin gives all.
                output.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // After a format error, the part converted so far is returned.
            Logger.i("UtilsFriend", e.toString());
        }
        return output.toString();
    }
}
