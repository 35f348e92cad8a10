/*
 * Shows a day's report times as tappable slots, each labelled with the hour and minute of its
 * TimeBean and colored blue on white when that bean's isok flag is set, gray otherwise. A tap goes
 * to the hosting Context through OnTimeClickListener with the row position, the full time string
 * and the report id. The adapter never changes isok itself, so the host has to update the beans
 * and refresh the list for the highlight to move.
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
import lorlarix.bg.cn.com.ylyy.bean.TimeBean;

/**
 * 分析历史：某一天的报告时间点，选中的一项（isok）高亮
 */
public class AnalysisHistroyTimeAdapter extends RecyclerView.Adapter<AnalysisHistroyTimeAdapter.MyViewHolder> {
    private Context context;
    /**
     * Assigned by reference from the caller, so changes to that list show after a notify call.
     */
    private List<TimeBean> mData;
    private OnTimeClickListener onTimeClickListener;

    public AnalysisHistroyTimeAdapter(Context context, List<TimeBean> mData) {
        this.context = context;
        this.mData = mData;
        // The Context must implement OnTimeClickListener, or construction throws
        // ClassCastException.
        this.onTimeClickListener = (OnTimeClickListener) context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_analysis_time, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // time is "yyyy-MM-dd HH:mm:ss"; the slot shows HH:mm.
        holder.tv_time.setText(mData.get(position).getTime().substring(11, 16));
        // Both branches set text and background color, because a recycled holder keeps the colors
        // of the row it showed before.
        if (mData.get(position).isIsok()) {
            holder.tv_time.setTextColor(context.getResources().getColor(R.color.new_white));
            holder.tv_time.setBackgroundColor(context.getResources().getColor(R.color.new_blue));
        } else {
            holder.tv_time.setTextColor(context.getResources().getColor(R.color.all_text));
            holder.tv_time.setBackgroundColor(context.getResources().getColor(R.color.et_gray_backgruand));
        }
        holder.tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the full time string, not the HH:mm label, together with the report id
                // from the same bean.
                onTimeClickListener.onItemTimeClick(v, position, mData.get(position).getTime(), mData.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnTimeClickListener {
        void onItemTimeClick(View view, int position, String data, String reportId);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time;

        private MyViewHolder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
