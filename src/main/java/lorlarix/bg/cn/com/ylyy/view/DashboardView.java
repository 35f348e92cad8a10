/*
 * Draws a gray 240-degree arc track and eleven evenly spaced tick marks just inside it, from the
 * arc's start to its end. All geometry is recomputed from the current size and screen density on
 * each draw, so nothing needs updating when the view is resized.
 */
package lorlarix.bg.cn.com.ylyy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 仪表盘：240度的圆弧刻度盘。
 */
public class DashboardView extends View {
    /**
     * Canvas angles run clockwise from the positive x-axis, so starting at 150 and sweeping 240
     * ends at 390, that is 30 degrees, leaving the 120-degree gap at the bottom.
     */
    private static final float START_ANGLE = 150;
    private static final float SWEEP_ANGLE = 240;
    private static final int SECTION = 10;     //大刻度份数
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float stroke = 4 * density;
        // The full stroke width is subtracted so the thick arc stroke, centered on the radius,
        // stays inside the view's bounds.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(0xFFE0E0E0);
        canvas.drawArc(mRect, START_ANGLE, SWEEP_ANGLE, false, mPaint);
        //刻度
        mPaint.setStrokeWidth(density);
        mPaint.setColor(0xFF999999);
        float tick = 8 * density;
        for (int i = 0; i <= SECTION; i++) {
            // SWEEP_ANGLE is a float, so the division is not truncated: tick 5 lands at 150 + 120
            // = 270 degrees, straight up.
            double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * i / SECTION);
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            // Ticks run inward from one stroke width inside the arc's radius, so they never
            // overlap the track.
            float inner = radius - stroke - tick;
            float outer = radius - stroke;
            canvas.drawLine(cx + inner * cos, cy + inner * sin, cx + outer * cos, cy + outer * sin, mPaint);
        }
    }
}
