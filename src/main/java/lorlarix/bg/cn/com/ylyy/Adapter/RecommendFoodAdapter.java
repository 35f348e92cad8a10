/*
 * Binds food search results into cards in the same row format as the recommendations: image, name,
 * taste, cook type, a signed score and an add button. The constructor casts the Context to
 * SearchClickListener, so the Context must implement it. Tapping the button reports the food id
 * unless the entry's isok is "a". The holder type is fixed to MyViewHolder, so binding uses it
 * directly without view type checks.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

/**
 * 文件名  RecommendFoodAdapter
 */
public class RecommendFoodAdapter extends RecyclerView.Adapter<RecommendFoodAdapter.MyViewHolder> {

    /**
     * Kept by reference; getItemCount returns its size, and every bind indexes it by position.
     */
    private List<ChunFoodListBean.FindFoodListBean> mData;

    private Context context;

    private SearchClickListener searchClickListener;

    public interface SearchClickListener {

        void onItemClick(View view, int position, String foodId);

    }


    public RecommendFoodAdapter(Context context, List<ChunFoodListBean.FindFoodListBean> mData) {
        this.context = context;

        this.mData = mData;

        // Throws ClassCastException here if the Context does not implement SearchClickListener.
        searchClickListener = (SearchClickListener) context;


    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Gets a fresh LayoutInflater from the context each time. Inflating with attachToRoot
        // false leaves attaching the row to RecyclerView.
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recommend_name_item, parent, false));
        return myViewHolder;

    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        StringBuffer stringBuffer = new StringBuffer();

        //图标位置，图片

        if (mData.get(position).getFoodImg() == null || mData.get(position).getFoodImg().equals("")) {

            // A null or empty image name shows iv_have_no_colours center-cropped, the same image
            // and scale the load-error path uses.
            holder.iv_food.setImageResource(R.mipmap.iv_have_no_colours);
            holder.iv_food.setScaleType(ImageView.ScaleType.CENTER_CROP);

        } else {

            holder.iv_food.setScaleType(ImageView.ScaleType.CENTER_CROP);

            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setIgnoreGif(false) //不忽略gif
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP) //显示图片的缩放模式.
                    .build();

            //实现现给图片


            stringBuffer = stringBuffer.append("https://images.example/caches/app/images/").append(mData.get(position).getFoodImg()).append(".jpg");

            // Loads asynchronously from a fixed base, the image name and .jpg; for example, the
            // name abc ends in /images/abc.jpg. On failure it shows the same placeholder as an
            // empty name.
            x.image().bind(holder.iv_food, stringBuffer.toString(), imageOptions, new Callback.CommonCallback<Drawable>() {
                @Override
                public void onSuccess(Drawable result) {
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                    holder.iv_food.setImageResource(R.mipmap.iv_have_no_colours);
                    holder.iv_food.setScaleType(ImageView.ScaleType.CENTER_CROP);

                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });


        }

        //设置文本


        holder.tv_name_food.setText(mData.get(position).getFoodName());
        holder.tv_food_one.setText(mData.get(position).getFoodTasteName());
        holder.tv_food_two.setText(mData.get(position).getFoodCookType());

        //分数调整
        if (mData.get(position).getScore() < 0) {

            // Negative scores, e.g. -3, show red as -3分.
            holder.tv_food_number.setTextColor(context.getResources().getColor(R.color.new_red_one));
            holder.tv_food_number.setText(String.valueOf(mData.get(position).getScore()) + "分");

        } else {

            // Zero and positive scores show blue with a leading plus; for example, 5 shows as +5分.
            holder.tv_food_number.setTextColor(context.getResources().getColor(R.color.new_blue));
            holder.tv_food_number.setText("+" + String.valueOf(mData.get(position).getScore()) + "分");

        }

        //按钮颜色
        if (mData.get(position).getIsok() != null && mData.get(position).getIsok().equals("a")) {

            // isok "a" greys the button; null or any other value keeps it blue and clickable.
            holder.tv_add_food.setTextColor(context.getResources().getColor(R.color.all_text_two));
            holder.tv_add_food.setBackgroundResource(R.drawable.corner_stroke_gray);
        } else {

            holder.tv_add_food.setTextColor(context.getResources().getColor(R.color.new_blue));
            holder.tv_add_food.setBackgroundResource(R.drawable.corner_stroke_blue);
        }


        holder.tv_add_food.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tap re-reads isok, so a tap on a greyed entry sends nothing. It reads the
                // entry at the position captured at bind.
                if (mData.get(position).getIsok() != null && mData.get(position).getIsok().equals("a")) {

                } else {

                    searchClickListener.onItemClick(v, position, mData.get(position).getFoodId());
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return mData.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_food;

        private TextView tv_name_food;

        private TextView tv_food_two;

        private TextView tv_food_one;

        private TextView tv_food_number;

        private TextView tv_add_food;


        private MyViewHolder(View itemView) {
            super(itemView);

            iv_food = (ImageView) itemView.findViewById(R.id.iv_food);

            tv_name_food = (TextView) itemView.findViewById(R.id.tv_name_food);

            tv_food_two = (TextView) itemView.findViewById(R.id.tv_food_two);

            tv_food_one = (TextView) itemView.findViewById(R.id.tv_food_one);

            tv_food_number = (TextView) itemView.findViewById(R.id.tv_food_number);

            tv_add_food = (TextView) itemView.findViewById(R.id.tv_add_food);
        }
    }
}
