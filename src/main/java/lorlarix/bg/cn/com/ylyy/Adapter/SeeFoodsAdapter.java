/*
 * Shows a list of foods in a RecyclerView, one row per element of mData, and marks foods the user
 * already has with a blue name and a visible tv_have label. Row taps go to the Context passed in,
 * which must implement OnLittleFoodClickListener. getItemViewType returns NORMAL_VIEW for every
 * position and onCreateViewHolder always builds MyViewHolder, so the header and footer views
 * stored here add no rows.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.bean.FoodListBean;

public class SeeFoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER_VIEW = 0;
    private static final int NORMAL_VIEW = 1;
    private static final int Tail_VIEW = 2;
    private LayoutInflater inflater;
    private OnLittleFoodClickListener mItemClickListener;
    private Context context;
    private List<FoodListBean.ResultListBean.FoodBaseListBean> mData;
    private View mHeaderView;
    private View mFooterView;

    public void setHeaderView(View mHeaderView) {
        this.mHeaderView = mHeaderView;
    }

    public void setFooterView(View mFooterView) {
        this.mFooterView = mFooterView;
    }

    public SeeFoodsAdapter(Context context, List<FoodListBean.ResultListBean.FoodBaseListBean> mData) {
        this.context = context;
        this.mData = mData;
        inflater = LayoutInflater.from(context);
        // The cast throws ClassCastException during construction if the context does not implement
        // OnLittleFoodClickListener.
        mItemClickListener = (OnLittleFoodClickListener) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.item_see_foods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Always true here, since getItemViewType returns NORMAL_VIEW for every position.
        if (getItemViewType(position) == NORMAL_VIEW) {
            if (holder instanceof MyViewHolder) {
                ((MyViewHolder) holder).tv_food_name_little.setText(mData.get(position).getFoodBaseName());
                // A non-null user food id marks the food as owned. Both branches set the colour
                // and the label's visibility because a recycled holder still carries whatever the
                // previous row set.
                if (mData.get(position).getUserFoodBaseId() != null) {
                    ((MyViewHolder) holder).tv_food_name_little.setTextColor(context.getResources().getColor(R.color.new_blue));
                    ((MyViewHolder) holder).tv_have.setVisibility(View.VISIBLE);
                } else {
                    ((MyViewHolder) holder).tv_food_name_little.setTextColor(context.getResources().getColor(R.color.all_text_two));
                    ((MyViewHolder) holder).tv_have.setVisibility(View.GONE);
                }
                ((MyViewHolder) holder).rl_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the position captured when this row was bound, together with the
                        // food base id read at that position.
                        mItemClickListener.onLittleFoodItemClick(view, position, mData.get(position).getFoodBaseId());
                    }
                });
            }
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        //小菜名
        private TextView tv_food_name_little;
        //所有
        private RelativeLayout rl_all;
        //拥有
        private TextView tv_have;

        public MyViewHolder(View view) {
            super(view);
            tv_food_name_little = (TextView) view.findViewById(R.id.tv_food_name_little);
            tv_have = (TextView) view.findViewById(R.id.tv_have);
            rl_all = (RelativeLayout) view.findViewById(R.id.rl_all);
        }
    }

    class HeaderVh extends RecyclerView.ViewHolder {
        public HeaderVh(View view) {
            super(view);
        }
    }

    class FooterVh extends RecyclerView.ViewHolder {

        public FooterVh(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        // The row count equals the data size; nothing is added for a header or a footer.
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return NORMAL_VIEW;
    }

    /**
     * Implemented by the hosting context; id is getFoodBaseId of the tapped row.
     */
    public interface OnLittleFoodClickListener {
        void onLittleFoodItemClick(View view, int position, String id);
    }
}
