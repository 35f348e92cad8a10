/*
 * A horizontal line at mid-height that grows outward from the center; scale is the drawn fraction
 * of the width, and each setter redraws at once. The default color and one-dp stroke hold until
 * setColor or setWangWidth replaces them.
 */
package lorlarix.bg.cn.com.ylyy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横线：从中间向两边伸展，scale为画出的比例（0~1）。
 */
public class WangLineView extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at 0, so nothing shows until setScale is called; values above 1 reach past the view's
     * width.
     */
    private float scale = 0;

    public WangLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFF333333);
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * @param colorRes 颜色资源id（R.color.xxx）
     */
    public void setColor(int colorRes) {
        mPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    /**
     * @param width 线宽（dp）
     */
    public void setWangWidth(int width) {
        mPaint.setStrokeWidth(width * getResources().getDisplayMetrics().density);
        invalidate();
    }

    public void setScale(float scale) {
        this.scale = scale;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: width 300 and scale 0.5 give half = 75, so the line runs from x 75 to 225.
        float half = getWidth() * scale / 2;
        float y = getHeight() / 2f;
        canvas.drawLine(getWidth() / 2f - half, y, getWidth() / 2f + half, y, mPaint);
    }
}
