/*
 * Binds recommended foods into RecyclerView rows, each showing a name, a favorite star, a signed
 * score and a ViewPager that pages through the food's base items four at a time, with a dot
 * indicator below it. On each bind the row's base-item list is padded in place to a multiple of
 * four and a new pager adapter is built over it. The dots are then redrawn by initDot and
 * highlighted by changeDotAndDesc, once at bind time and again on every page change. Taps on the
 * make, collect and details areas go to the hosting Activity, which the constructor casts to
 * OnClickListener.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.bean.FoodListBean;
import lorlarix.bg.cn.com.ylyy.utils.BaseTools;

public class RecommendNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int NORMAL_VIEW = 1;
    private static final int HEADER_VIEW = 0;
    private static final int Tail_VIEW = 2;
    private Activity context;
    private LayoutInflater inflater;
    private List<FoodListBean.ResultListBean> mData;
    private OnClickListener mItemClickListener;
    /**
     * Reassigned on every bind, so it refers only to the pager adapter of the row bound most
     * recently; each row's ViewPager keeps its own adapter instance.
     */
    private ViewPagerRecommendAdapter viewPagerRecommendAdapter;
    private View mHeaderView, mFooterView;

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
    }

    public RecommendNewAdapter(Activity context, List<FoodListBean.ResultListBean> data) {
        this.context = context;
        this.mData = data;
        this.inflater = LayoutInflater.from(context);
        // The Activity must implement OnClickListener, or this cast throws ClassCastException.
        this.mItemClickListener = (OnClickListener) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.item_new_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == HEADER_VIEW || getItemViewType(position) == Tail_VIEW) return;
        //处理具体的绑定

        if (getItemViewType(position) == NORMAL_VIEW) {
            // A row counts as favorited when its favorite datetime is non-null and non-empty; that
            // test picks the yellow or gray star here and picks between the two collect callbacks
            // on tap.
            if (holder instanceof MyViewHolder) {
                //是否已收藏选择是否收藏的
                if (mData.get(position).getFavoriteDatetime() != null && !mData.get(position).getFavoriteDatetime().equals("")) {
                    ((MyViewHolder) holder).iv_star.setImageResource(R.mipmap.iv_star_yellow);
                } else {
                    ((MyViewHolder) holder).iv_star.setImageResource(R.mipmap.iv_star_gray);
                }
                ((MyViewHolder) holder).tv_name_food.setText(mData.get(position).getFoodName());
                ((MyViewHolder) holder).vp_new_recommend.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Page index and dot index match one to one, because each page holds four
                        // base items and initDot draws size / 4 dots.
                        changeDotAndDesc(position, ((MyViewHolder) holder).ll_dots);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {


                    }
                });


                //用占位项把列表补齐到4的倍数
                switch (mData.get(position).getFoodBaseList().size() % 4) {
                    // Pads the base-item list to a multiple of four so every pager page is full: 5
                    // items give 5 % 4 = 1, three fillers are added, and the 8 items make 2 pages.
                    // The list inside mData is changed in place, so binding the same row again
                    // finds a remainder of 0 and adds nothing more.
                    case 0:
                        break;
                    case 1:
                        // One filler object, marked only by the id set below, is added several
                        // times over; the other two cases do the same.
                        FoodListBean.ResultListBean.FoodBaseListBean bean = new FoodListBean.ResultListBean.FoodBaseListBean();
                        bean.setFoodBaseId("a");
                        mData.get(position).getFoodBaseList().add(bean);
                        mData.get(position).getFoodBaseList().add(bean);
                        mData.get(position).getFoodBaseList().add(bean);
                        break;
                    case 2:
                        FoodListBean.ResultListBean.FoodBaseListBean bean2 = new FoodListBean.ResultListBean.FoodBaseListBean();
                        bean2.setFoodBaseId("a");
                        mData.get(position).getFoodBaseList().add(bean2);
                        mData.get(position).getFoodBaseList().add(bean2);
                        break;
                    case 3:
                        FoodListBean.ResultListBean.FoodBaseListBean bean3 = new FoodListBean.ResultListBean.FoodBaseListBean();
                        bean3.setFoodBaseId("a");
                        mData.get(position).getFoodBaseList().add(bean3);
                        break;
                }

                //viewpager的adapter

                viewPagerRecommendAdapter = new ViewPagerRecommendAdapter(context, mData.get(position).getFoodBaseList());

                ((MyViewHolder) holder).vp_new_recommend.setAdapter(viewPagerRecommendAdapter);

                // Zero and positive scores get an explicit plus sign in blue, e.g. 3 becomes +3分;
                // negatives keep their own minus sign in red, e.g. -2 becomes -2分.
                if (mData.get(position).getScore() >= 0) {
                    ((MyViewHolder) holder).tv_number.setText("+" + mData.get(position).getScore() + "分");
                    ((MyViewHolder) holder).tv_number.setTextColor(context.getResources().getColor(R.color.new_blue));
                } else {
                    ((MyViewHolder) holder).tv_number.setText(mData.get(position).getScore() + "分");
                    ((MyViewHolder) holder).tv_number.setTextColor(context.getResources().getColor(R.color.new_red_one));
                }
                //展示滑动小圆点
                initDot(((MyViewHolder) holder).ll_dots, mData.get(position).getFoodBaseList().size() / 4);
                // The pager has just received a new adapter, which starts on page 0, so the first
                // dot is marked selected to match.
                changeDotAndDesc(0, ((MyViewHolder) holder).ll_dots);


                ((MyViewHolder) holder).ll_add_make.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Listeners are set again on each bind, so they report the position this
                        // holder was last bound to and the food id read at tap time.
                        mItemClickListener.onItemClick(v, position, mData.get(position).getFoodId());
                    }
                });
                ((MyViewHolder) holder).ll_add_collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The favorite state is read again at tap time: an already favorited food
                        // triggers onNoCollectItemClick, any other triggers onCollectItemClick.
                        if (mData.get(position).getFavoriteDatetime() != null && !mData.get(position).getFavoriteDatetime().equals("")) {
                            mItemClickListener.onNoCollectItemClick(v, position, mData.get(position).getFoodId());
                        } else {
                            mItemClickListener.onCollectItemClick(v, position, mData.get(position).getFoodId());
                        }
                    }
                });
                ((MyViewHolder) holder).ll_food_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens details through the same Activity callback, passing the position
                        // and food id.
                        mItemClickListener.onDetailsItemClick(v, position, mData.get(position).getFoodId());
                    }
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        // One row per list entry; no extra rows are counted for header or footer views.
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name_food;
        private ViewPager vp_new_recommend;
        private LinearLayout ll_dots;
        private TextView tv_number;
        private ImageView iv_food;
        private LinearLayout ll_add_make;
        private LinearLayout ll_add_collect;
        private ImageView iv_star;
        private LinearLayout ll_food_details;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name_food = (TextView) itemView.findViewById(R.id.tv_name_food);
            vp_new_recommend = (ViewPager) itemView.findViewById(R.id.vp_new_recommend);
            ll_dots = (LinearLayout) itemView.findViewById(R.id.ll_dots);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            ll_add_make = (LinearLayout) itemView.findViewById(R.id.ll_add_make);
            ll_add_collect = (LinearLayout) itemView.findViewById(R.id.ll_add_collect);
            iv_star = (ImageView) itemView.findViewById(R.id.iv_star);
            ll_food_details = (LinearLayout) itemView.findViewById(R.id.ll_food_details);
        }
    }

    /**
     * 初始化页面滚动小圆点。
     *
     * @param ll    小圆点容器，里面是一个个小圆点。
     * @param count 小圆点数量
     */
    private void initDot(LinearLayout ll, int count) {
        // Scales dot size to screen width against a 1080-pixel reference: on a 720-pixel window
        // the factor is 0.667, and 16 × 0.667 = 10.67 truncates to 10 pixels for both the dot's
        // sides and its left margin.
        double width = BaseTools.getWindowWidth(context) / 1080.0;

        // Clearing first matters because holders are recycled; without it a row would keep the
        // dots of whichever row was bound before it.
        ll.removeAllViews();
        // Dots appear only for two or more pages, so a food with at most four base items after
        // padding shows an empty indicator.
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                int dp = (int) (16 * width);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp, dp);
                params.leftMargin = dp;
                View dot = new View(context);
                dot.setLayoutParams(params);
                // The selector background changes a dot's look when changeDotAndDesc toggles its
                // selected state.
                dot.setBackgroundResource(R.drawable.shape_dot_selector);
                ll.addView(dot);
            }
        }
    }

    /**
     * 改变页面滚动小点的显示效果。
     *
     * @param position 选中的页面索引。
     * @param ll       小圆点容器
     */
    public void changeDotAndDesc(int position, LinearLayout ll) {
        // Marks exactly the dot at position as selected and clears the rest; with no dots, or a
        // position past the last dot, none is selected.
        for (int i = 0; i < ll.getChildCount(); i++) {
            View dot = ll.getChildAt(i);
            dot.setSelected(i == position);
        }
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
     * Implemented by the hosting Activity; each callback receives the tapped view, the row
     * position and that row's food id.
     */
    public interface OnClickListener {
        void onItemClick(View view, int position, String foodId);

        void onCollectItemClick(View view, int position, String foodId);

        void onNoCollectItemClick(View view, int position, String foodId);

        void onDetailsItemClick(View view, int position, String foodId);

    }


}
