/*
 * Shows a list of scored food entries in which only positions from 2 onward display content,
 * because the first two rows hide their whole body. Each visible row shows the name with a suffix
 * chosen from total and a signed score trimmed by subZeroAndDot. Only the last row shows the
 * change control, whose tap is forwarded to the Context cast to RecyclerviewListener.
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
import lorlarix.bg.cn.com.ylyy.bean.FoodDetailsBean;

public class MakeFoodTwoAssessSecondAdapter extends RecyclerView.Adapter<MakeFoodTwoAssessSecondAdapter.MyViewHolder> {

    private Context context;
    private List<FoodDetailsBean> mData;
    private RecyclerviewListener recyclerviewListener;

    public MakeFoodTwoAssessSecondAdapter(Context context, List<FoodDetailsBean> mData) {
        this.context = context;
        this.mData = mData;
        // The Context must implement RecyclerviewListener; otherwise this cast throws
        // ClassCastException when the adapter is built.
        recyclerviewListener = (RecyclerviewListener) context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_start_assess_history_new, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Positions 0 and 1 only hide ll_all_all, so a list of three entries shows a single row,
        // the one at position 2.
        if (position > 1) {
            holder.ll_all_all.setVisibility(View.VISIBLE);
            StringBuffer sb_name = new StringBuffer();
            sb_name.append(mData.get(position).getName());
            sb_name.append("(");
            // total equal to 1 gives "(小)", exactly 1.5 gives "(中)", and any other value, such as
            // 2 or 0.5, gives "(大)", e.g. "A(中)".
            if (mData.get(position).getTotal() == 1) {
                sb_name.append("小");
            } else if (mData.get(position).getTotal() == 1.5) {
                sb_name.append("中");
            } else {
                sb_name.append("大");
            }
            sb_name.append(")");
            holder.tv_name_food.setText(sb_name.toString());
            if (mData.get(position).getScore() >= 0) {
                // For example a score of 2.0 shows "+2分" and 2.5 shows "+2.5分"; a negative score
                // keeps its own minus sign.
                holder.tv_number_food.setText("+" + subZeroAndDot(String.valueOf(mData.get(position).getScore())) + "分");
            } else {
                holder.tv_number_food.setText(subZeroAndDot(String.valueOf(mData.get(position).getScore())) + "分");
            }
            // The change control appears only on the entry at the last position.
            if(position==(mData.size()-1)){
                holder.ll_change.setVisibility(View.VISIBLE);
            }else{
                holder.ll_change.setVisibility(View.GONE);
            }
        } else {
            holder.ll_all_all.setVisibility(View.GONE);
        }

        holder.ll_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerviewListener.onItemClick(v);
            }
        });

    }

    //如果小数点后为0则去掉小数点
    public String subZeroAndDot(String s) {
        // Only strings with a dot after the first character are trimmed: trailing zeros go first,
        // then a dot left at the end, so "3.50" becomes "3.5", "100.0" becomes "100", and "10" is
        // returned unchanged.
        if (s.indexOf(".") > 0) {                                   //去掉多余的0
            s = s.replaceAll("0+?$", "");
            //如最后一位是.则去掉
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name_food;//菜品名称
        private TextView tv_number_food;//分数
        private TextView tv_time_food;
        private LinearLayout ll_change;//换一组
        private RelativeLayout ll_all_all;//整个菜单

        private MyViewHolder(View itemView) {
            super(itemView);
            tv_name_food = itemView.findViewById(R.id.tv_name_food);
            tv_number_food = itemView.findViewById(R.id.tv_number_food);
            tv_time_food = itemView.findViewById(R.id.tv_time_food);
            ll_change = itemView.findViewById(R.id.ll_change);
            ll_all_all = itemView.findViewById(R.id.ll_all_all);
        }
    }

    //点击事件的接口
    public interface RecyclerviewListener {
        void onItemClick(View view);
    }
}
