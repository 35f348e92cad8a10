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

    private Activity context;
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
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A slot whose view was never set falls back to the blank item.
        if (mHeaderView != null && viewType == HEADER_VIEW) {
            return new HeaderVh(mHeaderView);
        }
        if (mMiddleView != null && viewType == MIDDLE_VIEW) {
            return new MiddleVh(mMiddleView);
        }
        if (mBottomView != null && viewType == BOTTOM_VIEW) {
            return new BottomVh(mBottomView);
        }
        return new MyViewHolder(inflater.inflate(R.layout.item_main_blank, parent, false));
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

    class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    class HeaderVh extends RecyclerView.ViewHolder {
        public HeaderVh(View itemView) {
            super(itemView);
        }
    }

    class MiddleVh extends RecyclerView.ViewHolder {
        public MiddleVh(View itemView) {
            super(itemView);
        }
    }

    class BottomVh extends RecyclerView.ViewHolder {
        public BottomVh(View itemView) {
            super(itemView);
        }
    }
}
