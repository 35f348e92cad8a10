package lorlarix.bg.cn.com.ylyy.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lorlarix.bg.cn.com.ylyy.R;

/**
 * The filter popup of 在家做饭: three fixed rows built from views handed in by the caller, in the
 * order header (number of eaters), middle (tastes) and bottom (cooking styles).
 */
public class PopupNewTwoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER_VIEW = 0;
    private static final int MIDDLE_VIEW = 1;
    private static final int BOTTOM_VIEW = 2;
    private static final int NORMAL_VIEW = 3;

    private LayoutInflater inflater;
    private View mHeaderView;
    private View mMiddleView;
    private View mBottomView;

    public void setHeaderView(View mHeaderView) {
        this.mHeaderView = mHeaderView;
    }

    public void setMiddleView(View mMiddleView) {
        this.mMiddleView = mMiddleView;
    }

    public void setBottomView(View mBottomView) {
        this.mBottomView = mBottomView;
    }

    public PopupNewTwoAdapter(Activity context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A slot whose view was never set falls back to the blank item.
        if (mHeaderView != null && viewType == HEADER_VIEW) {
            return new SectionVh(mHeaderView);
        }
        if (mMiddleView != null && viewType == MIDDLE_VIEW) {
            return new SectionVh(mMiddleView);
        }
        if (mBottomView != null && viewType == BOTTOM_VIEW) {
            return new SectionVh(mBottomView);
        }
        return new SectionVh(inflater.inflate(R.layout.item_main_blank, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The supplied views come filled by the screen, so binding leaves them untouched.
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
            return MIDDLE_VIEW;
        } else if (position == 2) {
            return BOTTOM_VIEW;
        }
        return NORMAL_VIEW;
    }

    class SectionVh extends RecyclerView.ViewHolder {
        public SectionVh(View itemView) {
            super(itemView);
        }
    }
}
