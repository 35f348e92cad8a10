/*
 * Adapter that lists the foods of an assessment, each with a portion label and a signed score. The
 * first two positions stay hidden as placeholders, and a change control shows only on the last
 * row. onBindViewHolder builds "name(size)" from getTotal and formats the score through
 * subZeroAndDot. It also routes every tap on ll_change to the fragment's RecyclerviewListener.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.assess.StartAssessFragment;
import lorlarix.bg.cn.com.ylyy.bean.FoodDetailsBean;

public class AssessSecondAdapter extends RecyclerView.Adapter<AssessSecondAdapter.MyViewHolder> {
    private List<FoodDetailsBean> mData;
    private Context context;
    private RecyclerviewListener recyclerviewListener;

    public AssessSecondAdapter(Context context, List<FoodDetailsBean> mData, StartAssessFragment startAssessFragment) {
        this.context = context;
        this.mData = mData;
        // No cast is used, so this assignment compiles only because StartAssessFragment implements
        // RecyclerviewListener.
        recyclerviewListener = startAssessFragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_start_assess_history_new, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // the first two positions are placeholders and stay hidden
        if (position > 1) {
            holder.ll_all_all.setVisibility(View.VISIBLE);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(mData.get(position).getName());
            stringBuffer.append("(");
            // The double is compared exactly: 1.0 gives 小 (small), 1.5 gives 中 (medium), and any
            // other value, such as 2.0 or 1.2, gives 大 (large). Example: name 苹果 with total 1.5
            // becomes "苹果(中)".
            if (mData.get(position).getTotal() == 1.0) {
                stringBuffer.append("小");
            } else if (mData.get(position).getTotal() == 1.5) {
                stringBuffer.append("中");
            } else {
                stringBuffer.append("大");
            }
            stringBuffer.append(")");
            holder.tv_name_food.setText(stringBuffer.toString());
            // Zero and positive scores get a leading "+": 3.0 becomes "+3分" and 0.0 becomes "+0分".
            // A negative score such as -2.5 keeps its own minus sign and becomes "-2.5分".
            if (mData.get(position).getScore() >= 0) {
                holder.tv_number_food.setText("+" + subZeroAndDot(String.valueOf(mData.get(position).getScore())) + "分");
            } else {
                holder.tv_number_food.setText(subZeroAndDot(String.valueOf(mData.get(position).getScore())) + "分");
            }
            // Rows are recycled, so visibility is set in both branches. Without the GONE branch, a
            // holder that once showed the last row would keep its change control on another row.
            if (position == mData.size() - 1) {
                holder.ll_change.setVisibility(View.VISIBLE);
            } else {
                holder.ll_change.setVisibility(View.GONE);
            }
        } else {
            // On positions 0 and 1 the whole row is hidden, so ll_change is not reset there.
            holder.ll_all_all.setVisibility(View.GONE);
        }
        // A listener is attached on every bind, hidden rows included. It passes only the clicked
        // view, so the receiver cannot tell which position was tapped.
        holder.ll_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerviewListener.onItemClick(view);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name_food, tv_number_food, tv_time_food;
        private LinearLayout ll_change;
        private RelativeLayout ll_all_all;

        private MyViewHolder(View itemView) {
            super(itemView);
            tv_name_food = itemView.findViewById(R.id.tv_name_food);
            tv_number_food = itemView.findViewById(R.id.tv_number_food);
            tv_time_food = itemView.findViewById(R.id.tv_time_food);
            ll_change = itemView.findViewById(R.id.ll_change);
            ll_all_all = itemView.findViewById(R.id.ll_all_all);
        }
    }

    public interface RecyclerviewListener {
        void onItemClick(View view);
    }

    // strips trailing zeros and a trailing decimal point
    public String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }
}
