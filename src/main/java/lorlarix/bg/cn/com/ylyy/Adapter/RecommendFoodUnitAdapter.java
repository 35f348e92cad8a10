/*
 * Lists the units a food can be measured in as text rows labelled with the unit name and weight. A
 * tap hands the chosen unit's name, weight and id to the hosting Context. The constructor casts
 * the Context to SearchFoodListClickListener, so it must implement that interface.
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

/**
 * 文件名  RecommendFoodUnitAdapter
 * 描述 添加单位适配器
 */
public class RecommendFoodUnitAdapter extends RecyclerView.Adapter<RecommendFoodUnitAdapter.MyViewHolder> {

    /**
     * Kept by reference; getItemCount returns its size, and each bind reads the entry at its
     * position.
     */
    private List<FoodUnitBean.ListBean> mData;

    private Context context;


    private SearchFoodListClickListener searchFoodListClickListener;


    public interface SearchFoodListClickListener {

        void onItemClickSearchFoodList(View view, int position, String unitName, int unitWeight, String unitId);
    }

    public RecommendFoodUnitAdapter(Context context, List<FoodUnitBean.ListBean> mData) {
        this.context = context;
        this.mData = mData;

        // Throws ClassCastException when the Context does not implement
        // SearchFoodListClickListener.
        searchFoodListClickListener = (SearchFoodListClickListener) context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.food_unit_item, parent, false));
        return myViewHolder;


    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        StringBuffer stringBuffer = new StringBuffer();

        // The label puts the weight in full-width parentheses after the name; for example, name
        // cup and weight 200 give cup（200）.
        stringBuffer = stringBuffer.append(mData.get(position).getUnit_name()).append("（").append(String.valueOf(mData.get(position).getUnit_weight())).append("）");

        holder.tv_food_name.setText(stringBuffer.toString());


        holder.tv_food_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the entry at the position captured at bind, passing the weight as the
                // raw int rather than the label text.
                searchFoodListClickListener.onItemClickSearchFoodList(v, position, mData.get(position).getUnit_name(), mData.get(position).getUnit_weight(), mData.get(position).getUnit_id());

            }
        });


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_food_name;

        private MyViewHolder(View itemView) {
            super(itemView);
            tv_food_name = (TextView) itemView.findViewById(R.id.tv_food_name);
        }
    }
}
