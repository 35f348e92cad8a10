/*
 * Shows a list of FoodDetailsBean records as rows, each with the name and total weight, a signed
 * score, a month-day-time label and a divider line. Every position uses one row type and one
 * layout, and onBindViewHolder fills each row from mData by index. Numbers pass through
 * subZeroAndDot so that whole values drop their decimal part.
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

public class StartAssessHistoryNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER_VIEW = 0;
    private static final int NORMAL_VIEW = 1;
    private static final int Tail_VIEW = 2;

    private List<FoodDetailsBean> mData;
    private View mHeaderView;
    private View mFooterView;
    private Context context;
    private LayoutInflater inflater;

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
    }

    /**
     * The list is kept by reference, not copied, so later changes the caller makes to it show
     * after a notify call.
     */
    public StartAssessHistoryNewAdapter(Context context, List<FoodDetailsBean> data) {
        this.context = context;
        this.mData = data;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same row layout is inflated whatever viewType is; attachToRoot is false because
        // RecyclerView attaches the row itself.
        return new MyViewHolder(inflater.inflate(R.layout.item_start_assess_history_new, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return NORMAL_VIEW;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == NORMAL_VIEW) {
            if (holder instanceof MyViewHolder) {
                StringBuffer stringBuffer = new StringBuffer();
                // Builds the name, then the total in parentheses with a unit suffix, so a total
                // string of "150.0" appears as "150".
                stringBuffer.append(mData.get(position).getName())
                        .append("(")
                        .append(subZeroAndDot(String.valueOf(mData.get(position).getTotal())))
                        .append("克")
                        .append(")");
                ((MyViewHolder) holder).tv_name_food.setText(stringBuffer.toString());
                // Zero and positive scores get an explicit plus sign, so "3.0" shows as "+3";
                // negative values already carry their minus from String.valueOf.
                if(mData.get(position).getScore() >= 0){
                    ((MyViewHolder) holder).tv_number_food.setText("+" + subZeroAndDot(String.valueOf(mData.get(position).getScore())) + "分");
                }else {
                    ((MyViewHolder) holder).tv_number_food.setText(subZeroAndDot(String.valueOf(mData.get(position).getScore())) + "分");
                }
                StringBuffer stringBuffer1 = new StringBuffer();
                // Reads fixed character ranges of the time string: 5-6 and 8-9, each followed by a
                // label, then 10-18 as is, which keeps the space at index 10. A string shorter
                // than 19 characters throws StringIndexOutOfBoundsException.
                stringBuffer1.append(mData.get(position).getTime().substring(5, 7))
                        .append("月")
                        .append(mData.get(position).getTime().substring(8,10))
                        .append("日 ")
                        .append(mData.get(position).getTime().substring(10,19));
                ((MyViewHolder) holder).tv_time_food.setText(stringBuffer1.toString());
                // Both branches set visibility because recycled holders keep the state of their
                // last row; only the final position loses the divider.
                if(position == mData.size() - 1){
                    ((MyViewHolder) holder).v_line.setVisibility(View.GONE);
                }else {
                    ((MyViewHolder) holder).v_line.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Trims only when a dot appears after the first character: "12.50" becomes "12.5", and "150.0"
     * becomes "150." and then "150". A string with no dot, such as "150", is returned unchanged.
     */
    public String subZeroAndDot(String s) {

        if (s.indexOf(".") > 0) {

            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * Holds the row's four child views, looked up once per inflated row so that each bind only
     * sets text and visibility.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name_food;
        private TextView tv_number_food;
        private TextView tv_time_food;
        private View v_line;

        public MyViewHolder(View view) {
            super(view);
            tv_name_food = view.findViewById(R.id.tv_name_food);
            tv_number_food = view.findViewById(R.id.tv_number_food);
            tv_time_food = view.findViewById(R.id.tv_time_food);
            v_line = view.findViewById(R.id.v_line);
        }
    }

    class HeaderVh extends RecyclerView.ViewHolder {
        public HeaderVh(View convertView) {
            super(convertView);
        }
    }

    class FooterVh extends RecyclerView.ViewHolder {
        public FooterVh(View convertView) {
            super(convertView);
        }
    }

    public interface OnClickListener {
        void onItemClick(View view, int position, String name);
    }

}
