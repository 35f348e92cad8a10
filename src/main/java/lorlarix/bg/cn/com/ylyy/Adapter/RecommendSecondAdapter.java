/*
 * Shows a fixed sectioned layout in a RecyclerView, where each position turns a title, a
 * food-weight row or a bottom view on or off inside one shared item layout. Only the list size and
 * the position decide what is visible; no text is bound from the data.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import lorlarix.bg.cn.com.ylyy.R;

public class RecommendSecondAdapter extends RecyclerView.Adapter<RecommendSecondAdapter.MyViewHolder> {
    private Context context;
    private List<String> mData;

    public RecommendSecondAdapter(Context context, List<String> data) {
        this.context = context;
        this.mData = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater itemViewGroup = LayoutInflater.from(context);
        return new MyViewHolder(itemViewGroup.inflate(R.layout.item_recommend_second, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Branches are tested in order, so positions 0 and 3 show a title even when one of them is
        // the last row. With 8 strings, rows 0 and 3 are titles, rows 1, 2 and 4 to 6 are weight
        // rows, and row 7 is the bottom view.
        if (position == 0) {
            holder.tv_title.setVisibility(View.VISIBLE);
            holder.ll_food_weight.setVisibility(View.GONE);
            holder.v_bottom.setVisibility(View.GONE);
        } else if (position == 3) {
            holder.tv_title.setVisibility(View.VISIBLE);
            holder.ll_food_weight.setVisibility(View.GONE);
            holder.v_bottom.setVisibility(View.GONE);
        } else if (position == mData.size() - 1) {
            holder.tv_title.setVisibility(View.GONE);
            holder.ll_food_weight.setVisibility(View.GONE);
            holder.v_bottom.setVisibility(View.VISIBLE);
        } else {
            holder.tv_title.setVisibility(View.GONE);
            holder.ll_food_weight.setVisibility(View.VISIBLE);
            holder.v_bottom.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, which also fixes where the bottom view falls.
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        LinearLayout ll_food_weight;
        View v_bottom;

        private MyViewHolder(View view) {
            super(view);

            tv_title = (TextView) view.findViewById(R.id.tv_title);
            ll_food_weight = (LinearLayout) view.findViewById(R.id.ll_food_weight);
            v_bottom = view.findViewById(R.id.v_bottom);
        }
    }
}
