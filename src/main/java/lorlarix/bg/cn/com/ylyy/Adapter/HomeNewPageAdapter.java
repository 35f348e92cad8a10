/*
 * Drives a home page list of three fixed rows whose views are built elsewhere and handed in
 * through setters: position 0 shows the header view, 1 the first middle view and 2 the fourth.
 * onCreateViewHolder wraps the supplied view for the requested type and falls back to an inflated
 * blank item when that view is still null, so the setters must run before the RecyclerView first
 * creates holders. The supplied views arrive filled in and are not bound here. getRealPosition
 * subtracts 1, 2 or 3 from a holder's layout position, depending on its range.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import lorlarix.bg.cn.com.ylyy.R;

/**
 * 首页的adapter
 */

public class HomeNewPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private OnClickListener mItemClickListener;
    /**
     * Views supplied by the hosting screen; each is used directly as a holder's itemView.
     */
    private View mHeaderView, mMiddleView, mMiddleView2,mMiddleView3,mMiddleView4,mMiddleView5;
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int HEADER_VIEW = 0;
    private static final int NORMAL_VIEW = 1;
    private static final int TYPE_MIDDLE = 2;
    private static final int TYPE_MIDDLE_TWO = 3;
    private static final int TYPE_MIDDLE_Three = 4;
    private static final int TYPE_MIDDLE_Four = 5;
    private static final int TYPE_MIDDLE_Five = 6;

    public void setItemClickListener(OnClickListener listener) {
        mItemClickListener = listener;
    }

    interface OnClickListener {
        void onItemClick(View view, int position);
    }

    public void setThreeView(View ThreeView) {
        this.mMiddleView3 = ThreeView;
    }
    public void setFourView(View FourView) {
        this.mMiddleView4 = FourView;
    }
    public void setFiveView(View FiveView) {
        this.mMiddleView5 = FiveView;
    }
    public void setHeaderView(View HeaderView) {
        this.mHeaderView = HeaderView;
    }
    public void setMiddleView(View mTabMidView) {
        this.mMiddleView = mTabMidView;
    }
    public void setMiddleView2(View mTabMidView2) {
        this.mMiddleView2 = mTabMidView2;
    }
    public HomeNewPageAdapter(Context context) {
        mContext = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each supplied view is reused as it is. A type whose view is still null falls through to
        // the blank item at the end.
        if (mHeaderView != null && viewType == HEADER_VIEW) {
            return new HeaderVh(mHeaderView);
        }
        if (mMiddleView != null && viewType == TYPE_MIDDLE) {
            return new MiddleOneVh(mMiddleView);
        }
        if (mMiddleView2 != null && viewType == TYPE_MIDDLE_TWO) {
            return new MiddleTwoVh(mMiddleView2);
        }
        if (mMiddleView3 != null && viewType == TYPE_MIDDLE_Three) {
            return new MiddleThreeVh(mMiddleView3);
        }
        if (mMiddleView4 != null && viewType == TYPE_MIDDLE_Four) {
            return new MiddleFourVh(mMiddleView4);
        }
        if (mMiddleView5 != null && viewType == TYPE_MIDDLE_Five) {
            return new MiddleFiveVh(mMiddleView5);
        }
        // Inflated with no parent, so the layout root's layout_ attributes are not applied and
        // RecyclerView assigns default layout params.
        return new MyVh(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_blank,
                null, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Header and first middle rows come ready-made from the caller, so binding returns without
        // changing them.
        if (getItemViewType(position) == HEADER_VIEW) {
            if (holder instanceof HeaderVh) {
            }
            return;
        } else if (getItemViewType(position) == TYPE_MIDDLE) {
            if (holder instanceof MiddleOneVh) {
            }
            return;
        } else if (getItemViewType(position) == NORMAL_VIEW) {
            if (holder instanceof MiddleOneVh) {
                ((MyVh) holder).ll_food_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
            return;
        }

    }

    /**
     * @param holder
     * @return 真实位置
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // Worked numbers: layout position 3 gives 2, 7 gives 5 and 12 gives 9; position 5 matches
        // neither range test and also gives 2.
        int position = holder.getLayoutPosition();
        if (position < 5) {
            return position - 1;
        }
        if (position > 5 && position < 10) {
            return position - 2;
        }
        return position - 3;
    }
    @Override
    public int getItemCount() {
        // Always three rows, so getItemViewType is only asked for positions 0, 1 and 2; the
        // branches for 3, 4 and NORMAL_VIEW apply only if this count grows.
        return 3;
    }
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_VIEW;
        }  else if (position == 2) {
            return TYPE_MIDDLE_Four;
        } else if (position == 1) {
            return TYPE_MIDDLE;
        } else if (position == 3) {
            return TYPE_MIDDLE_TWO;
        }  else if (position == 4) {
            return TYPE_MIDDLE_Five;
        }
        return NORMAL_VIEW;
    }
    class HeaderVh extends RecyclerView.ViewHolder {

        public HeaderVh(View mHeaderView) {
            super(mHeaderView);
        }
    }

    class MiddleOneVh extends RecyclerView.ViewHolder {

        public MiddleOneVh(View mMiddleView) {
            super(mMiddleView);

        }
    }

    class MiddleTwoVh extends RecyclerView.ViewHolder {

        public MiddleTwoVh(View mTabMidView2) {
            super(mTabMidView2);

        }
    }

    class MiddleThreeVh extends RecyclerView.ViewHolder {

        public MiddleThreeVh(View mThreeView) {
            super(mThreeView);

        }
    }
    class MiddleFourVh extends RecyclerView.ViewHolder {
        public MiddleFourVh(View mFourView) {
            super(mFourView);

        }
    }
    class MiddleFiveVh extends RecyclerView.ViewHolder {
        public MiddleFiveVh(View mFiveView) {
            super(mFiveView);

        }
    }

    /**
     * Holder for the blank fallback row; ll_food_details is looked up in the item_main_blank
     * layout.
     */
    class MyVh extends RecyclerView.ViewHolder {
        LinearLayout ll_food_details;

        public MyVh(View view) {
            super(view);
            ll_food_details = (LinearLayout) view.findViewById(R.id.ll_food_details);

        }
    }
}
