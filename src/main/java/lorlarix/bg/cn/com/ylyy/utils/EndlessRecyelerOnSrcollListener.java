/*
 * Tracks the adapter's item count. loading is set after each request and cleared only when a later
 * scroll sees more items than previousTotal, so each growth allows one more onLoadMore.
 */
package lorlarix.bg.cn.com.ylyy.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore with the next page number once the list is scrolled to its last item. It asks
 * again only after the list has grown.
 */
public abstract class EndlessRecyelerOnSrcollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager mLinearLayoutManager;
    private int previousTotal = 0;
    private boolean loading = true;
    private int currentPage = 1;

    public EndlessRecyelerOnSrcollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = mLinearLayoutManager.getItemCount();
        int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        // previousTotal starts at 0, so the first scroll that finds any items clears the initial
        // loading flag.
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // The end is reached when the items beyond the visible ones fit within the first visible
        // position. currentPage starts at 1, so the first request is for page 2.
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public abstract void onLoadMore(int current_page);
}
