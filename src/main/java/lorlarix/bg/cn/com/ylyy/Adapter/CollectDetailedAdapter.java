/*
 * Backs a RecyclerView of favorited foods, one row per FavoriteBean.ResultListBean in the list
 * passed in. onBindViewHolder fills each row with its image, name, taste, cooking type and signed
 * score. Each item's isok and choice strings decide whether the selection icon shows and which
 * icon it uses. Row taps go to the hosting Context, which must implement the nested
 * OnClickListener. The first item's isok flag puts every row either in selection mode, where only
 * the choice area reports delete, or in normal mode, where the details and add areas report their
 * own callbacks.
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
import lorlarix.bg.cn.com.ylyy.bean.FavoriteBean;

public class CollectDetailedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context ;
    private LayoutInflater inflater;
    /**
     * The caller's list is held by reference, so edits to it reach the screen only after the
     * caller notifies the adapter.
     */
    private List<FavoriteBean.ResultListBean> mData;
    /**
     * Taken from the Context in the constructor; every row callback goes through this one object.
     */
    private OnClickListener mItemClickListener;
    /**
     * Header and footer views are only stored by their setters; onCreateViewHolder inflates the
     * item row for every view type.
     */
    private View mHeaderView;
    private View mFooterView;
    private static final int NORMAL_VIEW = 1;
    private static final int HEADER_VIEW = 0; //头布局
    private static final int Tail_VIEW = 2;  //尾布局

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
    }
    public CollectDetailedAdapter(Context context, List<FavoriteBean.ResultListBean> data) {
        this.context = context;
        this.mData = data;
        inflater = LayoutInflater.from(this.context);
        // The cast means the Context must implement OnClickListener; any other Context makes the
        // constructor throw ClassCastException.
        mItemClickListener = (OnClickListener) this.context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // viewType is ignored and the item row is always inflated, which matches getItemViewType
        // returning NORMAL_VIEW for every position.
        return new MyViewHolder(inflater.inflate(R.layout.item_collect_detailed, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // p freezes the bound position for the click listeners below, which report it unchanged;
        // after items are added or removed the rows must be rebound, or a click can report a stale
        // position or an index past the end of mData.
        final int p = position;
        int viewType = getItemViewType(position);
        switch (viewType) {
            case NORMAL_VIEW:
                if (holder instanceof MyViewHolder) {
                    // A null or empty image name shows the local placeholder at once and skips the
                    // network load.
                    if (mData.get(position).getFoodImg() == null || mData.get(position).getFoodImg().equals("")) {
                        ((MyViewHolder) holder).iv_food.setImageResource(R.mipmap.iv_have_no);
                    } else {
                        // CENTER_CROP fills the ImageView, and GIF images are loaded instead of
                        // being skipped.
                        ImageOptions options = new ImageOptions.Builder()
                                .setIgnoreGif(false)//是否忽略GIF格式的图片
                                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                                .build();
                        StringBuffer stringBuffer = new StringBuffer();
                        // The URL is a fixed prefix, then the item's foodImg, then .jpg; a foodImg
                        // of abc makes the URL end in abc.jpg.
                        stringBuffer.append("https://images.example/caches/app/images/").append(mData.get(position).getFoodImg()).append(".jpg");
                        // xUtils loads the image asynchronously into iv_food; only the error
                        // callback does anything, putting the placeholder back with CENTER_CROP.
                        x.image().bind(((MyViewHolder) holder).iv_food, stringBuffer.toString(), options, new Callback.CommonCallback<Drawable>() {
                            @Override
                            public void onSuccess(Drawable drawable) {
                            }

                            @Override
                            public void onError(Throwable throwable, boolean b) {
                                ((MyViewHolder) holder).iv_food.setImageResource(R.mipmap.iv_have_no);
                                ((MyViewHolder) holder).iv_food.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }

                            @Override
                            public void onCancelled(CancelledException e) {
                            }

                            @Override
                            public void onFinished() {
                            }
                        });
                    }
                    ((MyViewHolder) holder).tv_name_food.setText(mData.get(position).getFoodName());
                    ((MyViewHolder) holder).tv_food_one.setText(mData.get(position).getFoodTaste());
                    ((MyViewHolder) holder).tv_food_two.setText(mData.get(position).getFoodCookType());
                    // A negative score is drawn in the red color and already carries its minus
                    // sign, so -3 shows as -3 followed by the suffix; zero and above use the blue
                    // color and get a leading plus, so 5 shows as +5.
                    if (mData.get(position).getScore() < 0) {
                        ((MyViewHolder) holder).tv_food_number.setTextColor(context.getResources().getColor(R.color.new_red_one));
                        ((MyViewHolder) holder).tv_food_number.setText(String.valueOf(mData.get(position).getScore())+ "分");
                    } else {
                        ((MyViewHolder) holder).tv_food_number.setTextColor(context.getResources().getColor(R.color.new_blue));
                        ((MyViewHolder) holder).tv_food_number.setText("+"+String.valueOf(mData.get(position).getScore()) + "分");
                    }
                    // Only an isok value of a shows the choice icon; INVISIBLE keeps the icon's
                    // layout space when hidden. getIsok() must not return null here, or equals
                    // throws.
                    if (mData.get(position).getIsok().equals("a")) {
                        ((MyViewHolder) holder).iv_choice.setVisibility(View.VISIBLE);
                    } else {
                        ((MyViewHolder) holder).iv_choice.setVisibility(View.INVISIBLE);
                    }
                    // A choice value of ok picks the checked icon and any other value the
                    // unchecked one; the icon is set even while it is hidden.
                    if (mData.get(position).getChoice().equals("ok")) {
                        ((MyViewHolder) holder).iv_choice.setImageResource(R.mipmap.iv_choice_yes);
                    } else {
                        ((MyViewHolder) holder).iv_choice.setImageResource(R.mipmap.iv_choice_no);
                    }
                    ((MyViewHolder) holder).rl_choice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The mode is read from the first item's isok, so all rows switch
                            // together; in selection mode a tap reports delete with the bound
                            // position and that item's foodId.
                            if (mData.get(0).getIsok().equals("a")) {
                                mItemClickListener.delete(view, p, mData.get(p).getFoodId());
                            }
                        }
                    });
                    ((MyViewHolder) holder).ll_details.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Outside selection mode a tap on the details area reports
                            // onItemClick; in selection mode it does nothing.
                            if (!mData.get(0).getIsok().equals("a")) {
                                mItemClickListener.onItemClick(view, p, mData.get(p).getFoodId());
                            }
                        }
                    });
                    ((MyViewHolder) holder).rl_add_two.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The add area follows the same rule as the details area and reports
                            // onItemAddClick only outside selection mode.
                            if (!mData.get(0).getIsok().equals("a")) {
                                mItemClickListener.onItemAddClick(view, p, mData.get(p).getFoodId());
                            }
                        }
                    });
                }
                break;
            case HEADER_VIEW:
                break;
            case Tail_VIEW:
                break;

        }
    }

    @Override
    public int getItemCount() {
        // One row per list entry, with no extra count for a header or footer.
        return mData.size();
    }


    @Override
    public int getItemViewType(int position) {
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
     * Looks up every child view once when the row is inflated, so binding a recycled row only sets
     * values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView iv_food, iv_choice, iv_food_make;
        private TextView tv_name_food, tv_food_two, tv_food_one, tv_food_number, iv_food_make_name;
        private RelativeLayout rl_choice,rl_add_two;
        private LinearLayout ll_details;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_food = (ImageView) itemView.findViewById(R.id.iv_food);
            tv_name_food = (TextView) itemView.findViewById(R.id.tv_name_food);
            tv_food_two = (TextView) itemView.findViewById(R.id.tv_food_two);
            tv_food_one = (TextView) itemView.findViewById(R.id.tv_food_one);
            tv_food_number = (TextView) itemView.findViewById(R.id.tv_food_number);
            iv_choice = (ImageView) itemView.findViewById(R.id.iv_choice);
            iv_food_make = (ImageView) itemView.findViewById(R.id.iv_food_make);
            iv_food_make_name = (TextView) itemView.findViewById(R.id.iv_food_make_name);
            rl_choice = (RelativeLayout) itemView.findViewById(R.id.rl_choice);
            ll_details= (LinearLayout) itemView.findViewById(R.id.ll_details);
            rl_add_two= (RelativeLayout) itemView.findViewById(R.id.rl_add_two);
        }
    }

    /**
     * Implemented by the hosting Context; each callback passes the tapped view, the position
     * captured at bind time and that item's foodId.
     */
    public interface OnClickListener {
        void onItemAddClick(View view, int position, String foodId);

        void onItemClick(View view, int position, String foodId);

        void delete(View view, int position, String foodId);
    }
}
