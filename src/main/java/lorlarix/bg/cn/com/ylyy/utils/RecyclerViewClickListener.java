/*
 * Feeds every touch of the RecyclerView into a GestureDetector. Its single-tap and long-press
 * callbacks find the row under the touch and report it, with its layout position, to the
 * OnItemClickListener.
 */
package lorlarix.bg.cn.com.ylyy.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports taps and long presses on the rows of a RecyclerView, with the row's position.
 */
public class RecyclerViewClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector mGestureDetector;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * type is the caller's mode name ("noOne"); the listener works the same for every mode.
     */
    public RecyclerViewClickListener(Context context, String type, final RecyclerView recyclerView, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // A touch between or below rows finds no child, and nothing is reported.
                if (childView != null) {
                    mListener.onItemClick(childView, recyclerView.getChildLayoutPosition(childView));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null) {
                    mListener.onItemLongClick(childView, recyclerView.getChildLayoutPosition(childView));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The event only goes to the detector. Returning false never takes the gesture from the
        // RecyclerView, so it still scrolls and rows still get their own touches.
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    /**
     * Left empty because intercept never returns true, so the RecyclerView does not send touches
     * here.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
