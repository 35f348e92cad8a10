package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lorlarix.bg.cn.com.ylyy.R;

/**
 * 分析记录的adapter: three fixed rows built from views handed in by the caller, in the order
 * header (date, time slots, result and foods), footer (BMI) and three (nutrient list).
 */
public class NutrientHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER_VIEW = 0;
    private static final int NORMAL_VIEW = 1;
    private static final int Tail_VIEW = 2;
    private static final int Three_view = 3;

    private LayoutInflater inflater;
    private View mHeaderView, mFooterView, mThreeView;

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
    }

    public void setThree(View threeView) {
        mThreeView = threeView;
    }

    public NutrientHistoryAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A slot whose view was never set falls back to the blank item.
        if (mHeaderView != null && viewType == HEADER_VIEW) {
            return new SectionVh(mHeaderView);
        }
        if (mFooterView != null && viewType == Tail_VIEW) {
            return new SectionVh(mFooterView);
        }
        if (mThreeView != null && viewType == Three_view) {
            return new SectionVh(mThreeView);
        }
        return new SectionVh(inflater.inflate(R.layout.item_main_blank, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The supplied views are filled by the screen itself, so binding leaves them untouched.
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_VIEW;
        } else if (position == 1) {
            return Tail_VIEW;
        } else if (position == 2) {
            return Three_view;
        }
        return NORMAL_VIEW;
    }

    class SectionVh extends RecyclerView.ViewHolder {
        public SectionVh(View itemView) {
            super(itemView);
        }
    }
}
