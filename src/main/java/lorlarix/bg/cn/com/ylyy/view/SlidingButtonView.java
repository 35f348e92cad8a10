/*
 * A horizontally scrolling row whose child with id tv_delete is revealed by swiping left; on
 * release the row snaps fully open or closed by a half-width rule. The listener hears of every
 * down and move and of each opening, and isOpen keeps the snapped state so it can be restored
 * after a layout change.
 */
package lorlarix.bg.cn.com.ylyy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import lorlarix.bg.cn.com.ylyy.R;

/**
 * 侧滑删除的条目：内容右边放删除按钮（id为tv_delete），左滑超过按钮一半宽度时展开，否则收回。
 */
public class SlidingButtonView extends HorizontalScrollView {
    private View mDeleteView;
    private int mScrollWidth;       //删除按钮的宽度
    private boolean isOpen = false;
    private IonSlidingButtonListener mListener;

    public SlidingButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mDeleteView = findViewById(R.id.tv_delete);
        // Re-read on every layout so a change in the button's width is picked up; without the
        // button the width is 0, and any release then counts as open because scrollX ≥ 0.
        mScrollWidth = mDeleteView == null ? 0 : mDeleteView.getWidth();
        if (changed) {
            scrollTo(isOpen ? mScrollWidth : 0, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mListener != null) {
                    mListener.onDownOrMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The base class handles the release first, and the snap then sets the final
                // position.
                super.onTouchEvent(ev);
                changeScrollx();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 松手时：滑过删除按钮一半就展开，否则收回
     */
    private void changeScrollx() {
        // Example: with a 240px button, releasing at scrollX 130 (≥ 120) opens the row, while 100
        // closes it.
        if (getScrollX() >= mScrollWidth / 2) {
            smoothScrollTo(mScrollWidth, 0);
            isOpen = true;
            if (mListener != null) {
                mListener.onMenuIsOpen(this);
            }
        } else {
            smoothScrollTo(0, 0);
            isOpen = false;
        }
    }

    public void closeMenu() {
        if (!isOpen) {
            return;
        }
        smoothScrollTo(0, 0);
        isOpen = false;
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        mListener = listener;
    }

    public interface IonSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(SlidingButtonView slidingButtonView);
    }
}
