/*
 * A layout that follows a finger once it has moved past the touch slop, staying inside its
 * parent's bounds, while a touch that stays within the slop goes to the normal RelativeLayout
 * handling so a tap still clicks. The position is changed by calling layout() directly, and the
 * toGet methods return the current bounds.
 */
package lorlarix.bg.cn.com.ylyy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * 可拖动的布局：手指拖动时跟着移动（不出父布局），只点一下不移动时照常触发点击。
 */
public class MoveView extends RelativeLayout {
    private float lastX, lastY;
    private boolean isMoved;
    private int touchSlop;

    public MoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are on the screen, so they do not shift as the view itself
                // moves, which local coordinates would.
                lastX = event.getRawX();
                lastY = event.getRawY();
                isMoved = false;
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                // Until the finger leaves the slop, moves are consumed without reaching the base
                // handling.
                if (!isMoved && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    return true;
                }
                if (!isMoved) {
                    isMoved = true;
                    //开始拖动后取消按下状态，抬起时不再算点击
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                View parent = (View) getParent();
                // Example: parent 1080 wide, view 200 wide, left 900 and dx +50 give min(880, 950)
                // = 880, so the view stops at the right edge.
                int left = (int) Math.max(0, Math.min(parent.getWidth() - getWidth(), getLeft() + dx));
                int top = (int) Math.max(0, Math.min(parent.getHeight() - getHeight(), getTop() + dy));
                layout(left, top, left + getWidth(), top + getHeight());
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            default:
                // After a drag, UP and other events are consumed here so no click fires.
                if (isMoved) {
                    return true;
                }
                return super.onTouchEvent(event);
        }
    }

    public int toGetLeft() {
        return getLeft();
    }

    public int toGetTop() {
        return getTop();
    }

    public int toGetRight() {
        return getRight();
    }

    public int toGetBottom() {
        return getBottom();
    }
}
