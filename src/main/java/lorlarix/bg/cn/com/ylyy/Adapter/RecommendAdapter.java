/*
 * Lists recommended foods. Each row has an image loaded through xUtils, the name, taste and cook
 * type, a signed score, and an add button that reports the food id to the hosting Context. The
 * constructor casts the Context to OnClickListener, so it must implement that interface. Every
 * position reports NORMAL_VIEW and is bound into a MyViewHolder inflated from item_recommend. An
 * entry whose isok flag is "a" gets a grey button that ignores taps.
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
import lorlarix.bg.cn.com.ylyy.bean.FoodListBean;

/**
 * 文件名  RecommendAdapter
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER_VIEW = 0;

    private static final int NORMAL_VIEW = 1;

    private static final int Tail_VIEW = 2;

    private Context context;

    /**
     * Held by reference; each bind reads the entry at the bound position. List changes therefore
     * need a notify call before the rows match.
     */
    private List<FoodListBean.ResultListBean> mData;

    private LayoutInflater inflater;

    private OnClickListener mItemClickListener;//点击事件回调

    private View mHeaderView;

    private View mFooterView;

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
    }

    public interface OnClickListener {

        void onItemChunClick(View view, int posiotion, String foodId);
    }

    public RecommendAdapter(Context context, List<FoodListBean.ResultListBean> mData) {

        this.context = context;
        this.mData = mData;

        inflater = LayoutInflater.from(context);

        // Throws ClassCastException if the Context does not implement OnClickListener.
        mItemClickListener = (OnClickListener) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(inflater.inflate(R.layout.item_recommend, parent, false));

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Binding sets the image, then the texts, then the score, then the button state. Only
        // negative scores skip the plus sign: -3 shows red as -3分, while 0 and 5 show blue as +0分
        // and +5分.
        final int type = getItemViewType(position);

        // These guards return early only for other types or holders, which the current
        // getItemViewType and onCreateViewHolder never produce.
        if (type != NORMAL_VIEW) {

            return;
        }
        if (!(holder instanceof MyViewHolder)) {

            return;

        }


        //图标位置，图片
        if (mData.get(position).getFoodImg() == null || mData.get(position).getFoodImg().equals("")) {

            ((MyViewHolder) holder).iv_food.setImageResource(R.mipmap.iv_have_no);

        } else {

            // A null or empty image name never reaches this branch. Those rows get the iv_have_no
            // placeholder, and their scale type is left as it was.
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setIgnoreGif(false) //不忽略gif
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP) //显示图片的缩放模式.
                    .build();

            //实现现给图片

            StringBuffer stringBuffer = new StringBuffer();

            // The image name becomes the file stem between a fixed base path and a .jpg suffix;
            // for example, the name abc ends in /images/abc.jpg.
            stringBuffer = stringBuffer.append("https://images.example/caches/app/images/").append(mData.get(position).getFoodImg()).append(".jpg");

            // The load runs asynchronously into iv_food. Only failure is handled: it swaps in
            // iv_have_no_colours with center crop. Success, cancel and finish leave the view as
            // xUtils set it.
            x.image().bind(((MyViewHolder) holder).iv_food, stringBuffer.toString(), imageOptions, new Callback.CommonCallback<Drawable>() {
                @Override
                public void onSuccess(Drawable result) {
                }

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

        //设置文本


        ((MyViewHolder) holder).tv_name_food.setText(mData.get(position).getFoodName());
        ((MyViewHolder) holder).tv_food_one.setText(mData.get(position).getFoodTasteName());
        ((MyViewHolder) holder).tv_food_two.setText(mData.get(position).getFoodCookType());

        //分数调整
        if (mData.get(position).getScore() < 0) {

            ((MyViewHolder) holder).tv_food_number.setTextColor(context.getResources().getColor(R.color.new_red_one));
            ((MyViewHolder) holder).tv_food_number.setText(String.valueOf(mData.get(position).getScore()) + "分");

        } else {

            ((MyViewHolder) holder).tv_food_number.setTextColor(context.getResources().getColor(R.color.new_blue));
            ((MyViewHolder) holder).tv_food_number.setText("+" + String.valueOf(mData.get(position).getScore()) + "分");

        }

        //按钮颜色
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

                // Rechecks isok at tap time instead of relying on the colours set at bind, so a
                // tap on an entry marked "a" sends nothing.
                if (mData.get(position).getIsok() != null && mData.get(position).getIsok().equals("a")) {

                } else {

                    // Passes the food id of the entry at the position captured at bind, not the
                    // row's current adapter position.
                    mItemClickListener.onItemChunClick(v, position, mData.get(position).getFoodId());
                }

            }
        });


    }


    @Override
    public int getItemCount() {
        // Rows match list entries one to one; the stored header and footer views add no rows.
        return mData.size();
    }


    @Override
    public int getItemViewType(int position) {

        return NORMAL_VIEW;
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

            // Each child is looked up once here and reused on every rebind of this holder.
            iv_food = (ImageView) itemView.findViewById(R.id.iv_food);

            tv_name_food = (TextView) itemView.findViewById(R.id.tv_name_food);

            tv_food_two = (TextView) itemView.findViewById(R.id.tv_food_two);

            tv_food_one = (TextView) itemView.findViewById(R.id.tv_food_one);

            tv_food_number = (TextView) itemView.findViewById(R.id.tv_food_number);

            tv_add_food = (TextView) itemView.findViewById(R.id.tv_add_food);
        }
    }


    class FooterVh extends RecyclerView.ViewHolder {


        public FooterVh(View itemView) {
            super(itemView);
        }

    }


    //头部
    class HeaderVh extends RecyclerView.ViewHolder {

        public HeaderVh(View itemView) {
            super(itemView);

        }
    }


}
