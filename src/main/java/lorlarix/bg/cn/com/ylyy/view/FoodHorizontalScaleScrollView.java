/*
 * Draws a horizontal ruler from mMin to mMax whose ticks slide under a pointer fixed at the view's
 * center; scroll position 0 puts mMin under the pointer, and each mMargin pixels of scroll move
 * one value. A drag scrolls within that range, and on release the ruler either flings through the
 * Scroller or snaps to the nearest tick. onScrollChanged turns every scroll position into a value
 * for the base class to report.
 */
package lorlarix.bg.cn.com.ylyy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * 水平刻度尺：中间的指针不动，左右拖动刻度，每10格一个长刻度并标数字。
 */
public class FoodHorizontalScaleScrollView extends FoodBaseScaleView {
    private Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private VelocityTracker mVelocityTracker;
    private int mMinFlingVelocity;
    private float mLastX;

    public FoodHorizontalScaleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mLinePaint.setColor(0xFF999999);
        mLinePaint.setStrokeWidth(density);
        mTextPaint.setColor(0xFF333333);
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mPointerPaint.setColor(0xFF4DB6AC);
        mPointerPaint.setStrokeWidth(3 * density);
        mMinFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height covers the long tick plus two text sizes for its label, plus padding; the width
        // takes what the parent offers.
        int height = (int) (mHeight + mTextPaint.getTextSize() * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private int getMaxScrollX() {
        // With the default range 0 to 1000 and 8dp spacing at density 3 (24px), the maximum scroll
        // is 24000px.
        return (mMax - mMin) * mMargin;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int center = getWidth() / 2;
        int scrollX = getScrollX();
        float baseY = getHeight() - getPaddingBottom();
        //只画看得见的刻度
        int first = Math.max(mMin, mMin + (scrollX - center) / mMargin - 1);
        int last = Math.min(mMax, mMin + (scrollX + center) / mMargin + 1);
        canvas.drawLine(center + (first - mMin) * mMargin, baseY, center + (last - mMin) * mMargin, baseY, mLinePaint);
        for (int i = first; i <= last; i++) {
            float x = center + (i - mMin) * mMargin;
            float h;
            // The test uses the value itself, not its offset from mMin, so labels fall on
            // multiples of 10 even when mMin is not one; multiples of 5 get a 70% tick, the rest
            // 40%.
            if (i % 10 == 0) {
                h = mHeight;
                canvas.drawText(String.valueOf(i), x, baseY - mHeight - mTextPaint.getTextSize() / 2, mTextPaint);
            } else if (i % 5 == 0) {
                h = mHeight * 0.7f;
            } else {
                h = mHeight * 0.4f;
            }
            canvas.drawLine(x, baseY, x, baseY - h, mLinePaint);
        }
        //中间的指针
        canvas.drawLine(scrollX + center, baseY, scrollX + center, baseY - mHeight * 1.2f, mPointerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                isFling = false;
                mLastX = event.getX();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger right raises event x and lowers the scroll, so the ticks
                // follow the finger; the result is clamped to 0 through getMaxScrollX().
                int x = getScrollX() + (int) (mLastX - event.getX());
                scrollTo(Math.max(0, Math.min(getMaxScrollX(), x)), 0);
                mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) mVelocityTracker.getXVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    isFling = true;
                    // The velocity is negated because a rightward finger means scrolling back; the
                    // fling limits match the drag clamp, and isFling makes computeScroll snap when
                    // it stops.
                    mScroller.fling(getScrollX(), 0, -velocity, 0, 0, getMaxScrollX(), 0, 0);
                    invalidate();
                } else {
                    scrollToScale();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void scrollToScale() {
        // Example: mMargin 24 and scrollX 130 give 5.42, rounded to 5, so target 120 and a 200ms
        // scroll back by 10px.
        int target = Math.round((float) getScrollX() / mMargin) * mMargin;
        mScroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Example: l = 130 with mMargin 24 reports mMin + 5; values are reported during drags and
        // flings, not only after snapping.
        onScaleChanged(mMin + Math.round((float) l / mMargin));
    }
}
