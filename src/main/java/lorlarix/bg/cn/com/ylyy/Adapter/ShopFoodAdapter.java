/*
 * Shows a shopping list of foods in which each row has an image loaded through xUtils, the name, a
 * selection icon, the recommended weight and the user's own weight. An image address is built as a
 * fixed base directory plus getFoodBaseImg plus ".jpg", and local icons are shown when the name is
 * empty or loading fails. Both weights pass through subZeroAndDot to drop trailing zeros. Taps on
 * the selection area and on the weight area go to the Context, which must implement this class's
 * OnClickListener.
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
import lorlarix.bg.cn.com.ylyy.bean.ShopBean;

public class ShopFoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER_VIEW = 0;
    private static final int NORMAL_VIEW = 1;
    private static final int Tail_VIEW = 2;
    private LayoutInflater inflater;
    private OnClickListener mItemClickListener;
    private Context context;
    private List<ShopBean.YlUserShoppingListBean> mData;
    private View mHeaderView;
    private View mFooterView;

    public void setHeaderView(View mHeaderView) {
        this.mHeaderView = mHeaderView;
    }

    public void setFooterView(View mFooterView) {
        this.mFooterView = mFooterView;
    }

    public ShopFoodAdapter(Context context, List<ShopBean.YlUserShoppingListBean> mData) {
        this.context = context;
        this.mData = mData;
        inflater = LayoutInflater.from(context);
        // The cast throws ClassCastException during construction if the context does not implement
        // OnClickListener.
        mItemClickListener = (OnClickListener) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.item_shop_food, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Always true, since getItemViewType returns NORMAL_VIEW for every position.
        if (getItemViewType(position) == NORMAL_VIEW) {
            if (holder instanceof MyViewHolder) {
                // A null or empty image name skips loading and shows the local placeholder.
                if (mData.get(position).getFoodBaseImg() == null || mData.get(position).getFoodBaseImg().equals("")) {
                    ((MyViewHolder) holder).iv_food.setImageResource(R.mipmap.iv_have_no);
                } else {
                    // GIFs are not ignored, and the loaded image is center-cropped.
                    ImageOptions options = new ImageOptions.Builder()
                            .setIgnoreGif(false)
                            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                            .build();
                    // 图片地址：目录 + 图片名 + .jpg
                    StringBuffer buffer = new StringBuffer();
                    // Base directory; the full address is this, then the image name, then ".jpg".
                    buffer.append("https://images.example/caches/app/images/");
                    buffer.append(mData.get(position).getFoodBaseImg());
                    buffer.append(".jpg");
                    // Loads asynchronously into iv_food; onError swaps in a different local icon
                    // with center crop, and the other callbacks do nothing.
                    x.image().bind(((MyViewHolder) holder).iv_food, buffer.toString(), options, new Callback.CommonCallback<Drawable>() {
                        @Override
                        public void onSuccess(Drawable result) {
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            ((MyViewHolder) holder).iv_food.setImageResource(R.mipmap.iv_have_no_colours);
                            ((MyViewHolder) holder).iv_food.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {
                        }

                        @Override
                        public void onFinished() {
                        }
                    });
                }

                ((MyViewHolder) holder).tv_name_food.setText(mData.get(position).getFoodBaseName());
                //choice 	是否选中
                if (mData.get(position).getChoice().equals("ok")) {
                    ((MyViewHolder) holder).iv_choice.setImageResource(R.mipmap.iv_choice_yes);
                } else {
                    ((MyViewHolder) holder).iv_choice.setImageResource(R.mipmap.iv_choice_no);
                }
                ((MyViewHolder) holder).ll_choice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tap on the selection area is handed to the listener's delete method
                        // with the row's food base id; the row's state is not changed here.
                        mItemClickListener.delete(view, position, mData.get(position).getFoodBaseId());
                    }
                });
                //推荐克数
                StringBuffer buffer = new StringBuffer();
                buffer.append("推荐重量：");
                // Example: a recommended weight of 150.0 prints as "推荐重量：150g".
                buffer.append(subZeroAndDot(String.valueOf(mData.get(position).getFoodBaseWeightRecommend())));
                buffer.append("g");
                ((MyViewHolder) holder).tv_weight.setText(buffer.toString());
                //我的克数
                ((MyViewHolder) holder).tv_weight_change_number.setText(subZeroAndDot(String.valueOf(mData.get(position).getFoodBaseWeight())) + "g");
                ((MyViewHolder) holder).rl_change_weight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the row's food base id and its current weight, both read from the
                        // position bound to this row.
                        mItemClickListener.onChangeClick(view, position, mData.get(position).getFoodBaseId(),
                                mData.get(position).getFoodBaseWeight());
                    }
                });
            }
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        //图片
        private ImageView iv_food;
        //名字
        private TextView tv_name_food;
        //是否选择
        private ImageView iv_choice;
        //是否选中
        private LinearLayout ll_choice;
        //推荐
        private TextView tv_weight;
        //更换重量
        private RelativeLayout rl_change_weight;
        //重量
        private TextView tv_weight_change_number;

        public MyViewHolder(View view) {
            super(view);
            iv_food = (ImageView) view.findViewById(R.id.iv_food);
            tv_name_food = (TextView) view.findViewById(R.id.tv_name_food);
            iv_choice = (ImageView) view.findViewById(R.id.iv_choice);
            ll_choice = (LinearLayout) view.findViewById(R.id.ll_choice);
            tv_weight = (TextView) view.findViewById(R.id.tv_weight);
            tv_weight_change_number = (TextView) view.findViewById(R.id.tv_weight_change_number);
            rl_change_weight = (RelativeLayout) view.findViewById(R.id.rl_change_weight);
        }
    }

    class HeaderVh extends RecyclerView.ViewHolder {
        public HeaderVh(View view) {
            super(view);
        }
    }

    class FooterVh extends RecyclerView.ViewHolder {

        public FooterVh(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Drops trailing zeros after a decimal point, then a dangling point: "250.0" becomes "250" and
     * "12.50" becomes "12.5". Requiring the point at an index above 0 leaves whole numbers such as
     * "100" with their zeros, and leaves a string that starts with "." unchanged.
     */
    public String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            // 0+? is lazy, but the $ anchor forces it to take the whole run of trailing zeros.
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    @Override
    public int getItemViewType(int position) {
        return NORMAL_VIEW;
    }

    /**
     * 自定义接口，用于回调按钮点击事件到Activity
     */
    public interface OnClickListener {
        // 点击事件
        public void onItemClick(View v, int position, String id);

        // 删除事件
        public void delete(View v, int position, String id);

        /**
         * weight is getFoodBaseWeight of the tapped row.
         */
        public void onChangeClick(View view, int position, String id, double weight);
    }


}
