/*
 * Builds a details screen out of views the caller supplies. Each setter stores one prepared view,
 * getItemViewType maps positions 0 to 4 to fixed view types, and onCreateViewHolder wraps the
 * matching stored view in an empty holder. The setters need to run before the list first asks for
 * rows: the header and first fill view occupy positions 0 and 1, and the fourth view decides
 * whether a third row exists. When the view for a requested type was never set, a blank
 * item_main_blank row is inflated instead.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import lorlarix.bg.cn.com.ylyy.R;

public class FridgeFoodDetailsAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /*自定义索引*/
    private static final int HEADER_VIEW = 0;//顶部界面
    /**
     * The type ids are not in display order. Position 2 uses TYPE_MIDDLE_Four (5), and position 3
     * uses TYPE_MIDDLE_TWO (3).
     */
    private static final int TYPE_MIDDLE = 2;
    private static final int TYPE_MIDDLE_Three = 4;
    private static final int TYPE_MIDDLE_Four = 5;//第四个界面
    private static final int TYPE_MIDDLE_TWO = 3;
    private static final int TYPE_MIDDLE_Five = 6;
    private static final int NORMAL_VIEW = 1;//实际界面列表

    private Context mContext;
    private OnClickListener mItemClickListener;
    private View mHeaderView;//顶部界面
    private View mMiddleView;//第一个填充界面
    private View mMiddleView2;//第二个填充界面
    private View mMiddleView3;
    private View mMiddleView4;//四布局
    private View mMiddleView5;

    /**
     * Each setter only stores the view and never notifies the RecyclerView, so a change made after
     * the list is shown needs a refresh from the caller.
     */
    public void setThreeView(View mMiddleView3) {
        this.mMiddleView3 = mMiddleView3;
    }

    /**
     * Setting this view also raises getItemCount from 2 to 3.
     */
    public void setFourView(View mMiddleView4) {
        this.mMiddleView4 = mMiddleView4;
    }

    public void setFiveView(View mMiddleView5) {
        this.mMiddleView5 = mMiddleView5;
    }

    public void setHeaderView(View view) {
        this.mHeaderView = view;
    }

    public void setMiddleView(View view) {
        this.mMiddleView = view;
    }

    public void setMiddleView2(View view) {
        this.mMiddleView2 = view;
    }

    public FridgeFoodDetailsAllAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stored views are wrapped directly rather than inflated, so the holder classes carry no
     * fields. The checks run in order, and a type only matches when its view is set.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建顶部布局
        if (mHeaderView != null && viewType == HEADER_VIEW) {
            return new HeaderVh(mHeaderView);
        }
        //创建第一个填充菜单
        if (mMiddleView != null && viewType == TYPE_MIDDLE) {
            return new MiddleOneVh(mMiddleView);
        }
        //创建第二个填充菜单
        if (mMiddleView2 != null && viewType == TYPE_MIDDLE_TWO) {
            return new MiddleTwoVh(mMiddleView2);
        }
        //创建第三个填充菜单
        if (mMiddleView3 != null && viewType == TYPE_MIDDLE_Three) {
            return new MiddleThreeVh(mMiddleView3);
        }
        //创建第四个菜单
        if (mMiddleView4 != null && viewType == TYPE_MIDDLE_Four) {
            return new MiddleFourVh(mMiddleView4);
        }
        //创建第五个菜单
        if (mMiddleView5 != null && viewType == TYPE_MIDDLE_Five) {
            return new MiddleFiveVh(mMiddleView5);
        }
        // Fallback for NORMAL_VIEW or for any type whose view is unset. For example, if
        // setMiddleView was never called, position 1 gets this blank row. The null root means the
        // layout's own root parameters are not resolved against parent.
        return new MyVh(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_main_blank, null, false));
    }

    /**
     * The header and fill views are not touched during binding; only positions typed NORMAL_VIEW
     * are examined.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //如果是不是顶部的或者不是第一和第二菜单
        if (getItemViewType(position) == NORMAL_VIEW) {
            //如果是第一个填充界面的类型
            if (holder instanceof MiddleOneVh) {
                ((MyVh) holder).ll_food_details.setOnClickListener(new View.OnClickListener() {//食材基本信息
                    @Override
                    public void onClick(View v) {
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        // Position 0 is the header and position 1 the first fill view; position 2 (the fourth
        // view) is shown only when one was set. The other types are mapped but not shown.
        return mMiddleView4 != null ? 3 : 2;
    }

    /**
     * Traced with the fourth view set, the three rows get HEADER_VIEW (0), TYPE_MIDDLE (2) and
     * TYPE_MIDDLE_Four (5). Position 5 and above would map to NORMAL_VIEW.
     */
    @Override
    public int getItemViewType(int position) {
        //第一个界面的时候
        if (position == 0) {
            return HEADER_VIEW;
        }
        if (position == 1) {
            return TYPE_MIDDLE;
        }
        if (position == 2) {
            return TYPE_MIDDLE_Four;
        }
        if (position == 3) {
            return TYPE_MIDDLE_TWO;
        }
        if(position == 4){
            return TYPE_MIDDLE_Five;
        }
        return NORMAL_VIEW;
    }

    //顶部布局的界面
    class HeaderVh extends RecyclerView.ViewHolder {
        public HeaderVh(View itemView) {
            super(itemView);
        }
    }

    //第一个填充界面
    class MiddleOneVh extends RecyclerView.ViewHolder {
        public MiddleOneVh(View itemView) {
            super(itemView);
        }
    }

    //第二个填充界面
    class MiddleTwoVh extends RecyclerView.ViewHolder {
        public MiddleTwoVh(View itemView) {
            super(itemView);
        }
    }

    class MiddleThreeVh extends RecyclerView.ViewHolder {
        public MiddleThreeVh(View itemView) {
            super(itemView);
        }
    }

    //第四个填充界面
    class MiddleFourVh extends RecyclerView.ViewHolder {
        public MiddleFourVh(View itemView) {
            super(itemView);
        }
    }

    //第五个填充界面
    class MiddleFiveVh extends RecyclerView.ViewHolder {
        public MiddleFiveVh(View itemView) {
            super(itemView);
        }
    }

    //实际列表界面
    class MyVh extends RecyclerView.ViewHolder {
        /**
         * Looked up in the inflated item_main_blank layout, the only holder that carries a child
         * view.
         */
        LinearLayout ll_food_details;

        public MyVh(View itemView) {
            super(itemView);
            ll_food_details = (LinearLayout) itemView.findViewById(R.id.ll_food_details);
        }
    }

    interface OnClickListener {
        void onItemClick(View v, int position);
    }

}
