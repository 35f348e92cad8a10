/*
 * Holds the shared state of a scale ruler (range, tick spacing, tick height, current value) and a
 * Scroller that subclasses drive. computeScroll moves the view along the Scroller each frame and,
 * once a fling has ended, asks the subclass to settle on a whole tick. onScaleChanged reports a
 * value to the listener only when it differs from the last one.
 */
package lorlarix.bg.cn.com.ylyy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

/**
 * 刻度尺的基类：刻度范围（min~max，每格为1）、格距、刻度高度，滚动和回调。
 * 滚到的刻度变化时通过OnScrollListener.onScaleScroll告诉调用者。
 */
public abstract class FoodBaseScaleView extends View {
    protected int mMin;         //最小刻度
    protected int mMax;         //最大刻度
    protected int mMargin;      //相邻两格的距离（px）
    protected int mHeight;      //长刻度的高度（px）
    protected int mScale;       //当前刻度
    protected Scroller mScroller;
    /**
     * Set by a subclass when it starts a fling; it tells computeScroll that a snap is still due
     * when the Scroller finishes, and is cleared before the snap so the snap's own scroll does not
     * trigger another.
     */
    protected boolean isFling;
    private OnScrollListener mScrollListener;

    public FoodBaseScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mMin = 0;
        mMax = 1000;
        mMargin = (int) (8 * density);
        mHeight = (int) (24 * density);
        // Starts equal to mMin, so a first scroll that lands on mMin is treated as no change and
        // not reported.
        mScale = mMin;
        mScroller = new Scroller(context);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    /**
     * 滚动到最近的整格
     */
    protected abstract void scrollToScale();

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        } else if (isFling) {
            isFling = false;
            scrollToScale();
        }
    }

    protected void onScaleChanged(int scale) {
        if (scale == mScale) {
            return;
        }
        mScale = scale;
        if (mScrollListener != null) {
            mScrollListener.onScaleScroll(scale);
        }
    }

    public interface OnScrollListener {
        void onScaleScroll(int scale);
    }
}
