/*
 * Plots integer values as a line chart over a five-line horizontal grid, with x-axis labels below
 * and each value written above its point. setData replaces values and labels, and start animates a
 * progress from 0 to 1 over one second that onDraw uses to reveal the line from left to right.
 * Values are scaled against the largest one, so the top grid line stands for that maximum and zero
 * sits on the bottom line.
 */
package lorlarix.bg.cn.com.ylyy.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 折线图：setData传入各点的数值和横轴文字，start()后折线从左到右画出。
 */
public class DoubleLineChatView extends View {
    private static final int GRID_COUNT = 4;    //横向网格份数
    private int[] mData = new int[0];
    private String[] mTextX = new String[0];
    /**
     * Stays 0 until start runs, so after setData alone only the first point and its label are
     * drawn.
     */
    private float progress = 0;                 //画出的比例 0~1
    private Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mGridPaint = new Paint();
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DoubleLineChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mLinePaint.setColor(0xFF3C8CF0);
        mLinePaint.setStrokeWidth(2 * density);
        mGridPaint.setColor(0xFFE5E5E5);
        mGridPaint.setStrokeWidth(density);
        mTextPaint.setColor(0xFF666666);
        mTextPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * textX may be shorter than data; only as many labels are drawn as both arrays have.
     */
    public void setData(int[] data, String[] textX) {
        mData = data;
        mTextX = textX;
        invalidate();
    }

    /**
     * On each frame the animated fraction is stored and the view redrawn; onDraw does the
     * revealing.
     */
    public void start() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mData.length;
        if (count == 0) {
            return;
        }
        float textHeight = mTextPaint.getTextSize();
        //左右留出半个横轴文字的宽度
        float side = textHeight;
        for (String text : mTextX) {
            side = Math.max(side, mTextPaint.measureText(text) / 2);
        }
        float left = getPaddingLeft() + side;
        float right = getWidth() - getPaddingRight() - side;
        float top = getPaddingTop() + textHeight * 2;
        float bottom = getHeight() - getPaddingBottom() - textHeight * 2;
        // Starting at 1 keeps the division below from being by zero when every value is zero.
        int max = 1;
        for (int value : mData) {
            max = Math.max(max, value);
        }
        for (int i = 0; i <= GRID_COUNT; i++) {
            float y = top + (bottom - top) * i / GRID_COUNT;
            canvas.drawLine(left, y, right, y, mGridPaint);
        }
        // With a single value stepX is 0 and the point sits at the left edge.
        float stepX = count > 1 ? (right - left) / (count - 1) : 0;
        for (int i = 0; i < count && i < mTextX.length; i++) {
            canvas.drawText(mTextX[i], left + stepX * i, bottom + textHeight * 1.5f, mTextPaint);
        }
        //已画到的位置（按点数计）
        float shown = progress * (count - 1);
        for (int i = 0; i < count; i++) {
            float x = left + stepX * i;
            float y = bottom - (bottom - top) * mData[i] / max;
            if (i > shown) {
                break;
            }
            canvas.drawCircle(x, y, mLinePaint.getStrokeWidth() * 1.5f, mLinePaint);
            canvas.drawText(String.valueOf(mData[i]), x, y - textHeight * 0.6f, mTextPaint);
            if (i + 1 < count) {
                float part = Math.min(1, shown - i);
                float nextX = left + stepX * (i + 1);
                float nextY = bottom - (bottom - top) * mData[i + 1] / max;
                canvas.drawLine(x, y, x + (nextX - x) * part, y + (nextY - y) * part, mLinePaint);
            }
        }
    }
}
