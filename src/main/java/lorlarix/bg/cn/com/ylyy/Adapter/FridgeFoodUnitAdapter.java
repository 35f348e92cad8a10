/*
 * Shows the units available for a fridge food as text rows reading name（weight）. A tap on a row's
 * text passes the unit name, weight and id to the hosting context. Layout and binding match
 * FoodUnitAdapter, but this adapter declares its own listener interface, so the context must
 * implement this one.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.bean.FoodUnitBean;

public class FridgeFoodUnitAdapter extends RecyclerView.Adapter<FridgeFoodUnitAdapter.MyViewHolder> {
    private Context context;
    private List<FoodUnitBean.ListBean> mData;
    private SearchFoodListClickListener searchFoodListClickListener;

    public FridgeFoodUnitAdapter(Context context, List<FoodUnitBean.ListBean> mData) {
        this.context = context;
        this.mData = mData;
        // The cast throws ClassCastException unless the context implements this class's
        // SearchFoodListClickListener, not FoodUnitAdapter's.
        this.searchFoodListClickListener = (SearchFoodListClickListener) context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(
                R.layout.food_unit_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A unit named piece with weight 50 gives "piece（50）". A null name is appended as the text
        // "null".
        StringBuffer stringBuffer = new StringBuffer()
                .append(mData.get(position).getUnit_name())
                .append("（")
                .append(String.valueOf(mData.get(position).getUnit_weight()))
                .append("）");
        holder.tv_food_name.setText(stringBuffer.toString());
        holder.tv_food_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final bind-time index, so a tap reads whichever entry sits at
                // that index in mData when clicked.
                searchFoodListClickListener.onItemClickSearchFoodList(v,position,mData.get(position).getUnit_name(),
                        mData.get(position).getUnit_weight(),mData.get(position).getUnit_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count tracks the list size, so an empty list shows nothing.
        return mData.size();
    }

    public interface SearchFoodListClickListener {
        /**
         * unit_weight is an int while unit_id is a String, matching the bean's getters as passed
         * above.
         */
        void onItemClickSearchFoodList(View v, int position,String unit_name,int unit_weight,String unit_id);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_food_name;

        private MyViewHolder(View itemView) {
            super(itemView);
            tv_food_name = (TextView) itemView.findViewById(R.id.tv_food_name);
        }
    }
}
