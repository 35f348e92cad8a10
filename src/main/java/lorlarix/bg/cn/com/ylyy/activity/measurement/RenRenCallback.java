/*
 * An ItemTouchHelper callback for the card stack that OverLayCardLayoutManager lays out. Only the
 * last child, which is the top card, may be swiped, left or right; dragging to reorder is refused.
 * While the top card is swiped, onChildDraw rotates it and eases the cards below toward the next
 * level up, in step with how close the swipe is to its threshold. clearView puts the rotation
 * back. A finished swipe, or toLeft/toRight from buttons, reports the adapter position and
 * direction to OnSwipeListener. This class itself changes no data and runs no animation for the
 * button path.
 */
package lorlarix.bg.cn.com.ylyy.activity.measurement;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

/**
 * 叠放卡片的滑动：最上面的卡片可左右滑走（左=ItemTouchHelper.LEFT，右=RIGHT），
 * 滑动时卡片略微旋转，下面的卡片跟着放大上移。
 */
public class RenRenCallback extends ItemTouchHelper.Callback {
    private OnSwipeListener mSwipeListener;

    public void setSwipeListener(OnSwipeListener swipeListener) {
        mSwipeListener = swipeListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int childCount = recyclerView.getChildCount();
        // The top card is the last child because the layout manager adds views in position order.
        // Every other card gets no movement flags.
        if (childCount == 0 || recyclerView.getChildAt(childCount - 1) != viewHolder.itemView) {
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (mSwipeListener != null) {
            mSwipeListener.onSwiped(viewHolder.getAdapterPosition(), direction);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // The threshold is in pixels: with ItemTouchHelper's default fraction of 0.5, a 1000px
        // list gives 500. A dX of -250 then gives a fraction of 0.5.
        float threshold = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
        float fraction = threshold == 0 ? 0 : Math.min(1, Math.abs(dX) / threshold);
        // The rotation reaches 15 degrees at a full-width drag, so dX 500 of 1000 gives 7.5
        // degrees. Math.max(1, ...) avoids dividing by zero before layout.
        viewHolder.itemView.setRotation(15 * dX / Math.max(1, recyclerView.getWidth()));
        //下面的卡片向上一层靠拢
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            View child = recyclerView.getChildAt(i);
            int level = Math.min(childCount - 1 - i, OverLayCardLayoutManager.MAX_SHOW_COUNT - 2);
            // Only cards whose level was not capped move. With four children, the bottom one (raw
            // level 3, capped to 2) stays put, while the ones at levels 2 and 1 shift up by the
            // fraction. At fraction 1, level 2 reaches a scale of 0.95.
            float move = level == childCount - 1 - i ? fraction : 0;
            child.setScaleX(1 - OverLayCardLayoutManager.SCALE_GAP * (level - move));
            child.setScaleY(1 - OverLayCardLayoutManager.SCALE_GAP * (level - move));
            child.setTranslationY(OverLayCardLayoutManager.TRANS_Y_GAP * (level - move));
        }
        if (mSwipeListener != null) {
            // Called on every draw frame with the raw horizontal offset, so the listener can
            // follow the drag.
            mSwipeListener.onSwipeTo(viewHolder, dX);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // onChildDraw set the rotation, so it is reset here once the swipe ends or is cancelled;
        // super handles the translation.
        viewHolder.itemView.setRotation(0);
    }

    /**
     * 按钮：把最上面的卡片当作左滑
     */
    public void toLeft(RecyclerView recyclerView) {
        swipeTop(recyclerView, ItemTouchHelper.LEFT);
    }

    /**
     * 按钮：把最上面的卡片当作右滑
     */
    public void toRight(RecyclerView recyclerView) {
        swipeTop(recyclerView, ItemTouchHelper.RIGHT);
    }

    private void swipeTop(RecyclerView recyclerView, int direction) {
        int childCount = recyclerView.getChildCount();
        // Does nothing on an empty list or when no listener is set.
        if (childCount == 0 || mSwipeListener == null) {
            return;
        }
        View top = recyclerView.getChildAt(childCount - 1);
        // Reports the top child's position as a swipe, without moving the view; the listener is
        // left to change the data.
        mSwipeListener.onSwiped(recyclerView.getChildAdapterPosition(top), direction);
    }

    public interface OnSwipeListener {
        void onSwiped(int adapterPosition, int direction);

        void onSwipeTo(RecyclerView.ViewHolder viewHolder, float offset);
    }
}
