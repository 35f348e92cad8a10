/*
 * Adapter that inflates the same item_assess_bottom row layout for each food result bean.
 * onBindViewHolder sets nothing, so the rows show only what the layout defines. Unlike
 * AssessBottomAdapter, it takes its OnClickListenerAnother from the Context by a cast, and that
 * listener is not called anywhere in this file.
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
import lorlarix.bg.cn.com.ylyy.bean.FoodListBean;
import lorlarix.bg.cn.com.ylyy.view.WangImageVIew;

public class AssessBottomHistoryAdapter extends RecyclerView.Adapter<AssessBottomHistoryAdapter.MyViewHolder> {
    private List<FoodListBean.ResultListBean> mData;
    private Context context;
    private OnClickListenerAnother onClickListenerAnother;

    public AssessBottomHistoryAdapter(Context context, List<FoodListBean.ResultListBean> mData) {
        this.context = context;
        this.mData = mData;
        // The Context passed in, typically an Activity, must implement this adapter's own
        // OnClickListenerAnother interface; otherwise construction fails with a
        // ClassCastException.
        onClickListenerAnother = (OnClickListenerAnother) context;
    }

    @Override
    public AssessBottomHistoryAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_assess_bottom, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
    }

    @Override
    public int getItemCount() {
        // The row count equals the bean count; the bean fields themselves are not read anywhere in
        // this adapter.
        return mData.size();
    }


    /**
     * The holder finds its views once, when it is created, so a recycled row keeps these
     * references for later binds.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_food_details;
        WangImageVIew wang_iv;
        TextView tv_name_food, tv_food_one, tv_food_two;

        private MyViewHolder(View itemView) {
            super(itemView);
            ll_food_details = itemView.findViewById(R.id.ll_food_details);
            wang_iv = itemView.findViewById(R.id.wang_iv);
            tv_name_food = itemView.findViewById(R.id.tv_name_food);
            tv_food_one = itemView.findViewById(R.id.tv_food_one);
            tv_food_two = itemView.findViewById(R.id.tv_food_two);
        }
    }

    public interface OnClickListenerAnother {
        void onItemClickAnother(View view, int position, String s);
    }
}
