/*
 * Binds a list of foods into RecyclerView rows that show an image, name, taste, cooking method, a
 * signed score and an add button. Images are loaded with xUtils from a URL built from each food's
 * image key. Local placeholders are used when the key is empty or loading fails. The add button's
 * look and whether its tap is forwarded both depend on the same flag, and forwarded taps go to the
 * host Context, which the constructor casts to OnClickListener.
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

public class RecommendNewChunAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int NORMAL_VIEW = 1;
    private static final int HEADER_VIEW = 0;
    private static final int Tail_VIEW = 2;
    private Context context;
    private LayoutInflater inflater;
    private List<ChunFoodListBean.FindFoodListBean> mData;
    private OnClickListener mItemClickListener;
    private View mHeaderView, mFooterView;

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
    }

    public RecommendNewChunAdapter(Context context, List<ChunFoodListBean.FindFoodListBean> data) {
        this.context = context;
        this.mData = data;
        this.inflater = LayoutInflater.from(context);
        // The Context passed in must implement OnClickListener, or this cast throws
        // ClassCastException.
        this.mItemClickListener = (OnClickListener) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.item_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == HEADER_VIEW || getItemViewType(position) == Tail_VIEW) return;
        //处理具体的绑定

        if (getItemViewType(position) == NORMAL_VIEW) {
            if (holder instanceof MyViewHolder) {
                // A null or empty image key shows the no-image placeholder right away and starts
                // no network load.
                if (mData.get(position).getFoodImg() == null || mData.get(position).getFoodImg().equals("")) {
                    ((MyViewHolder) holder).iv_food.setImageResource(R.mipmap.iv_have_no);
                } else {
                    // GIFs are not ignored, and loaded images are center-cropped to fill the view.
                    ImageOptions imageOptions = new ImageOptions.Builder()
                            .setIgnoreGif(false)
                            .setImageScaleType(ImageView.ScaleType.CENTER_CROP).build();

                    // Appending an empty string yields a String; the URL is a fixed base path,
                    // then the key, then a .jpg suffix.
                    String url = mData.get(position).getFoodImg() + "";
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("https://images.example/caches/app/images/").append(url).append(".jpg");
                    // The load is bound to this holder's ImageView; only failure is handled, and
                    // the success, cancel and finish callbacks do nothing.
                    x.image().bind(((MyViewHolder) holder).iv_food, stringBuffer.toString(), imageOptions, new Callback.CommonCallback<Drawable>() {
                        @Override
                        public void onSuccess(Drawable result) {

                        }

                        // On a failed load the view gets the second placeholder image,
                        // center-cropped like a loaded image would be.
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
                ((MyViewHolder) holder).tv_name_food.setText(mData.get(position).getFoodName());
                ((MyViewHolder) holder).tv_food_one.setText(mData.get(position).getFoodTasteName());
                ((MyViewHolder) holder).tv_food_two.setText(mData.get(position).getFoodCookType());
                // Negative scores show in red with their own minus sign, e.g. -4分; zero and
                // positive scores show in blue with a plus, e.g. 0 becomes +0分.
                if (mData.get(position).getScore() < 0) {
                    ((MyViewHolder) holder).tv_food_number.setTextColor(context.getResources().getColor(R.color.new_red_one));
                    ((MyViewHolder) holder).tv_food_number.setText(String.valueOf(mData.get(position).getScore()) + "分");
                } else {
                    ((MyViewHolder) holder).tv_food_number.setTextColor(context.getResources().getColor(R.color.new_blue));
                    ((MyViewHolder) holder).tv_food_number.setText("+" + String.valueOf(mData.get(position).getScore()) + "分");
                }
                // When the flag equals the literal "a" the add button is drawn gray; a null or any
                // other value gives the blue style.
                if (mData.get(position).getIsok() != null && mData.get(position).getIsok().equals("a")) {
                    ((MyViewHolder) holder).tv_add_food.setTextColor(context.getResources().getColor(R.color.all_text_two));
                    ((MyViewHolder) holder).tv_add_food.setBackgroundResource(R.drawable.corner_stroke_gray);
                } else {
                    ((MyViewHolder) holder).tv_add_food.setTextColor(context.getResources().getColor(R.color.new_blue));
                    ((MyViewHolder) holder).tv_add_food.setBackgroundResource(R.drawable.corner_stroke_blue);
                }

                ((MyViewHolder) holder).tv_add_food.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Repeats the styling test so a tap is forwarded only while the button is
                        // blue; in the gray state the click does nothing.
                        if (mData.get(position).getIsok() == null || !mData.get(position).getIsok().equals("a"))
                            mItemClickListener.onItemClick(v, position, mData.get(position).getFoodId());
                    }
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        // One row per food; header and footer views set through the setters are not counted.
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_food;
        private TextView tv_name_food;
        private TextView tv_food_two;
        private TextView tv_food_one;
        private TextView tv_food_number;
        private TextView tv_add_food;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_food = (ImageView) itemView.findViewById(R.id.iv_food);
            tv_name_food = (TextView) itemView.findViewById(R.id.tv_name_food);
            tv_food_two = (TextView) itemView.findViewById(R.id.tv_food_two);
            tv_food_one = (TextView) itemView.findViewById(R.id.tv_food_one);
            tv_food_number = (TextView) itemView.findViewById(R.id.tv_food_number);
            tv_add_food = (TextView) itemView.findViewById(R.id.tv_add_food);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is a normal row, so onBindViewHolder never returns early.
        return NORMAL_VIEW;
    }

    class FooterVh extends RecyclerView.ViewHolder {
        public FooterVh(View itemView) {
            super(itemView);
        }
    }

    class HeaderVh extends RecyclerView.ViewHolder {
        public HeaderVh(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the add-button tap with the row's position and food id.
     */
    public interface OnClickListener {
        void onItemClick(View view, int position, String foodId);

    }


}
