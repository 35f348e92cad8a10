/*
 * Lists FoodNumberBean records, one row each, showing the food name and its count followed by a
 * portion suffix. Every position uses the same view type and layout, and rows are filled straight
 * from mData by index.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.bean.FoodNumberBean;

public class TakeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER_VIEW = 0;
    private static final int NORMAL_VIEW = 1;

    private List<FoodNumberBean> mData;
    private View mHeaderView;
    private Context context;
    private LayoutInflater inflater;

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    /**
     * Accepts an Activity but stores it only as a Context; the list is kept by reference.
     */
    public TakeListAdapter(Activity context, List<FoodNumberBean> data) {
        this.context = context;
        this.mData = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.item_take_list, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // There is always one type, so the check in onBindViewHolder always passes and every
        // holder is a MyViewHolder.
        return NORMAL_VIEW;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == NORMAL_VIEW) {
            if (holder instanceof MyViewHolder) {
                ((MyViewHolder) holder).tv_food_name.setText(mData.get(position).getName());

                StringBuffer stringBuffer1 = new StringBuffer();
                // The count is appended in its string form, so a count of 2 shows as "2" followed
                // by the suffix.
                stringBuffer1.append(mData.get(position).getNumber())
                        .append("份");
                ((MyViewHolder) holder).tv_food_number.setText(stringBuffer1.toString());
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Caches the name and count views, found once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_food_name;
        private TextView tv_food_number;

        public MyViewHolder(View view) {
            super(view);
            tv_food_name = view.findViewById(R.id.tv_food_name);
            tv_food_number = view.findViewById(R.id.tv_food_number);
        }
    }

    class HeaderVh extends RecyclerView.ViewHolder {
        public HeaderVh(View view) {
            super(view);
        }
    }
}
