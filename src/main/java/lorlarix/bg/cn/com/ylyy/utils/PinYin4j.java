/*
 * Expands a string into all its toneless lower-case pinyin spellings. It builds, character by
 * character, every combination of the readings pinyin4j returns.
 */
package lorlarix.bg.cn.com.ylyy.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class PinYin4j {

    private HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public PinYin4j() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * Every spelling of src: a character with several readings (多音字) multiplies the spellings,
     * so 重庆 gives "zhongqing" and "chongqing". Characters that are not Chinese are kept.
     */
    public Set<String> getPinyin(String src) {
        Set<String> spellings = new HashSet<String>();
        // One empty spelling lets the first character's readings seed the set. An empty src
        // therefore returns a set holding only "".
        spellings.add("");
        try {
            for (char c : src.toCharArray()) {
                String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
                // LinkedHashSet drops readings that turn equal once tones are removed.
                Set<String> charReadings = new LinkedHashSet<String>();
                if (readings == null || readings.length == 0) {
                    charReadings.add(String.valueOf(c));
                } else {
                    for (String reading : readings) {
                        charReadings.add(reading);
                    }
                }
                Set<String> next = new HashSet<String>();
                for (String spelling : spellings) {
                    for (String reading : charReadings) {
                        next.add(spelling + reading);
                    }
                }
                // The set grows as the product of each character's reading count. Two characters
                // with two and one readings give two spellings.
                spellings = next;
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // After a format error, the spellings built up to that character are returned.
            Logger.i("PinYin4j", e.toString());
        }
        return spellings;
    }
}
