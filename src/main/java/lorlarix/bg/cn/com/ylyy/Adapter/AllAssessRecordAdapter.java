/*
 * RecyclerView adapter that shows one row for each entry of a string list, but every row gets the
 * same fixed Chinese paragraph; the list values are never read, only its size. onCreateViewHolder
 * inflates item_assess_record into a MyViewHolderOne, and onBindViewHolder casts it back and fills
 * its single TextView.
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

public class AllAssessRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> mData;
    private Context context;

    public AllAssessRecordAdapter(Context context, List<String> mDatas) {
        this.context = context;
        this.mData = mDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AllAssessRecordAdapter.MyViewHolderOne(LayoutInflater.from(context).inflate(R.layout.item_assess_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The cast holds because onCreateViewHolder only ever returns MyViewHolderOne,
            // whatever the view type.
            AllAssessRecordAdapter.MyViewHolderOne myViewHolderOne = (AllAssessRecordAdapter.MyViewHolderOne) holder;
            myViewHolderOne.tv_text.setText("您的能量来源中，碳水化合物贡献值过高哦，过多的碳水化合物会转变成脂肪，堆积在我们体内，长此以往，对身体健康造成威胁。相比而言，脂肪的摄入不足，如果您正在控制体重，可适当减少脂肪摄入，但过少的摄入脂肪对身体也是不利的。特别是人体必需脂肪酸DHA+EPA，适当食用些坚果和深海鱼类可弥补这一不足哦。");
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so a list of three strings gives three identical
        // rows; a null list throws a NullPointerException here.
        return mData.size();
    }

    private class MyViewHolderOne extends RecyclerView.ViewHolder {
        private TextView tv_text;

        private MyViewHolderOne(View itemView) {
            super(itemView);
            tv_text = itemView.findViewById(R.id.tv_text);
        }
    }

    public interface SearchClickListener {
        void onItemClick(View view, int position, String s);
    }
}
