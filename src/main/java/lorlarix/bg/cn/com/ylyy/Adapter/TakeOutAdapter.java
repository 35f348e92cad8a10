/*
 * Shows recommended food items, each with a remote image, a name, a weight per portion and a score
 * rounded to a whole number on a green or red background, plus add and minus controls. The
 * Activity given to the constructor doubles as the click listener, so each add or minus tap goes
 * back to it with the item's id, its current count and, for adds, its raw score. The adapter only
 * reads mData, and each item's isOk flag decides whether the count and the minus control appear.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.app.Activity;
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

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.bean.RecommendBean;

public class TakeOutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER_VIEW = 0;
    private static final int NORMAL_VIEW = 1;

    private List<RecommendBean.RecommendBeanListBean> mData;
    private View mHeaderView;
    private Context context;
    private LayoutInflater inflater;
    private OnClickListener mItemClickListener;

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public TakeOutAdapter(Activity context, List<RecommendBean.RecommendBeanListBean> data) {
        this.context = context;
        this.mData = data;
        this.inflater = LayoutInflater.from(context);
        // The context is cast here, so the Activity passed must implement this adapter's
        // OnClickListener or construction throws ClassCastException.
        this.mItemClickListener = (OnClickListener) context;
    }

    public interface OnClickListener {
        /**
         * Receives the food id, the count as shown and the unrounded score, not the whole number
         * on screen.
         */
        void onAddItemClick(View view, int position, String FoodId, String NumericalCount, double score);

        /**
         * Carries the same values as an add, without the score.
         */
        void onDeleteItemClick(View view, int position, String FoodId, String NumericalCount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every view type, since getItemViewType always returns NORMAL_VIEW.
        return new MyViewHolder(inflater.inflate(R.layout.item_take_out, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return NORMAL_VIEW;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == NORMAL_VIEW) {
            if (holder instanceof MyViewHolder) {
                // A null or empty image name shows the placeholder without a request.
                if (mData.get(position).getFoodImg() == null || mData.get(position).getFoodImg().equals("")) {
                    ((MyViewHolder) holder).iv_food_img.setImageResource(R.mipmap.iv_have_no_colours);
                } else {
                    // The image is center-cropped, and GIF sources are not ignored.
                    ImageOptions imageOptions = new ImageOptions.Builder()
                            .setIgnoreGif(false)
                            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                            .build();
                    StringBuffer stringBuffer = new StringBuffer();
                    // The URL is a fixed base path, then the item's image name, then a .jpg
                    // extension.
                    stringBuffer.append("https://images.example/caches/app/images/")
                            .append(mData.get(position).getFoodImg())
                            .append(".jpg");
                    // xUtils loads the image asynchronously into the view; only a failure is
                    // handled, by showing the same placeholder used for an empty name.
                    x.image().bind(((MyViewHolder) holder).iv_food_img, stringBuffer.toString(), imageOptions
                            , new Callback.CommonCallback<Drawable>() {
                                @Override
                                public void onSuccess(Drawable result) {

                                }

                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    ((MyViewHolder) holder).iv_food_img.setImageResource(R.mipmap.iv_have_no_colours);
                                    ((MyViewHolder) holder).iv_food_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                }

                                @Override
                                public void onCancelled(CancelledException cex) {

                                }

                                @Override
                                public void onFinished() {

                                }
                            });
                }
                ((MyViewHolder) holder).tv_food_name.setText(mData.get(position).getFoodName());
                // A weight of 200.0 shows as "200" followed by the per-portion unit, and 12.5
                // stays "12.5".
                StringBuffer stringBuffer2 = new StringBuffer();
                stringBuffer2.append("重 量：")
                        .append(subZeroAndDot(String.valueOf(mData.get(position).getFoodSingleWeight())))
                        .append("g/份");
                ((MyViewHolder) holder).tv_food_weight.setText(stringBuffer2.toString());
                // Zero or positive scores get a plus sign and the green background, negative
                // scores the red one; both branches set the colour so a recycled row does not keep
                // the previous row's colour.
                if (mData.get(position).getScore() >= 0) {
                    StringBuffer stringBuffer3 = new StringBuffer();
                    // The score is rounded half-up to zero places through BigDecimal, then
                    // trimmed: 2.5 becomes 3 and shows "+3", while -2.5 rounds away from zero to
                    // -3. A score such as -0.4 still takes the red branch but displays 0.
                    stringBuffer3.append("+").
                            append(subZeroAndDot(String.valueOf(new BigDecimal(mData.get(position).getScore()).setScale(0, RoundingMode.HALF_UP).doubleValue())))
                            .append("分");
                    ((MyViewHolder) holder).tv_score.setText(stringBuffer3.toString());
                    ((MyViewHolder) holder).rl_background.
                            setBackgroundColor(context.getResources().getColor(R.color.new_e_green));
                } else {
                    StringBuffer stringBuffer4 = new StringBuffer();
                    stringBuffer4.append(subZeroAndDot(String.valueOf(new BigDecimal(mData.get(position).getScore()).setScale(0, RoundingMode.HALF_UP).doubleValue())
                    )).append("分");
                    ((MyViewHolder) holder).tv_score.setText(stringBuffer4.toString());
                    ((MyViewHolder) holder).rl_background.
                            setBackgroundColor(context.getResources().getColor(R.color.new_e_red));
                }
                // When isOk is true, the count text and the minus control are shown; otherwise
                // both are hidden. Setting both ways keeps a recycled row from showing another
                // item's count.
                if (mData.get(position).isOk()) {
                    ((MyViewHolder) holder).tv_number.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).tv_number.setText(mData.get(position).getFoodNumber());
                    ((MyViewHolder) holder).ll_e_minus.setVisibility(View.VISIBLE);
                } else {
                    ((MyViewHolder) holder).tv_number.setVisibility(View.GONE);
                    ((MyViewHolder) holder).ll_e_minus.setVisibility(View.GONE);
                }
                ((MyViewHolder) holder).ll_e_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is the one captured at this bind, and the bean's id, count
                        // and score are read at the moment of the tap.
                        mItemClickListener.onAddItemClick(v, position, mData.get(position).getFoodId(),
                                mData.get(position).getFoodNumber(),mData.get(position).getScore());
                    }
                });
                ((MyViewHolder) holder).ll_e_minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.onDeleteItemClick(v, position, mData.get(position).getFoodId(),
                                mData.get(position).getFoodNumber());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Removes trailing zeros and then a trailing dot, only when the dot is not the first
     * character: "3.0" gives "3", and "2.50" gives "2.5".
     */
    public String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * Holds the eight child views of one row, looked up once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_food_img;
        TextView tv_food_name;
        TextView tv_food_weight;
        TextView tv_score;
        LinearLayout ll_e_add;
        TextView tv_number;
        LinearLayout ll_e_minus;
        RelativeLayout rl_background;

        public MyViewHolder(View view) {
            super(view);
            iv_food_img = view.findViewById(R.id.iv_food_img);
            tv_food_name = view.findViewById(R.id.tv_food_name);
            tv_food_weight = view.findViewById(R.id.tv_food_weight);
            tv_score = view.findViewById(R.id.tv_score);
            ll_e_add = view.findViewById(R.id.ll_e_add);
            tv_number = view.findViewById(R.id.tv_number);
            ll_e_minus = view.findViewById(R.id.ll_e_minus);
            rl_background = view.findViewById(R.id.rl_background);
        }
    }

    class HeaderVh extends RecyclerView.ViewHolder {
        public HeaderVh(View convertView) {
            super(convertView);
        }
    }
}
