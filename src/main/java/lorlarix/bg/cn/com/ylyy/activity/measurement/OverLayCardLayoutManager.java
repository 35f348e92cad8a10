/*
 * Lays out at most the last MAX_SHOW_COUNT adapter items, each centered in the RecyclerView. They
 * are added in position order, so the last item is drawn on top. Each level below the top shrinks
 * a card by SCALE_GAP and moves it down by TRANS_Y_GAP. RenRenCallback reads these same constants
 * to shift the cards while a swipe is in progress.
 */
package lorlarix.bg.cn.com.ylyy.activity.measurement;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 卡片叠放：所有卡片居中叠在一起，最后一个位置的卡片在最上面，
 * 下面的卡片依次缩小、下移，最多露出MAX_SHOW_COUNT张。
 */
public class OverLayCardLayoutManager extends RecyclerView.LayoutManager {
    public static final int MAX_SHOW_COUNT = 4;
    public static final float SCALE_GAP = 0.05f;
    /**
     * Static and set only by the constructor as 12dp in pixels. Every instance shares it, and it
     * stays 0 until a manager has been constructed.
     */
    public static int TRANS_Y_GAP;

    public OverLayCardLayoutManager(Context context) {
        TRANS_Y_GAP = (int) (12 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every layout pass scraps all attached views and rebuilds the stack from scratch.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        // With 10 items, positions 6 to 9 are laid out; with fewer than four items, all are.
        int bottomPosition = Math.max(0, itemCount - MAX_SHOW_COUNT);
        for (int position = bottomPosition; position < itemCount; position++) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int left = (getWidth() - getDecoratedMeasuredWidth(view)) / 2;
            int top = (getHeight() - getDecoratedMeasuredHeight(view)) / 2;
            layoutDecoratedWithMargins(view, left, top, left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view));
            //level 0 在最上面
            int level = Math.min(itemCount - 1 - position, MAX_SHOW_COUNT - 2);
            view.setScaleX(1 - SCALE_GAP * level);
            view.setScaleY(1 - SCALE_GAP * level);
            view.setTranslationY(TRANS_Y_GAP * level);
            // Clears any offset or rotation a view kept from an earlier swipe before it is reused
            // in the stack.
            view.setTranslationX(0);
            view.setRotation(0);
        }
    }
}
