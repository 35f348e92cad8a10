/*
 * Binds each ReturnChange to a row showing its group and the names of its list items joined in
 * order with "、", e.g. a group holding A and B shows "A、B".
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
import lorlarix.bg.cn.com.ylyy.bean.ReturnChange;

/**
 * Recommended foods of a report, one row per food group: the group name, then its food names
 * joined with "、".
 */
public class NutrientSecondAdapter extends RecyclerView.Adapter<NutrientSecondAdapter.MyViewHolder> {
    private Context context;
    private List<ReturnChange> mData;

    public NutrientSecondAdapter(Context context, List<ReturnChange> mData) {
        this.context = context;
        // The caller's list is kept, so refilling it and calling notifyDataSetChanged shows the
        // new groups.
        this.mData = mData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, since RecyclerView attaches the item
        // view itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nutrient_second, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_group.setText(mData.get(position).getGroup());
        // The separator goes before every name but the first, so no "、" leads or trails; an empty
        // list leaves the text empty.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < mData.get(position).getList().size(); i++) {
            if (i != 0) {
                stringBuffer.append("、");
            }
            stringBuffer.append(mData.get(position).getList().get(i).getName());
        }
        holder.tv_food_name.setText(stringBuffer.toString());
    }

    @Override
    public int getItemCount() {
        // One row per group; the count is read from the kept list on each call.
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_group, tv_food_name;

        private MyViewHolder(View itemView) {
            super(itemView);
            tv_group = (TextView) itemView.findViewById(R.id.tv_group);
            tv_food_name = (TextView) itemView.findViewById(R.id.tv_food_name);
        }
    }
}
