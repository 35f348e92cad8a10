/*
 * Binds a list of dishes to RecyclerView rows built from item_make_detailed. Each row shows a dish
 * image, name, taste, cooking type, a signed score and a selected/unselected mark. Row taps are
 * not handled here: three areas of each row forward the row's position and ids to an
 * OnClickListener that the constructing Context must implement. Images come from a fixed image
 * host through xUtils, with placeholder drawables when a dish has no image name or the download
 * fails.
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
import android.widget.TextView;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.bean.MakeMenu;

public class MakeDetailedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MakeMenu.ResultListBean> mData;
    private LayoutInflater inflater;

    private View mHeaderView;
    private View mFooterView;

    private static final int HEADER_VIEW = 0;
    private static final int Tail_VIEW = 2;
    private static final int NORMAL_VIEW = 1;
    private OnClickListener mItemClickListener;

    /**
     * Caches the row's child views once per inflated row, so binding does not repeat findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_food;
        private TextView tv_name_food;
        private TextView tv_food_two;
        private TextView tv_food_one;
        private TextView tv_food_number;
        private TextView tv_make_cook;
        private ImageView iv_choice;
        private ImageView iv_food_make;
        private TextView iv_food_make_name;
        private LinearLayout ll_details;
        private LinearLayout ll_choice;

        public MyViewHolder(View view) {
            super(view);
            iv_food = (ImageView) view.findViewById(R.id.iv_food);
            tv_name_food = (TextView) view.findViewById(R.id.tv_name_food);
            tv_food_two = (TextView) view.findViewById(R.id.tv_food_two);
            tv_food_one = (TextView) view.findViewById(R.id.tv_food_one);
            tv_food_number = (TextView) view.findViewById(R.id.tv_food_number);
            tv_make_cook = (TextView) view.findViewById(R.id.tv_make_cook);
            iv_choice = (ImageView) view.findViewById(R.id.iv_choice);
            iv_food_make = (ImageView) view.findViewById(R.id.iv_food_make);
            iv_food_make_name = (TextView) view.findViewById(R.id.iv_food_make_name);
            ll_details = (LinearLayout) view.findViewById(R.id.ll_details);
            ll_choice = (LinearLayout) view.findViewById(R.id.ll_choice);
        }
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
    }

    /**
     * The Context is cast to OnClickListener here, so an Activity that does not implement it fails
     * with ClassCastException as soon as the adapter is built, not at the first tap.
     */
    public MakeDetailedAdapter(Context context, List<MakeMenu.ResultListBean> data) {
        this.context = context;
        mData = data;
        inflater = LayoutInflater.from(context);
        mItemClickListener = ((OnClickListener) context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same dish row, which matches getItemViewType.
        return new MyViewHolder(inflater.inflate(R.layout.item_make_detailed, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // getItemViewType returns NORMAL_VIEW for every position, so each row goes through the
        // dish-binding branch.
        int viewType = getItemViewType(position);
        if (viewType == NORMAL_VIEW) {
            if (holder instanceof MyViewHolder) {
                // The image name is turned into a URL by wrapping it with a fixed host path and a
                // .jpg suffix; a null or empty name skips the network and shows the iv_have_no
                // drawable instead.
                if(mData.get(position).getFoodImg() != null && !mData.get(position).getFoodImg().equals("")){
                    ImageOptions options = new ImageOptions.Builder().setIgnoreGif(false)
                            .setImageScaleType (ImageView.ScaleType.CENTER_CROP)
                            .build();
                    StringBuffer buffer = new StringBuffer().append("https://images.example/caches/app/images/").append(mData.get(position).getFoodImg()).append(".jpg");
                    x.image().bind(((MyViewHolder) holder).iv_food, buffer.toString(), options, new Callback.CommonCallback<Drawable>() {
                        @Override
                        public void onSuccess(Drawable drawable) {

                        }

                        // A failed download swaps in the iv_have_no_colours drawable, which
                        // differs from the no-image case, and keeps center-crop scaling.
                        @Override
                        public void onError(Throwable throwable, boolean b) {
                            ((MyViewHolder) holder).iv_food.setImageResource(R.mipmap.iv_have_no_colours);
                            ((MyViewHolder) holder).iv_food.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }

                        @Override
                        public void onCancelled(CancelledException e) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });

                }else {
                    ((MyViewHolder) holder).iv_food.setImageResource(R.mipmap.iv_have_no);
                }
                ((MyViewHolder) holder).tv_name_food.setText(mData.get(position).getFoodName());
                ((MyViewHolder) holder).tv_food_one.setText(mData.get(position).getFoodTasteName());
                ((MyViewHolder) holder).tv_food_two.setText(mData.get(position).getFoodCookType());
                // Negative scores are shown in red as they are, e.g. -3 becomes "-3分"; zero and
                // positive scores are blue with an explicit plus, e.g. 5 becomes "+5分" and 0
                // becomes "+0分".
                if (mData.get(position).getScore() <0) {
                    ((MyViewHolder) holder).tv_food_number.setTextColor(context.getResources().getColor(R.color.new_red_one));
                    ((MyViewHolder) holder).tv_food_number.setText(String.valueOf(mData.get(position).getScore()) + "分");
                } else {
                    ((MyViewHolder) holder).tv_food_number.setTextColor(context.getResources().getColor(R.color.new_blue));
                    ((MyViewHolder) holder).tv_food_number.setText("+" + String.valueOf(mData.get(position).getScore()) + "分");
                }
                // The choice field must not be null, since equals is called on it; only the exact
                // string "ok" shows the selected icon.
                if (mData.get(position).getChoice().equals("ok")) {
                    ((MyViewHolder) holder).iv_choice.setImageResource(R.mipmap.iv_choice_yes);
                } else {
                    ((MyViewHolder) holder).iv_choice.setImageResource(R.mipmap.iv_choice_no);
                }
                ((MyViewHolder) holder).ll_choice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the choice area passes the row position and the dish's make id
                        // to delete; what happens next is up to the listener.
                        mItemClickListener.delete(view,position,mData.get(position).getMakeId());
                    }
                });

                ((MyViewHolder) holder).tv_make_cook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cook button also passes the score, so the listener can act on it
                        // without reading the list.
                        mItemClickListener.onMakeClick(view, position,mData.get(position).getMakeId(),mData.get(position).getScore());
                    }
                });

                ((MyViewHolder) holder).ll_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The details area passes the food id rather than the make id.
                        mItemClickListener.onItemClick(view,position,mData.get(position).getFoodId());
                    }
                });
            }
        } else {
            return;
        }
    }

    /**
     * Callback contract implemented by the hosting Context; each method receives the tapped view
     * and the row position as it was captured when the row was bound.
     */
    public interface OnClickListener {
        void delete(View view, int position, String id);

        void onMakeClick(View view, int position, String makeId, int score);

        void onItemClick(View view, int position, String foodId);
    }


    @Override
    public int getItemCount() {
        // Row count equals the data list size; the list is held by reference, so the caller must
        // call a notify method after changing it.
        return mData.size();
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

    class FooterVh extends RecyclerView.ViewHolder {
        public FooterVh(View itemView) {
            super(itemView);
        }
    }
}
