/*
 * Lays out a fixed six-row list in which each row is a whole View supplied by the caller through a
 * setter, not built from data. getItemViewType maps each position from 0 to 5 to its own type
 * constant, onCreateViewHolder wraps the matching supplied view, and binding does nothing, so each
 * row shows whatever the caller last set on that view. The setters have to run before the list
 * first creates its holders; a view that is still null at that point gets the blank layout
 * instead.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lorlarix.bg.cn.com.ylyy.R;

/**
 * 营养分析结果页：六行固定界面，都由调用方传入。顺序为推荐菜(zero)、推荐菜列表(footer)、
 * 饼图(header)、标题(two)、营养素柱状图(three)、底部推荐(bottom)。未设置的一行显示空白布局。
 */
public class CountTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constants are only distinct keys; the on-screen order comes from getItemViewType, not
     * from these numbers.
     */
    private static final int HEADER_VIEW = 0;
    private static final int NORMAL_VIEW = 1;
    private static final int Tail_VIEW = 2;
    private static final int Three_view = 3;
    private static final int Two_view = 4;
    private static final int Zero_view = 5;
    private static final int Bottom_view = 6;

    private View mHeaderView, mFooterView, mThreeView, mTwoView, mZeroView, mBottomView;
    private LayoutInflater inflater;

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
    }

    public void setThreeView(View mThreeView) {
        this.mThreeView = mThreeView;
    }

    public void setTwoView(View mTwoView) {
        this.mTwoView = mTwoView;
    }

    public void setZeroView(View mZeroView) {
        this.mZeroView = mZeroView;
    }

    public void setBottomView(View mBottomView) {
        this.mBottomView = mBottomView;
    }

    public CountTypeAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == HEADER_VIEW) {
            return new SectionVh(mHeaderView);
        }
        if (mFooterView != null && viewType == Tail_VIEW) {
            return new SectionVh(mFooterView);
        }
        if (mThreeView != null && viewType == Three_view) {
            return new SectionVh(mThreeView);
        }
        if (mTwoView != null && viewType == Two_view) {
            return new SectionVh(mTwoView);
        }
        if (mZeroView != null && viewType == Zero_view) {
            return new SectionVh(mZeroView);
        }
        if (mBottomView != null && viewType == Bottom_view) {
            return new SectionVh(mBottomView);
        }
        // Reached for a type whose view is null, and for NORMAL_VIEW, which no position below 6
        // produces.
        return new SectionVh(inflater.inflate(R.layout.item_main_blank, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return Zero_view;
        } else if (position == 1) {
            return Tail_VIEW;
        } else if (position == 2) {
            return HEADER_VIEW;
        } else if (position == 3) {
            return Two_view;
        } else if (position == 4) {
            return Three_view;
        } else if (position == 5) {
            return Bottom_view;
        } else {
            // Not reached while getItemCount returns 6.
            return NORMAL_VIEW;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each row shows its supplied view; the caller fills it in place.
    }

    @Override
    public int getItemCount() {
        // A fixed count; raising it needs a new position case in getItemViewType, or the extra
        // rows fall to NORMAL_VIEW and show blank.
        return 6;
    }

    class SectionVh extends RecyclerView.ViewHolder {
        public SectionVh(View convertView) {
            super(convertView);
        }
    }
}
