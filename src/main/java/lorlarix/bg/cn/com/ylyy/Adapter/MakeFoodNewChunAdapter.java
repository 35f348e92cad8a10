/*
 * Same header-plus-cards RecyclerView adapter as the food list above, but driven by
 * ChunFoodListBean.FindFoodListBean items and a nested SeeFoodsChunAdapter. It differs in three
 * ways: favourite state comes from an integer flag, the nested base list may be null, and the
 * recommendation marker depends on base items flagged as being in the user's refrigerator.
 * Position 0 is a header, cards read mData at position - 1, and taps are forwarded to the hosting
 * Activity through its OnClickListener.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.bean.ChunFoodListBean;
import lorlarix.bg.cn.com.ylyy.view.WangImageBiggerVIew;

public class MakeFoodNewChunAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Private copy of the caller's items, filled once by the constructor. Nothing in this class
     * changes it afterwards.
     */
    private List<ChunFoodListBean.FindFoodListBean> mData = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    private View mHeaderView;
    /**
     * Reassigned on each card bind that has a base list, so it refers only to the last nested
     * adapter created.
     */
    private SeeFoodsChunAdapter seeFoodsChunAdapter;

    private OnClickListener mItemClickListener;

    /**
     * Callbacks receive the data index (adapter position minus one) and the food id of the tapped
     * card.
     */
    public interface OnClickListener {
        void onItemChunClick(View view, int position,String foodId);
        void onCollectItemChunClick(View view, int position,String foodId);
        void onNoCollectItemChunClick(View view, int position,String foodId);
        void onDetailsItemChunClick(View view, int position,String foodId);
    }

    /**
     * The Activity passed in is also cast to OnClickListener, so it must implement this interface
     * or construction fails with ClassCastException.
     */
    public MakeFoodNewChunAdapter(Activity context, List<ChunFoodListBean.FindFoodListBean> mData) {
        this.context = context;
        if(this.mData.size()!=0){
            this.mData.clear();
        }
        this.mData.addAll(mData);
        this.inflater = LayoutInflater.from(context);
        mItemClickListener= (OnClickListener) context;

    }


    private static final int HEADER_VIEW = 0;
    private static final int NORMAL_VIEW = 1;

    /**
     * Set this before the list creates holders. Without a header view, position 0 is given an item
     * layout that is never bound.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The one supplied header view is wrapped directly and is not inflated per holder.
        if(mHeaderView != null && viewType == HEADER_VIEW){
            return new HeaderVh(mHeaderView);
        }
        return new MyViewHolder(inflater.inflate(R.layout.item_make_food_new,parent,false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Skips the header row. Card rows map adapter position p to mData index p - 1, so position
        // 1 shows the first food.
        if (getItemViewType(position) == NORMAL_VIEW && holder instanceof MyViewHolder){
            // An empty image name shows the bundled placeholder. Any other value is used as the
            // file name between the fixed URL prefix and ".jpg".
            if ((mData.get(position - 1).getFoodImg() != null) && mData.get(position - 1).getFoodImg().equals("")) {
                ((MyViewHolder) holder).iv_dishes.setImageResource(R.mipmap.iv_have_no_colours);
            } else {
                ImageOptions imageOptions = new ImageOptions.Builder().setIgnoreGif(false).
                        setImageScaleType(ImageView.ScaleType.CENTER_CROP).build();
                StringBuffer stringBuffer1 = new StringBuffer();
                stringBuffer1.append("https://pic-bucket.example/caches/app/images/");
                stringBuffer1.append(mData.get(position-1).getFoodImg());
                stringBuffer1.append(".jpg");
                // The error callback falls back to the placeholder with CENTER_CROP. The other
                // callbacks do nothing.
                x.image().bind(((MyViewHolder) holder).iv_dishes, stringBuffer1.toString(), imageOptions, new Callback.CommonCallback<Drawable>() {
                    @Override
                    public void onSuccess(Drawable result) {

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ((MyViewHolder) holder).iv_dishes.setImageResource(R.mipmap.iv_have_no_colours);
                        ((MyViewHolder) holder).iv_dishes.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }

            // Any non-zero favourite flag shows the yellow star, and 0 shows the empty star.
            if (mData.get(position - 1).getIsInUserFavorite()!=0) {
                ((MyViewHolder) holder).ll_add_collect.setImageResource(R.mipmap.iv_star_yellow);
            }else {
                ((MyViewHolder) holder).ll_add_collect.setImageResource(R.mipmap.iv_star_no);
            }

            ((MyViewHolder) holder).tv_name_food.setText(mData.get(position - 1).getFoodName());

            // Zero and above get a "+" prefix and blue text. Negative scores already carry a minus
            // sign and are shown in red.
            if(mData.get(position - 1).getScore()>=0){
                StringBuffer stringBuffer=new StringBuffer();
                stringBuffer.append("+");
                stringBuffer.append(mData.get(position - 1).getScore());
                stringBuffer.append("分");

                ((MyViewHolder) holder).tv_number_score.setText(stringBuffer.toString());
                ((MyViewHolder) holder).tv_number_score.setTextColor(context.getResources().getColor(R.color.new_blue));
            }else {
                StringBuffer stringBuffer=new StringBuffer();
                stringBuffer.append(mData.get(position - 1).getScore());
                stringBuffer.append("分");

                ((MyViewHolder) holder).tv_number_score.setText(stringBuffer.toString());
                ((MyViewHolder) holder).tv_number_score.setTextColor(context.getResources().getColor(R.color.new_red_one));
            }


            // A new layout manager is set on every bind. When getYlFoodBaseList is null, the nested
            // adapter is cleared in this bind.
            LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(context);
            ((MyViewHolder) holder).rv_see_foods.setLayoutManager(mLayoutManager2);

            //根据mData.get(position - 1).getYlFoodBaseList()判断是否查看内容
            if(mData.get(position - 1).getYlFoodBaseList()!=null){
                // A new nested adapter is built for this food's base list on every bind.
                seeFoodsChunAdapter =new SeeFoodsChunAdapter(context,mData.get(position - 1).getYlFoodBaseList());
                ((MyViewHolder) holder).rv_see_foods.setAdapter(seeFoodsChunAdapter);
            } else {
                ((MyViewHolder) holder).rv_see_foods.setAdapter(null);
            }


            ((MyViewHolder) holder).tv_see_food.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the nested list between GONE and VISIBLE and swaps the arrow icon to
                    // match. This expanded state is not reset on bind.
                    if(((MyViewHolder) holder).rv_see_foods.getVisibility()==View.GONE){
                        ((MyViewHolder) holder).iv_up_bottom.setImageResource(R.mipmap.iv_to_bottom);
                        ((MyViewHolder) holder).rv_see_foods.setVisibility(View.VISIBLE);
                    }else {
                        ((MyViewHolder) holder).rv_see_foods.setVisibility(View.GONE);
                        ((MyViewHolder) holder).iv_up_bottom.setImageResource(R.mipmap.iv_to_top);
                    }
                }
            });


            ((MyViewHolder) holder).ll_add_make.setOnClickListener(new View.OnClickListener() {
                // Forwards the tap with the data index and food id captured at bind time.
                @Override
                public void onClick(View view) {
                    //服用
                    mItemClickListener.onItemChunClick(view, position - 1, mData.get(position - 1).getFoodId());
                }
            });


            ((MyViewHolder) holder).ll_add_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The favourite flag is checked again at tap time: a flag of 0 asks the host
                    // to add the favourite, and any other value asks it to remove it.
                    if (mData.get(position - 1).getIsInUserFavorite()==0) {
                        ///添加收藏
                        mItemClickListener.onCollectItemChunClick(view, position - 1, mData.get(position - 1).getFoodId());
                    } else {
                        //取消收藏
                        mItemClickListener.onNoCollectItemChunClick(view, position - 1, mData.get(position - 1).getFoodId());
                    }
                }
            });

            ((MyViewHolder) holder).iv_dishes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //进入详情页
                    mItemClickListener.onDetailsItemChunClick(view, position - 1, mData.get(position - 1).getFoodId());
                }
            });

            // Shows the recommendation marker if any base item has a non-zero refrigerator flag. A
            // null or empty base list leaves it hidden.
            boolean ishad=false;
            if(mData.get(position - 1).getYlFoodBaseList()!=null){
                for (int i = 0; i < mData.get(position - 1).getYlFoodBaseList().size(); i++) {
                    if(mData.get(position - 1).getYlFoodBaseList().get(i).getIsInMyRefrigerator()!=0){
                        ishad=true;
                    }
                }
            }


            if(ishad){
                ((MyViewHolder) holder).iv_recommended_priority.setVisibility(View.VISIBLE);
            }else {
                ((MyViewHolder) holder).iv_recommended_priority.setVisibility(View.GONE);
            }



        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header, so the count is never below 1.
        return mData.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always reported as the header type, whether or not a header view was set.
        if (position == 0) {
            return HEADER_VIEW;
        } else {
            return NORMAL_VIEW;
        }
    }

    /**
     * Holder for the header view. It carries no bound data.
     */
    class HeaderVh extends RecyclerView.ViewHolder{
        public HeaderVh(View itemView) {
            super(itemView);

        }
    }

    /**
     * Caches the child views of one inflated item_make_food_new card so that onBindViewHolder can
     * fill them directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {



        private WangImageBiggerVIew iv_dishes;      //图片
        private TextView tv_name_food;              //名字
        private TextView tv_number;                 //数字
        private ImageView ll_add_make;               //服用记录
        private ImageView  ll_add_collect;           //收藏
        private RecyclerView rv_see_foods;          //查看查看
        private TextView tv_see_food;      //查看状态
        private ImageView iv_up_bottom;       //上下
        private TextView tv_number_score;           //分数
        private ImageView iv_recommended_priority;
        public MyViewHolder(View itemView) {
            super(itemView);


            iv_dishes= (WangImageBiggerVIew) itemView.findViewById(R.id.iv_dishes);
            tv_name_food= (TextView) itemView.findViewById(R.id.tv_name_food);
            tv_number= (TextView) itemView.findViewById(R.id.tv_number);
            ll_add_make= (ImageView) itemView.findViewById(R.id.ll_add_make);
            ll_add_collect= (ImageView) itemView.findViewById(R.id.ll_add_collect);
            rv_see_foods= (RecyclerView) itemView.findViewById(R.id.rv_see_foods);
            tv_see_food= (TextView) itemView.findViewById(R.id.tv_see_food);
            iv_up_bottom= (ImageView) itemView.findViewById(R.id.iv_up_bottom);
            tv_number_score= (TextView) itemView.findViewById(R.id.tv_number_score);
            iv_recommended_priority= (ImageView) itemView.findViewById(R.id.iv_recommended_priority);



        }
    }
}
