/*
 * Binds food search results into rows that show an image, favourite star, name, signed score, a
 * collapsible nested list of ingredients and a recommendation marker. The Context given to the
 * constructor is cast to SearchClickListener and receives each tap with the row position and the
 * entry's food id. Each bind builds a fresh layout manager and, when the entry has an ingredient
 * list, a new SeeFoodsChunAdapter for the nested RecyclerView. The seeFoodsChunAdapter field holds
 * only the one made by the latest bind.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.bean.ChunFoodListBean;
import lorlarix.bg.cn.com.ylyy.view.WangImageBiggerVIew;

public class MakeSeachFoodAdapter extends RecyclerView.Adapter<MakeSeachFoodAdapter.MyViewHolder> {

    private Context context;
    private List<ChunFoodListBean.FindFoodListBean> mData;
    private SeeFoodsChunAdapter seeFoodsChunAdapter;
    private SearchClickListener searchClickListener;

    public MakeSeachFoodAdapter(Context context, List<ChunFoodListBean.FindFoodListBean> mData) {
        this.context = context;
        this.mData = mData;
        // The list is kept by reference, and the cast throws ClassCastException when the Context
        // does not implement SearchClickListener.
        searchClickListener = (SearchClickListener) context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_make_food_new, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {

        if (mData.get(position).getFoodImg() != null && !mData.get(position).getFoodImg().equals("")) {
            // Set before the request so the view crops even before the image arrives; a null or
            // empty foodImg skips the request and shows the placeholder.
            myViewHolder.iv_dishes.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageOptions imageOptions_q = new ImageOptions.Builder()
                    .setIgnoreGif(false)//不忽略Gif
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)//缩放方式
                    .build();
            StringBuffer sb_q = new StringBuffer();
            // The address is the fixed base path, then the foodImg value, then ".jpg".
            sb_q.append("https://pic.example/caches/app/images/").append(mData.get(position).getFoodImg()).append(".jpg");
            x.image().bind(myViewHolder.iv_dishes, sb_q.toString(), imageOptions_q, new Callback.CommonCallback<Drawable>() {
                @Override
                public void onSuccess(Drawable result) {
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed load falls back to the same placeholder used for an empty foodImg.
                    myViewHolder.iv_dishes.setImageResource(R.mipmap.iv_have_no_colours);
                    myViewHolder.iv_dishes.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        } else {
            myViewHolder.iv_dishes.setImageResource(R.mipmap.iv_have_no_colours);
            myViewHolder.iv_dishes.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // Any non-zero isInUserFavorite counts as a favourite and shows the yellow star; 0 shows
        // the empty star.
        if (mData.get(position).getIsInUserFavorite() != 0) {
            myViewHolder.ll_add_collect.setImageResource(R.mipmap.iv_star_yellow);
        } else {
            myViewHolder.ll_add_collect.setImageResource(R.mipmap.iv_star_no);
        }

        myViewHolder.tv_name_food.setText(mData.get(position).getFoodName());
        // Zero and positive scores get "+" and the blue colour, e.g. 4 shows "+4分"; a negative
        // score such as -1 shows "-1分" in red.
        if (mData.get(position).getScore() >= 0) {
            StringBuffer sb_fenNum = new StringBuffer();
            sb_fenNum.append("+").append(mData.get(position).getScore()).append("分");
            myViewHolder.tv_number_score.setText(sb_fenNum.toString());
            myViewHolder.tv_number_score.setTextColor(context.getResources().getColor(R.color.new_blue));
        } else {
            StringBuffer sb_fenNum = new StringBuffer();
            sb_fenNum.append(mData.get(position).getScore()).append("分");
            myViewHolder.tv_number_score.setText(sb_fenNum.toString());
            myViewHolder.tv_number_score.setTextColor(context.getResources().getColor(R.color.new_red_one));
        }

        // Each bind gives the nested list a new LinearLayoutManager, which lays items out
        // vertically with this constructor.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        myViewHolder.rv_see_foods.setLayoutManager(manager);
        // When the ingredient list is null, the nested adapter is cleared on this bind.
        if (mData.get(position).getYlFoodBaseList() != null) {
            seeFoodsChunAdapter = new SeeFoodsChunAdapter(context, mData.get(position).getYlFoodBaseList());
            myViewHolder.rv_see_foods.setAdapter(seeFoodsChunAdapter);
        } else {
            myViewHolder.rv_see_foods.setAdapter(null);
        }

        myViewHolder.tv_see_food.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label toggles the ingredient list: a hidden list becomes shown with
                // the iv_to_bottom arrow, and a shown list becomes hidden with the iv_to_top
                // arrow.
                if (myViewHolder.rv_see_foods.getVisibility() == View.GONE) {
                    myViewHolder.iv_up_bottom.setImageResource(R.mipmap.iv_to_bottom);
                    myViewHolder.rv_see_foods.setVisibility(View.VISIBLE);
                } else {
                    myViewHolder.rv_see_foods.setVisibility(View.GONE);
                    myViewHolder.iv_up_bottom.setImageResource(R.mipmap.iv_to_top);
                }
            }
        });

        myViewHolder.ll_add_make.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add icon reports the position captured at bind time with that entry's food
                // id.
                searchClickListener.onItemChunClick(v, position, mData.get(position).getFoodId());
            }
        });

        /**
         * 收藏与取消收藏接口
         * */
        myViewHolder.ll_add_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read at tap time: 0 asks the listener to add the favourite and any
                // other value to remove it, so once the entry is updated the next tap sends the
                // opposite call.
                if (mData.get(position).getIsInUserFavorite() == 0) {
                    searchClickListener.onCollectItemChunClick(v, position, mData.get(position).getFoodId());
                } else {
                    searchClickListener.onNoCollectItemChunClick(v, position, mData.get(position).getFoodId());
                }
            }
        });

        myViewHolder.iv_dishes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the dish image itself triggers the details callback.
                searchClickListener.onDetailsItemChunClick(v, position, mData.get(position).getFoodId());
            }
        });

        //是否是推荐和优先使用
        int tag = 0;
        // The marker shows when at least one ingredient has a non-zero isInMyRefrigerator, e.g.
        // values [0, 1] show it, while [0, 0], an empty list or a null list hide it.
        if (mData.get(position).getYlFoodBaseList() != null) {
            for (int i = 0; i < (mData.get(position).getYlFoodBaseList().size()); i++) {
                if (mData.get(position).getYlFoodBaseList().get(i).getIsInMyRefrigerator() != 0) {
                    tag = 1;
                }
            }
        }

        if (tag != 0) {
            myViewHolder.iv_recommended_priority.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.iv_recommended_priority.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds a row's views, found once when the row is inflated; iv_dishes takes xUtils image loads
     * and scale types like an ImageView.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private WangImageBiggerVIew iv_dishes;//菜品图片
        private TextView tv_name_food;//菜品名称
        private TextView tv_number;//点赞数量
        private ImageView ll_add_make;//加入膳食
        private ImageView ll_add_collect;//收藏
        private RecyclerView rv_see_foods;//查看所需的材料的RecycleView
        private TextView tv_see_food;//是否显示所需的这些材料
        private ImageView iv_up_bottom;//上下箭头
        private TextView tv_number_score;//分数
        private ImageView iv_recommended_priority;//推荐优先

        private MyViewHolder(View itemView) {
            super(itemView);
            iv_dishes = itemView.findViewById(R.id.iv_dishes);
            tv_name_food = itemView.findViewById(R.id.tv_name_food);
            tv_number = itemView.findViewById(R.id.tv_number);
            ll_add_make = itemView.findViewById(R.id.ll_add_make);
            ll_add_collect = itemView.findViewById(R.id.ll_add_collect);
            rv_see_foods = itemView.findViewById(R.id.rv_see_foods);
            tv_see_food = itemView.findViewById(R.id.tv_see_food);
            iv_up_bottom = itemView.findViewById(R.id.iv_up_bottom);
            tv_number_score = itemView.findViewById(R.id.tv_number_score);
            iv_recommended_priority = itemView.findViewById(R.id.iv_recommended_priority);
        }
    }

    //点击事件的接口
    public interface SearchClickListener {

        //加入膳食
        void onItemChunClick(View view, int position, String taskUid);

        //收藏
        void onCollectItemChunClick(View view, int position, String taskUid);

        //取消收藏
        void onNoCollectItemChunClick(View view, int position, String taskUid);

        //详细信息
        void onDetailsItemChunClick(View view, int position, String taskUid);
    }
}
