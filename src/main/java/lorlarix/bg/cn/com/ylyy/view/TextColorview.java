/*
 * Shows text in one base color, with every occurrence of each key drawn in that key's own color.
 */
package lorlarix.bg.cn.com.ylyy.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Map;

/**
 * 部分文字变色的TextView
 */
public class TextColorview extends TextView {

    public TextColorview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param text     整段文字
     * @param keyValue 关键字 -> 颜色（0xRRGGBB）
     * @param colorRes 其余文字的颜色资源id
     */
    public void setPartText(String text, Map<String, Integer> keyValue, int colorRes) {
        setTextColor(ContextCompat.getColor(getContext(), colorRes));
        SpannableString spannableString = new SpannableString(text);
        for (Map.Entry<String, Integer> entry : keyValue.entrySet()) {
            String key = entry.getKey();
            int start = text.indexOf(key);
            while (start >= 0) {
                // OR-ing with 0xFF000000 forces full opacity, so 0x4DB6AC becomes 0xFF4DB6AC.
                spannableString.setSpan(new ForegroundColorSpan(0xFF000000 | entry.getValue()), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after the match, so matches of one key never overlap: "aa" in
                // "aaa" is colored once; where keys of different entries overlap, both spans
                // apply.
                start = text.indexOf(key, start + key.length());
            }
        }
        setText(spannableString);
    }
}
