/*
 * Builds one RecyclerView row for each entry in the string list. Each row holds a ViewPager
 * carousel over the same posts (NutritionViewPagerAdapter) and a row of dot indicators. Binding
 * starts the carousel on its middle page, rebuilds one dot per post with only the first enabled,
 * and adds a page listener that moves the enabled dot to the selected post. Rows 0 to 3 each keep
 * their last-enabled dot in their own adapter field. Tapping a row's title opens
 * NutritionSecondVideoListActivity with a fixed tag filter.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.nutrition_consultation.NutritionSecondVideoListActivity;
import lorlarix.bg.cn.com.ylyy.bean.CMSBean;
import lorlarix.bg.cn.com.ylyy.utils.ScalePageTransformer;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;

public class NutritionVideoAdapter  extends RecyclerView.Adapter<NutritionVideoAdapter.MyViewHolder> {


    private Context context;
    private Intent intent;
    /**
     * Only the size of this list is used, to set the row count; its strings are never shown.
     */
    private List<String> mData;
    /**
     * Feeds every row's carousel and dots; the constructor replaces the initial empty list with
     * its argument.
     */
    private List<CMSBean.PostsBean> mPostsBeans=new ArrayList<>();
    public NutritionVideoAdapter(Context context, List<String> mData, List<CMSBean.PostsBean> mPostsBeans) {
        this.context = context;
        this.mData = mData;
        this.mPostsBeans=mPostsBeans;

    }

    public interface SearchClickListener{
        void onItemClick(View v, int pos, String text);
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.nutrition_first_item, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        int viewPagerWidth = myViewHolder.vp_food.getWidth();//重新获取到viewPager的宽度，方便后面做动画效果
        // Passing true reverses the order in which pages are drawn while ScalePageTransformer
        // scales them.
        myViewHolder.vp_food.setPageTransformer(true, new ScalePageTransformer());
        myViewHolder.vp_food.setOffscreenPageLimit(3);//设置左右预加载的Item界面数
        myViewHolder.vp_food.setAdapter(new NutritionViewPagerAdapter(mPostsBeans,context));
        // Five posts start at page 5000, which maps to post 0 (5000 % 5) and so matches the first
        // dot being enabled. The pager adapter allows size × 1,000,000 pages, so the user can
        // swipe far in either direction.
        myViewHolder.vp_food.setCurrentItem(mPostsBeans.size()*1000);//设置ViewPager起始位置,为了实现循环播放，刚开始显示中间的那一项，这样向左向右滑动都可以
        //自定义的ViewPagerItem之间的距离
        myViewHolder.vp_food.setPageMargin(-100);
        //添加多个点,从左到右
        myViewHolder.llContainer.removeAllViews();
        // Dot i stands for post i, and the page listener below relies on that when it enables dots
        // by post index.
        for (int i =0; i < mPostsBeans.size(); i++) {
            ImageView point = new ImageView(context);
            point.setImageResource(R.drawable.point_selecter);
            //第一个点默认选中，其余禁用
            if(i!=0){
                point.setEnabled(false);
            }else {
                point.setEnabled(true);
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

            // Every dot except the first gets a 20 px left gap.
            if(i!=0){
                params.leftMargin = 20;//设置点和点的间距
            }

            point.setLayoutParams(params);//设置参数
            myViewHolder.llContainer.addView(point);
        }
        // Resets this row's remembered dot to 0 so it matches the freshly built dots, where dot 0
        // is enabled. Only rows 0 to 3 have such a field; for any other row the page listener
        // changes no dots.
        if(position==0){
            mLastPointPosZero=0;
        }
        if(position==1){
            mLastPointPosOne=0;
        }
        if(position==2){
            mLastPointPosTwo=0;
        }
        if(position==3){
            mLastPointPosThree=0;
        }
        // Removes the listener left by an earlier bind, so a reused pager updates only the dots of
        // the row it now shows.
        myViewHolder.vp_food.clearOnPageChangeListeners();
        myViewHolder.vp_food.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Maps the selected page to a post index, enables that dot, disables the one
                // remembered before and stores the new index; with five posts, page 5003 enables
                // dot 3. The position used here is the one captured at bind time.
                if(position==0){
                    int newPos = i % mPostsBeans.size();
                    //根据当前所在位置让相应点变成带颜色
                    myViewHolder.llContainer.getChildAt(newPos).setEnabled(true);
                    //让之前的点变成默认的
                    myViewHolder.llContainer.getChildAt(mLastPointPosZero).setEnabled(false);
                    //记录之前的位置
                    mLastPointPosZero = newPos;
                }
                // Same dot update as row 0, but using row 1's remembered index.
                if(position==1){
                    int newPos = i % mPostsBeans.size();
                    //根据当前所在位置让相应点变成带颜色
                    myViewHolder.llContainer.getChildAt(newPos).setEnabled(true);
                    //让之前的点变成默认的
                    myViewHolder.llContainer.getChildAt(mLastPointPosOne).setEnabled(false);
                    //记录之前的位置
                    mLastPointPosOne = newPos;
                }
                // Same dot update as row 0, but using row 2's remembered index.
                if(position==2){
                    int newPos = i % mPostsBeans.size();
                    //根据当前所在位置让相应点变成带颜色
                    myViewHolder.llContainer.getChildAt(newPos).setEnabled(true);
                    //让之前的点变成默认的
                    myViewHolder.llContainer.getChildAt(mLastPointPosTwo).setEnabled(false);
                    //记录之前的位置
                    mLastPointPosTwo = newPos;
                }
                // Same dot update as row 0, but using row 3's remembered index.
                if(position==3){
                    int newPos = i % mPostsBeans.size();
                    //根据当前所在位置让相应点变成带颜色
                    myViewHolder.llContainer.getChildAt(newPos).setEnabled(true);
                    //让之前的点变成默认的
                    myViewHolder.llContainer.getChildAt(mLastPointPosThree).setEnabled(false);
                    //记录之前的位置
                    mLastPointPosThree = newPos;
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        myViewHolder.ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes a single extra under the key "name" that carries a fixed tag filter
                // string.
                StartActivityUtil.WangStartActivity(context,NutritionSecondVideoListActivity.class,"name","filter=tags:shou-ye-shi-pin");
            }
        });
    }

    /**
     * These four fields hold the last-enabled dot of rows 0 to 3. They live on the adapter, not
     * the holder, and are reset to 0 on each bind of their row.
     */
    private int mLastPointPosZero=0;
    private int mLastPointPosOne=0;
    private int mLastPointPosTwo=0;
    private int mLastPointPosThree=0;

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ViewPager vp_food;
        LinearLayout ll_title,llContainer;
        private MyViewHolder(View itemView) {
            super(itemView);
            vp_food=(ViewPager)itemView.findViewById(R.id.vp_food);
            ll_title=(LinearLayout)itemView.findViewById(R.id.ll_title);
            llContainer=(LinearLayout)itemView.findViewById(R.id.ll_container);


        }
    }
}
