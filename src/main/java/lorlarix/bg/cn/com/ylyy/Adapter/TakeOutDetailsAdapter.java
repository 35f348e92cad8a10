/*
 * Lays out a detail screen as exactly four rows, each backed by a view the caller supplies through
 * a setter. getItemViewType maps position 0 to Zero_view, 1 to Tail_VIEW, 2 to Two_view and 3 to
 * Three_view, and onCreateViewHolder wraps the matching supplied view in a holder. The setters
 * must run before the list first creates its holders, because a type whose view is still null
 * falls back to a blank inflated row. showView separately adds a CustomHistogram chart to a given
 * LinearLayout.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.assess.CustomHistogram;

public class TakeOutDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER_VIEW = 0;
    private static final int NORMAL_VIEW = 1;
    private static final int Tail_VIEW = 2;
    private static final int Three_view = 3;
    private static final int Two_view = 4;
    private static final int Zero_view = 5;
    private static final int Bottom_view = 6;


    /**
     * Each supplied view is used directly as a row rather than inflated, and since a view can have
     * only one parent, each one appears at a single position.
     */
    private View mHeaderView, mFooterView, mThreeView, mTwoView, mZeroView, mBottomView;
    private Context context;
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

    /**
     * No list is passed in; the row count is fixed in getItemCount.
     */
    public TakeOutDetailsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The checks go by type and need the matching view to be set; any other case, including a
        // type whose view is null, inflates the blank item layout.
        if (mHeaderView != null && viewType == HEADER_VIEW) {
            return new HeaderVh(mHeaderView);
        }
        if (mFooterView != null && viewType == Tail_VIEW) {
            return new FooterVh(mFooterView);
        }
        if (mThreeView != null && viewType == Three_view) {
            return new ThreeVh(mThreeView);
        }
        if (mTwoView != null && viewType == Two_view) {
            return new TwoVh(mTwoView);
        }
        if (mZeroView != null && viewType == Zero_view) {
            return new ZeroVh(mZeroView);
        }
        return new MyViewHolder(inflater.inflate(R.layout.item_main_blank, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // The mapping is fixed by position; positions from 4 up would be NORMAL_VIEW, but
        // getItemCount stops at 4.
        if (position == 0) {
            return Zero_view;
        } else if (position == 1) {
            return Tail_VIEW;
        } else if (position == 2) {
            return Two_view;
        } else if (position == 3) {
            return Three_view;
        } else {
            return NORMAL_VIEW;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch pairs a view type with its holder class and writes nothing, so the rows show
        // the supplied views as they are.
        if (getItemViewType(position) == HEADER_VIEW) {
            if (holder instanceof HeaderVh) {

            }
        } else if (getItemViewType(position) == Zero_view) {
            if (holder instanceof ZeroVh) {

            }
        } else if (getItemViewType(position) == NORMAL_VIEW) {
            if (holder instanceof MyViewHolder) {

            }
        } else if (getItemViewType(position) == Tail_VIEW) {
            if (holder instanceof FooterVh) {

            }
        } else if (getItemViewType(position) == Three_view) {
            if (holder instanceof ThreeVh) {

            }
        } else if (getItemViewType(position) == Two_view) {
            if (holder instanceof TwoVh) {

            }
        } else if (getItemViewType(position) == Bottom_view) {
            if (holder instanceof BottomVh) {

            }
        }
    }

    public void showView(double proportion, LinearLayout environment, int type,
                         float assess_two, double calorie, int status) {
        // Builds a CustomHistogram from the proportion, assess_two, calorie and status values with
        // a true flag. It appends the chart to the given layout at full width and at a height read
        // from a dimension resource.
        CustomHistogram view = new CustomHistogram(context, proportion, true, assess_two, calorie, status);
        environment.addView(view, new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.more_head_texttop)));
    }

    private void setInsertLvHeight(MyViewHolder holder, CountChildAdapter children) {
    }

    @Override
    public int getItemCount() {
        // There are always four rows, one for each position mapped in getItemViewType.
        return 4;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Looks up tv_score inside the supplied header view once, when the holder is made.
     */
    class HeaderVh extends RecyclerView.ViewHolder {

        private TextView tv_score;

        public HeaderVh(View convertView) {
            super(convertView);
            tv_score = (TextView) convertView.findViewById(R.id.tv_score);
        }
    }

    class ZeroVh extends RecyclerView.ViewHolder {

        public ZeroVh(View convertView) {
            super(convertView);
        }
    }

    class FooterVh extends RecyclerView.ViewHolder {
        public FooterVh(View convertView) {
            super(convertView);
        }
    }

    class ThreeVh extends RecyclerView.ViewHolder {
        public ThreeVh(View convertView) {
            super(convertView);
        }
    }

    class TwoVh extends RecyclerView.ViewHolder {
        public TwoVh(View convertView) {
            super(convertView);
        }
    }

    class BottomVh extends RecyclerView.ViewHolder {
        public BottomVh(View convertView) {
            super(convertView);
        }
    }

}
