/*
 * Binds a list of recipe entries into RecyclerView rows and forwards row taps to the hosting
 * Activity. The constructor keeps the caller's list by reference and casts the Activity to the
 * nested OnClickListener, so that Activity must implement it. Every row uses the same layout
 * because getItemViewType always reports NORMAL_VIEW. onBindViewHolder fills the image, favourite
 * star, name, score, cooking method, taste and recommendation badge from the entry at that
 * position. It then attaches click handlers that read the entry again when tapped and call back
 * with its food id.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.bean.AddFoodCookAtHomeBean;

public class MakeFoodNewTwoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<AddFoodCookAtHomeBean.RecommendBeanListBean> mDataNew;
    private LayoutInflater inflater;

    private static final int HEADER_VIEW = 0;
    private static final int NORMAL_VIEW = 1;
    private View mHeaderView;
    private OnClickListener mItemClickListener;

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    /**
     * Stores the list itself rather than a copy, so the caller must call the RecyclerView notify
     * methods after changing it; the cast throws ClassCastException when the Activity does not
     * implement OnClickListener.
     */
    public MakeFoodNewTwoAdapter(Activity context, List<AddFoodCookAtHomeBean.RecommendBeanListBean> mDataNew) {
        this.context = context;
        this.mDataNew = mDataNew;
        inflater = LayoutInflater.from(context);
        mItemClickListener = (OnClickListener) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType always returns NORMAL_VIEW, so every row is inflated from the same item
        // layout and wrapped in MyViewHolder whatever viewType is passed.
        return new MyViewHolder(inflater.inflate(R.layout.item_make_food_new_two, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Both checks pass for every row here, since the view type is fixed and onCreateViewHolder
        // only makes MyViewHolder instances.
        if (getItemViewType(position) == NORMAL_VIEW) {
            if (holder instanceof MyViewHolder) {

                /**
                 * 菜谱图片
                 * */
                if (mDataNew.get(position).getFoodImg() == null || mDataNew.get(position).getFoodImg().equals("")) {
                    ((MyViewHolder) holder).iv_dishes.setImageResource(R.mipmap.iv_have_no_colours);
                } else {
                    // Reached only when foodImg is non-empty; a null or empty value shows the
                    // placeholder image and makes no request.
                    ImageOptions imageOptions_q = new ImageOptions.Builder()
                            .setIgnoreGif(false)//不忽略Gif
                            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)//缩放方式
                            .build();
                    StringBuffer sb_q = new StringBuffer();
                    // The image address is the fixed base path, then the entry's foodImg value,
                    // then ".jpg", so foodImg must be the bare file name without an extension.
                    sb_q.append("https://pic.example/caches/app/images/").append(mDataNew.get(position).getFoodImg()).append(".jpg");
                    x.image().bind(((MyViewHolder) holder).iv_dishes, sb_q.toString(), imageOptions_q, new Callback.CommonCallback<Drawable>() {
                        @Override
                        public void onSuccess(Drawable result) {
                        }

                        // On a failed load the placeholder replaces whatever the view held and is
                        // cropped like a loaded image; success needs no handling because xUtils
                        // has already put the image into the view.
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

                /**
                 * 是否收藏
                 * */
                if (mDataNew.get(position).getFavoriteDatetime() != null && !mDataNew.get(position).getFavoriteDatetime().equals("")) {
                    ((MyViewHolder) holder).iv_add_collect.setImageResource(R.mipmap.iv_star_yellow_yes);
                } else {
                    ((MyViewHolder) holder).iv_add_collect.setImageResource(R.mipmap.iv_star_yellow_no);
                }

                /**
                 * 菜品名称
                 * */
                StringBuffer sb_reword = new StringBuffer();
                // Produces "foodName(nameLittle)", e.g. "A" and "B" give "A(B)"; StringBuffer
                // writes a null part as the text "null".
                sb_reword.append(mDataNew.get(position).getFoodName()).append("(").append(mDataNew.get(position).getNameLittle()).append(")");
                ((MyViewHolder) holder).tv_name_food.setText(sb_reword.toString());

                /**
                 * 分数
                 * */
                if (mDataNew.get(position).getScore() >= 0) {
                    // Zero counts as non-negative, so a score of 0 shows "+0分" in green, and 3
                    // becomes "+3分".
                    StringBuffer sb_fenNum = new StringBuffer();
                    sb_fenNum.append("+").append(mDataNew.get(position).getScore()).append("分");
                    ((MyViewHolder) holder).tv_number_score.setText(sb_fenNum.toString());
                    ((MyViewHolder) holder).tv_number_score.setTextColor(context.getResources().getColor(R.color.new_e_green));
                } else {
                    // A negative score already carries its minus sign, so -2 prints as "-2分" in
                    // red without an added prefix.
                    StringBuffer sb_fenNum = new StringBuffer();
                    sb_fenNum.append(mDataNew.get(position).getScore()).append("分");
                    ((MyViewHolder) holder).tv_number_score.setText(sb_fenNum.toString());
                    ((MyViewHolder) holder).tv_number_score.setTextColor(context.getResources().getColor(R.color.new_red_one));
                }

                /**
                 * 烹饪方式
                 * */
                StringBuffer sb_cook_type = new StringBuffer();
                // The label is always shown; a null or empty cooking type falls back to "暂无"
                // rather than leaving the text blank.
                sb_cook_type.append("烹饪方式：");
                if (mDataNew.get(position).getFoodCookType() != null && !mDataNew.get(position).getFoodCookType().equals("")) {
                    sb_cook_type.append(mDataNew.get(position).getFoodCookType());
                } else {
                    sb_cook_type.append("暂无");
                }
                ((MyViewHolder) holder).tv_cook_type.setText(sb_cook_type.toString());

                /**
                 * 菜品口味
                 * */
                StringBuffer sb_food_taste_name = new StringBuffer();
                // Same fallback as the cooking type: a null or empty taste name prints the label
                // followed by "暂无".
                sb_food_taste_name.append("菜品口味：");
                if (mDataNew.get(position).getFoodTasteName() != null && !mDataNew.get(position).getFoodTasteName().equals("")) {
                    sb_food_taste_name.append(mDataNew.get(position).getFoodTasteName());
                } else {
                    sb_food_taste_name.append("暂无");
                }
                ((MyViewHolder) holder).tv_taste_name.setText(sb_food_taste_name.toString());

                /**
                 * 收藏和取消收藏
                 * */
                ((MyViewHolder) holder).ll_add_collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The favourite state is read from the entry at tap time, not at bind
                        // time, so once the Activity updates favoriteDatetime the next tap sends
                        // the opposite call; the star view is passed so the listener can change
                        // its icon.
                        if (mDataNew.get(position).getFavoriteDatetime() != null && !mDataNew.get(position).getFavoriteDatetime().equals("")) {
                            mItemClickListener.onNoCollectItemClick(((MyViewHolder) holder).iv_add_collect, position, mDataNew.get(position).getFoodId());
                        } else {
                            mItemClickListener.onCollectItemClick(((MyViewHolder) holder).iv_add_collect, position, mDataNew.get(position).getFoodId());
                        }
                    }
                });

                /**
                 * 去购买
                 * */
                ((MyViewHolder) holder).ll_add_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the buy icon rather than the tapped layout, together with the
                        // position captured at bind time and that entry's food id.
                        mItemClickListener.onToBuyItemClick(((MyViewHolder) holder).iv_add_buy, position, mDataNew.get(position).getFoodId());
                    }
                });

                /**
                 * 去详细
                 * */
                ((MyViewHolder) holder).ll_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.onDetailsItemClick(v, position, mDataNew.get(position).getFoodId());
                    }
                });

                //是否是推荐和优先使用
                int tag = 0;
                // tag becomes 1 if any item in foodBaseList has a non-null userFoodBaseId, e.g.
                // ids [null, "7"] give 1 and [null, null] give 0; an empty list leaves it 0 and
                // hides the badge.
                for (int i = 0; i < (mDataNew.get(position).getFoodBaseList().size()); i++) {
                    if (mDataNew.get(position).getFoodBaseList().get(i).getUserFoodBaseId() != null) {
                        tag = 1;
                    }
                }

                if (tag != 0) {
                    ((MyViewHolder) holder).tv_recommended_priority.setVisibility(View.VISIBLE);
                } else {
                    ((MyViewHolder) holder).tv_recommended_priority.setVisibility(View.GONE);
                }

                /**
                 * 去吃这道菜
                 * */
                ((MyViewHolder) holder).iv_to_eat.setImageDrawable(((MyViewHolder) holder).iv_to_eat_default);
                ((MyViewHolder) holder).iv_to_eat.setOnClickListener(new View.OnClickListener() {
                    // Swaps in the animation drawable and starts it, so
                    // R.drawable.to_eat_animation must inflate to an AnimationDrawable or the cast
                    // throws; the bind step just above restores the holder's saved drawable so a
                    // reused row does not keep showing the animation.
                    @Override
                    public void onClick(View v) {
                        ((MyViewHolder) holder).iv_to_eat.setImageResource(R.drawable.to_eat_animation);
                        ((AnimationDrawable) ((MyViewHolder) holder).iv_to_eat.getDrawable()).start();
                        String tag_two = "no";
                        // The badge visibility set during bind decides the flag: "yes" when the
                        // recommendation badge is shown, otherwise "no", which onToEatItemClick
                        // receives as its last argument.
                        if (((MyViewHolder) holder).tv_recommended_priority.getVisibility() == View.VISIBLE) {
                            tag_two = "yes";
                        } else {
                            tag_two = "no";
                        }
                        mItemClickListener.onToEatItemClick(v, position, mDataNew.get(position).getFoodId(), tag_two);
                    }
                });

                // Only the first row shows the v_white view; every other row hides it, which also
                // resets a row reused from position 0.
                if (position == 0) {
                    ((MyViewHolder) holder).v_white.setVisibility(View.VISIBLE);
                } else {
                    ((MyViewHolder) holder).v_white.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per list entry.
        return mDataNew.size();
    }

    @Override
    public int getItemViewType(int position) {
        return NORMAL_VIEW;
    }

    class HeaderVh extends RecyclerView.ViewHolder {
        public HeaderVh(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the views of one row, looked up once when the row is inflated so each bind does not
     * search the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_dishes;//图片
        private LinearLayout ll_details;//详细
        private LinearLayout ll_add_collect;//收藏
        private LinearLayout ll_add_buy;//去购买
        private ImageView iv_to_eat;//去吃这道菜
        private ImageView iv_add_collect;//是否收藏
        private TextView tv_name_food;//菜品名称
        private TextView tv_number_score;//分数
        private TextView tv_recommended_priority;//推荐优先
        private TextView tv_cook_type;//烹饪方式
        private TextView tv_taste_name;//口味
        private ImageView iv_add_buy;
        private View v_white;
        private Drawable iv_to_eat_default;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_dishes = itemView.findViewById(R.id.iv_dishes);
            ll_details = itemView.findViewById(R.id.ll_details);
            tv_name_food = itemView.findViewById(R.id.tv_name_food);
            ll_add_collect = itemView.findViewById(R.id.ll_add_collect);
            iv_add_collect = itemView.findViewById(R.id.iv_add_collect);
            tv_number_score = itemView.findViewById(R.id.tv_number_score);
            tv_recommended_priority = itemView.findViewById(R.id.tv_recommended_priority);
            tv_cook_type = itemView.findViewById(R.id.tv_cook_type);
            tv_taste_name = itemView.findViewById(R.id.tv_taste_name);
            iv_to_eat = itemView.findViewById(R.id.iv_to_eat);
            ll_add_buy = itemView.findViewById(R.id.ll_add_buy);
            iv_add_buy = itemView.findViewById(R.id.iv_add_buy);
            v_white = itemView.findViewById(R.id.v_white);
            // Saves the icon the layout gives iv_to_eat before any tap replaces it, so each bind
            // can put it back.
            iv_to_eat_default = iv_to_eat.getDrawable();
        }
    }

    /**
     * Implemented by the Activity passed to the constructor; each callback receives a view from
     * the row, the bound position and the entry's food id, and onToEatItemClick also gets "yes" or
     * "no" for the recommendation badge.
     */
    public interface OnClickListener {
        void onCollectItemClick(View view, int postion, String foodId);

        void onNoCollectItemClick(View view, int postion, String foodId);

        void onDetailsItemClick(View view, int postion, String foodId);

        void onToBuyItemClick(View view, int postion, String foodId);

        void onToEatItemClick(View view, int postion, String foodId, String tag);
    }

}
