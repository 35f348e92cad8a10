/*
 * Adapter that inflates one food-details row (item_assess_bottom) for each result bean.
 * onBindViewHolder sets nothing, so each row shows only what the layout itself defines. The
 * fragment handed to the constructor is kept as an OnClickListenerAnother through a cast, and that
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
import lorlarix.bg.cn.com.ylyy.activity.assess.StartAssessFragment;
import lorlarix.bg.cn.com.ylyy.bean.FoodListBean;
import lorlarix.bg.cn.com.ylyy.view.WangImageVIew;

public class AssessBottomAdapter extends RecyclerView.Adapter<AssessBottomAdapter.MyViewHolder> {
    private List<FoodListBean.ResultListBean> mData;
    private Context context;
    private OnClickListenerAnother onClickListenerAnother;

    public AssessBottomAdapter(Context context, List<FoodListBean.ResultListBean> mData, StartAssessFragment recyclerviewListener) {
        this.context = context;
        this.mData = mData;
        // The cast compiles against StartAssessFragment, but it throws a ClassCastException at
        // construction unless the fragment instance implements OnClickListenerAnother.
        onClickListenerAnother = (OnClickListenerAnother) recyclerviewListener;
    }

    @Override
    public AssessBottomAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_assess_bottom, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
    }

    @Override
    public int getItemCount() {
        // One row is created per bean; a null list throws a NullPointerException.
        return mData.size();
    }


    /**
     * The holder looks up its views once, when it is created, so later binds of a recycled row
     * need no findViewById calls.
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
