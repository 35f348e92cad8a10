/*
 * Shows two fixed rows, each the whole View a caller handed in, with position 0 mapped to the
 * header type and position 1 to the body type. onCreateViewHolder wraps the stored view for its
 * type, and binding does nothing. The setters must therefore be called before the list creates its
 * holders, or the blank layout appears in their place.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lorlarix.bg.cn.com.ylyy.R;

/**
 * 营养评测资料页：两行，顶部界面和资料填写界面，都由调用方传入
 */
public class MeasurementDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER_VIEW = 0;//顶部界面
    private static final int BODY_VIEW = 1;//资料界面
    /**
     * No position below getItemCount yields this type, so it can only reach the blank fallback.
     */
    private static final int NORMAL_VIEW = 2;

    private View mHeaderView, mBodyView;

    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
    }

    public void setBodyView(View bodyView) {
        this.mBodyView = bodyView;
    }

    /**
     * The context is not kept; the blank row inflates from the parent's context instead.
     */
    public MeasurementDataAdapter(Context context) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == HEADER_VIEW) {
            return new SectionVh(mHeaderView);
        }
        if (mBodyView != null && viewType == BODY_VIEW) {
            return new SectionVh(mBodyView);
        }
        // A row whose view was never set shows the blank layout.
        return new SectionVh(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_blank, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The views arrive ready-made; the caller fills them in place.
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_VIEW;
        }
        if (position == 1) {
            return BODY_VIEW;
        }
        return NORMAL_VIEW;
    }

    class SectionVh extends RecyclerView.ViewHolder {
        public SectionVh(View itemView) {
            super(itemView);
        }
    }
}
