/*
 * Adapter that shows each food as "name（amount g）" in a single TextView, using full-width
 * parentheses. The amount is getTotal rendered by String.valueOf and then trimmed by
 * subZeroAndDot. Example: name 米饭 with total 150.0 becomes "米饭（150g）".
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
import lorlarix.bg.cn.com.ylyy.bean.FoodDetailsBean;

public class AssessSecondHistoryAdapter extends RecyclerView.Adapter<AssessSecondHistoryAdapter.MyViewHolder> {
    private List<FoodDetailsBean> mData;
    private Context context;

    public AssessSecondHistoryAdapter(Context context, List<FoodDetailsBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_assess_second_history, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(mData.get(position).getName());
        stringBuffer.append("（");
        // String.valueOf on the total yields forms like "12.5" or "150.0"; the trim turns "150.0"
        // into "150" and leaves "12.5" as it is.
        stringBuffer.append(subZeroAndDot(String.valueOf(mData.get(position).getTotal())));
        stringBuffer.append("g");
        stringBuffer.append("）");
        holder.contact_name.setText(stringBuffer.toString());
    }

    @Override
    public int getItemCount() {
        // One line per food bean; an empty list shows nothing.
        return mData.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView  contact_name;

        private MyViewHolder(View itemView) {
            super(itemView);
            contact_name = itemView.findViewById(R.id.contact_name);
        }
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
