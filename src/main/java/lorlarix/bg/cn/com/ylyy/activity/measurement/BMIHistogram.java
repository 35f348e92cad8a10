/*
 * Draws a BMI bar on a Canvas from values fixed in the constructor, with size left to the default
 * View measuring. Drawing goes in layers: faint equal segments in band colors, a filled bar
 * barLength pixels long tinted by the band of topLimit, a dark marker at the middle of the segment
 * for the band of recommended, and optionally the BMI as text at the bar's end. bandOf turns a
 * value into the band index both the tint and the marker use.
 */
package lorlarix.bg.cn.com.ylyy.activity.measurement;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * BMI横条：整条按count-1段画出各体重区间（偏瘦、正常、超重、肥胖），
 * 实心部分长barLength像素，颜色是BMI所在区间（由该区间的上界topLimit决定）的颜色。
 */
public class BMIHistogram extends View {
    /**
     * Three limits split values into four bands, 0 to 3, which matches the four colors that bandOf
     * indexes.
     */
    private static final int[] BAND_COLORS = {0xFF42A5F5, 0xFF66BB6A, 0xFFFFA726, 0xFFEF5350};
    private static final double[] BAND_LIMITS = {18.5, 24, 28};
    private double bmi;
    private boolean isShowText;     //是否在条上写出BMI
    private double topLimit;        //BMI所在区间的上界
    private double recommended;     //理想BMI
    private int count;              //刻度数（含两端）
    private int barLength;          //实心部分长度（px）
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();

    public BMIHistogram(Context context, double bmi, boolean isShowText, double topLimit, double recommended, int count, int barLength) {
        super(context);
        this.bmi = bmi;
        this.isShowText = isShowText;
        this.topLimit = topLimit;
        this.recommended = recommended;
        this.count = count;
        this.barLength = barLength;
    }

    private static int bandOf(double value) {
        int band = 0;
        // A value exactly on a limit stays in the lower band. For example, 24 gives 1, 24.1 gives
        // 2, and 30 passes all three limits to give 3.
        while (band < BAND_LIMITS.length && value > BAND_LIMITS[band]) {
            band++;
        }
        return band;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // At least one section, so a count of 1 or less never divides by zero.
        int sections = Math.max(1, count - 1);
        //各区间的浅色底条
        for (int i = 0; i < sections; i++) {
            // Segments past the fourth reuse the last color.
            mPaint.setColor(BAND_COLORS[Math.min(i, BAND_COLORS.length - 1)]);
            // Alpha is set after setColor because setColor also replaces the alpha; 60 out of 255
            // makes the segment faint.
            mPaint.setAlpha(60);
            canvas.drawRect(w * i / sections, 0, w * (i + 1) / sections, h, mPaint);
        }
        //实心部分
        mPaint.setColor(BAND_COLORS[bandOf(topLimit)]);
        // The filled part is capped at the view width however large barLength is.
        mRect.set(0, 0, Math.min(w, barLength), h);
        canvas.drawRoundRect(mRect, h / 4, h / 4, mPaint);
        //理想BMI所在区间的中点画一条竖线
        int idealBand = bandOf(recommended);
        // idealBand above is from bandOf(recommended). The marker goes at the middle of that
        // band's segment: band 1 with 4 sections on a 400px bar puts it at 150px.
        float x = w * (idealBand + 0.5f) / sections;
        mPaint.setColor(0xFF555555);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        canvas.drawLine(x, 0, x, h, mPaint);
        if (isShowText) {
            // Rounds half-up to one decimal and keeps a trailing zero, so 22 shows as "22.0".
            String text = new BigDecimal(bmi).setScale(1, RoundingMode.HALF_UP).toPlainString();
            mPaint.setColor(0xFFFFFFFF);
            mPaint.setTextSize(h * 0.75f);
            float baseline = h / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
            // The text is right-aligned just inside the filled part's end (mRect.right, as set
            // above), and clamped at 0 so it never starts left of the view.
            canvas.drawText(text, Math.max(0, mRect.right - mPaint.measureText(text) - h / 3), baseline, mPaint);
        }
    }
}
