/*
 * Fills a grid of nutrient cells for a food, each showing a MearsureResultBean's name and its
 * result with trailing zeros trimmed and the unit appended.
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
import lorlarix.bg.cn.com.ylyy.bean.MearsureResultBean;

/**
 * 食材详情的营养素格子：每格一个营养素名称和含量（含单位）
 */
public class FoodMiddleAdapter extends RecyclerView.Adapter<FoodMiddleAdapter.MyViewHolder> {
    private Context context;
    private List<MearsureResultBean> mData;

    public FoodMiddleAdapter(Context context, List<MearsureResultBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_food_middle, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_name.setText(mData.get(position).getName());
        // A 12.50 result with unit "mg" shows "12.5mg"; a missing unit shows the number alone.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(subZeroAndDot(String.valueOf(mData.get(position).getResult())));
        // Without this check StringBuffer would append the text "null" after the number.
        if (mData.get(position).getUnit() != null) {
            stringBuffer.append(mData.get(position).getUnit());
        }
        holder.tv_number.setText(stringBuffer.toString());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Trims only strings with a dot after the first character: trailing zeros go first, then a
     * bare trailing dot, so "3.0" becomes "3" while "300" stays whole because it has no dot.
     */
    public String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            // The pattern is anchored at the end, so it removes the whole run of trailing zeros,
            // e.g. "2.500" becomes "2.5".
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_number;

        private MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
        }
    }
}
