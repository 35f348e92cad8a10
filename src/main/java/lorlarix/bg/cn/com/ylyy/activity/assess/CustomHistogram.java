/*
 * Draws one horizontal bar on a Canvas from values fixed in the constructor. onMeasure chooses a
 * size. onDraw then scales every position by the view width against one full-scale value, painting
 * in layers: the grey track, the filled part, white segment dividers, a dark marker at the
 * recommended amount, and optionally the actual amount as text.
 */
package lorlarix.bg.cn.com.ylyy.activity.assess;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 一根营养素横条：整条代表上限，实心部分是实际摄入量，竖线是推荐量。
 * 低于推荐量为橙色（不足），推荐量到上限之间为绿色（适量），超过上限为红色（过量）。
 */
public class CustomHistogram extends View {
    private double actual;          //实际量
    private boolean isShowText;     //是否在条上写出实际量
    private double topLimit;        //上限
    private double recommended;     //推荐量
    private int count;              //刻度数（含两端），把整条分成count-1段
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();

    public CustomHistogram(Context context, double actual, boolean isShowText, double topLimit, double recommended, int count) {
        super(context);
        this.actual = actual;
        this.isShowText = isShowText;
        this.topLimit = topLimit;
        this.recommended = recommended;
        this.count = count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // With no width limit from the parent the bar takes 200dp; otherwise it takes the offered
        // size. Height asks for 12dp, resolved against the parent's spec.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (200 * density) : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) (12 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The full scale is topLimit when positive; otherwise it is the largest of actual,
        // recommended and 1, so the divisions below never divide by zero. For example, topLimit 0,
        // actual 30 and recommended 50 give full = 50.
        double full = topLimit > 0 ? topLimit : Math.max(1, Math.max(actual, recommended));
        //底条
        mRect.set(0, 0, w, h);
        mPaint.setColor(0xFFEEEEEE);
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        //实际量
        float barRight = (float) (w * Math.min(1, Math.max(0, actual / full)));
        // barRight above is the actual/full fraction clamped to 0..1: w = 300, actual 80 and full
        // 100 give 240px, while actual 150 fills all 300. The first matching test picks the color.
        // When topLimit is not positive, full is at least actual, so the red case cannot occur.
        if (actual < recommended) {
            mPaint.setColor(0xFFFFA726);
        } else if (actual <= full) {
            mPaint.setColor(0xFF66BB6A);
        } else {
            mPaint.setColor(0xFFEF5350);
        }
        mRect.set(0, 0, barRight, h);
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        //分段
        mPaint.setColor(0xFFFFFFFF);
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        // Only inner dividers are drawn, at w*i/(count-1): count 5 on a 300px bar puts lines at
        // 75, 150 and 225. A count of 2 or less draws none.
        for (int i = 1; i < count - 1; i++) {
            canvas.drawLine(w * i / (count - 1), 0, w * i / (count - 1), h, mPaint);
        }
        //推荐量
        float x = (float) (w * Math.min(1, recommended / full));
        // x above is clamped only on the right, so a recommended value at or over full puts the
        // marker on the right edge.
        mPaint.setColor(0xFF555555);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        canvas.drawLine(x, 0, x, h, mPaint);
        if (isShowText) {
            // Rounds half-up to one decimal and drops trailing zeros: 12.34 gives "12.3" and 12.0
            // gives "12". toPlainString keeps 10 as "10" rather than exponent form.
            String text = new BigDecimal(actual).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
            mPaint.setTextSize(h * 0.75f);
            float textWidth = mPaint.measureText(text);
            // ascent is negative, so this baseline centers the glyphs vertically in the bar.
            float baseline = h / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
            float gap = h / 3;
            // The text sits to the right of the filled part in dark grey when it fits in the
            // width; otherwise it is drawn in white inside the filled part, ending one gap before
            // barRight.
            if (barRight + gap + textWidth <= w) {
                mPaint.setColor(0xFF333333);
                canvas.drawText(text, barRight + gap, baseline, mPaint);
            } else {
                mPaint.setColor(0xFFFFFFFF);
                canvas.drawText(text, barRight - gap - textWidth, baseline, mPaint);
            }
        }
    }
}
