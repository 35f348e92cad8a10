/*
 * Lists food entries as a name and a count with a fixed suffix, beginning at the third element of
 * the supplied list; the first two elements are never shown. The adapter keeps a reference to the
 * caller's list rather than a copy. Clicks go to the hosting Context, which must implement
 * OnClickListener. Only the last row shows ll_change, and its click reports the index into mData,
 * not the adapter position.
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
import lorlarix.bg.cn.com.ylyy.bean.FoodNumberBean;

public class TakeOutDetalisSecondAdapter   extends RecyclerView.Adapter<TakeOutDetalisSecondAdapter.MyViewHolder>  {
    private OnClickListener mItemClickListener;

    public interface OnClickListener{
        public void onItemClick(View view, int position);
    }
    private Context context;

    private List<FoodNumberBean> mData;

    public TakeOutDetalisSecondAdapter(Context context, List<FoodNumberBean> mData){
        this.context = context;
        this.mData = mData;
        // Throws ClassCastException if the Context does not implement OnClickListener.
        mItemClickListener = (OnClickListener)context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_take_out_detalis_second,parent,false);
        TakeOutDetalisSecondAdapter.MyViewHolder holder = new TakeOutDetalisSecondAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // the first two entries of mData are not shown in this list
        holder.tv_name_food.setText(mData.get(position+2).getName());
        StringBuffer str = new StringBuffer();
        str.append(mData.get(position+2).getNumber()).append("份");

        holder.tv_number_food.setText(str.toString());
        // size minus 3 is the last adapter row: 5 entries give 3 rows at positions 0 to 2, and 2
        // equals 5 - 3.
        if(position == mData.size() - 2 - 1){
            holder.ll_change.setVisibility(View.VISIBLE);
        }else{
            holder.ll_change.setVisibility(View.GONE);
        }
        // A listener is attached on every bind, but only the visible ll_change can be tapped.
        // Adding 2 maps the row back to its mData index, so row 2 reports index 4.
        holder.ll_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v,position+2);
            }
        });

    }

    @Override
    public int getItemCount() {

        // Requires mData to hold at least two entries; with exactly two the list shows no rows.
        return mData.size()-2;
    }
    public  String subZeroAndDot(String s){
        if(s.indexOf(".") > 0){
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }
    //内部类
    class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_name_food,tv_number_food;
        private LinearLayout ll_change;
        private MyViewHolder(View itemView) {
            super(itemView);
            tv_name_food = (TextView) itemView.findViewById(R.id.tv_name_food);
            tv_number_food = (TextView) itemView.findViewById(R.id.tv_number_food);
            ll_change = itemView.findViewById(R.id.ll_change);

        }
    }
}
