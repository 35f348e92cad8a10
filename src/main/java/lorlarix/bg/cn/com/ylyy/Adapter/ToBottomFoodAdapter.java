/*
 * Shows each expected-food entry as a row with its name plus a size label picked from the weight
 * factor, the combined adult and child count, and a picture loaded through xUtils. The adapter
 * keeps a reference to the caller's list. Taps go to the hosting Context, which must implement
 * OnClickListener, through three callbacks: delete, open details, and a to-top action. The to-top
 * control is shown only on the last row. Entries with no image name get a local placeholder and
 * start no network load.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.bean.AddFoodCookAtHomeBean;
import lorlarix.bg.cn.com.ylyy.view.CircleImageViewNoNet;

public class ToBottomFoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AddFoodCookAtHomeBean.UserExpectFoodInfoListBean> mData;
    private View mHeaderView;
    private View mMiddleView;
    private View mBottomView;
    private OnClickListener onClickListener;
    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
    }

    public void setMiddleView(View mMiddleView) {
        this.mMiddleView = mMiddleView;
    }

    public void setBottomView(View bottomView) {
        this.mBottomView = bottomView;
    }

    private static final int HEADER_VIEW = 0;
    private static final int MIDDLE_VIEW = 0;
    private static final int BOTTOM_VIEW = 0;
    private static final int NORMAL_VIEW = 1;


    /**
     * Each callback receives the bound adapter position. Delete also receives the entry's expect
     * id and food id; details receives the food id.
     */
    public interface OnClickListener {
        void onToDeleteItemClick(View v, int location,String id,String foodId);
        void onToDetailsItemClick(View v, int location,String foodId);
        void onToTopItemClick(View v, int location);
    }

    private LayoutInflater inflater;
    private Context context;

    public ToBottomFoodAdapter(Context context, List<AddFoodCookAtHomeBean.UserExpectFoodInfoListBean> tallyList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mData = tallyList;
        // Throws ClassCastException if the Context does not implement OnClickListener.
        onClickListener = (OnClickListener)context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_make_food_to_bottom,parent,false);
        RecyclerView.ViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        if (type == HEADER_VIEW) {
            return;
        } else if (type == MIDDLE_VIEW) {
            return;
        } else if (type == BOTTOM_VIEW) {
            return;
        } else if (type == NORMAL_VIEW) {
            if (holder instanceof MyViewHolder){
                StringBuffer name =new StringBuffer();
                name.append(mData.get(position).getFoodName());
                name.append("(");
                // Exact double comparisons: a factor of 1 gives the first label, exactly 1.5 gives
                // the second, and any other value, such as 2 or 1.2, gives the third.
                if(mData.get(position).getWeightFactor()==1){
                    name.append("小");
                }else if(mData.get(position).getWeightFactor()==1.5){
                    name.append("中");
                }else{
                    name.append("大");
                }
                name.append(")");
                ((MyViewHolder) holder).tv_food_name.setText(name.toString());
                // The adult and children counts are combined into one figure, and the fixed suffix
                // follows.
                StringBuffer number = new StringBuffer().append(mData.get(position).getAdultNum()+mData.get(position).getChildrenNum()).append("人食");
                ((MyViewHolder) holder).tv_people.setText(number);
                ((MyViewHolder) holder).ll_delete_food.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured at bind time, so the callback reports the row as it
                        // was bound, and the ids are read from mData when the tap happens.
                        onClickListener.onToDeleteItemClick(v,position,mData.get(position).getExpectId(),mData.get(position).getFoodId());
                    }
                });
                // Only the final row shows ll_change; every other row hides it, because recycled
                // holders keep their previous visibility.
                if(position == mData.size()-1){
                    ((MyViewHolder) holder).ll_change.setVisibility(View.VISIBLE);
                }else{
                    ((MyViewHolder) holder).ll_change.setVisibility(View.GONE);
                }
                ((MyViewHolder) holder).ll_change.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListener.onToTopItemClick(v,position);
                    }
                });
                ((MyViewHolder) holder).rl_have_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListener.onToDetailsItemClick(v,position,mData.get(position).getFoodId());
                    }
                });
                // A null or empty image name shows the placeholder directly and starts no load.
                if(mData.get(position).getFoodImg() == null || mData.get(position).getFoodImg().equals("")){
                    ((MyViewHolder) holder).iv_food.setImageResource(R.mipmap.iv_have_no_colours);
                }else{
                    ImageOptions options = new ImageOptions.Builder()
                            .setIgnoreGif(false)//是否忽略GIF格式的图片
                            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                            .build();
                    // The address is a fixed prefix and path, then the image name, then ".jpg".
                    StringBuffer url = new StringBuffer().append("https://images.example/").append("caches/app/images/").append(mData.get(position).getFoodImg()).append(".jpg");
                    x.image().bind(((MyViewHolder) holder).iv_food, url.toString(),options, new Callback.CommonCallback<Drawable>() {
                        @Override
                        public void onSuccess(Drawable result) {
                        }

                        // On a failed load the row falls back to the same placeholder that is used
                        // for a missing image name, cropped to fill.
                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            ((MyViewHolder) holder).iv_food.setImageResource(R.mipmap.iv_have_no_colours);
                            ((MyViewHolder) holder).iv_food.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        }

                        @Override
                        public void onCancelled(CancelledException cex) {
                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                }
            }
            return;
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is a normal row, so the bind method always reaches the NORMAL_VIEW
        // branch.
        return NORMAL_VIEW;
    }

    //内部类
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_food_name, tv_people;
        private CircleImageViewNoNet iv_food;
        private LinearLayout ll_change, ll_delete_food;
        private RelativeLayout rl_have_one;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_food_name = (TextView) itemView.findViewById(R.id.tv_food_name);
            iv_food = (CircleImageViewNoNet) itemView.findViewById(R.id.iv_food);
            ll_change = itemView.findViewById(R.id.ll_change);
            ll_delete_food = itemView.findViewById(R.id.ll_delete_food);
            tv_people = itemView.findViewById(R.id.tv_people);
            rl_have_one = itemView.findViewById(R.id.rl_have_one);

        }
    }

    class HeaderVh extends RecyclerView.ViewHolder {

        public HeaderVh(View itemView) {
            super(itemView);
        }
    }

    class MiddleVh extends RecyclerView.ViewHolder {

        public MiddleVh(View itemView) {
            super(itemView);
        }
    }

    class BottomVh extends RecyclerView.ViewHolder {

        public BottomVh(View itemView) {
            super(itemView);
        }
    }

}
