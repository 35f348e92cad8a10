/*
 * Pages through foods four at a time in a ViewPager: page p shows list entries 4p to 4p+3 as four
 * pictures. Tapping a picture opens FridgeFoodDetailsAllActivity with that entry's food base id
 * under the key "id". getCount uses integer division, so a trailing group of fewer than four
 * entries gets no page. In each slot, the matching ll_ layout is shown only when the entry has a
 * user food id, and the picture is hidden when the entry's image name is null.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.fridge.FridgeFoodDetailsAllActivity;
import lorlarix.bg.cn.com.ylyy.bean.FoodListBean;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;

public class ViewPagerRecommendAdapter extends PagerAdapter {
    //定义内部变量
    private Activity mContext;
    /**
     * A reference to the caller's list rather than a copy; indexes into it are computed from the
     * page number.
     */
    private List<FoodListBean.ResultListBean.FoodBaseListBean> foodBaseList;


    public ViewPagerRecommendAdapter(Activity context, List<FoodListBean.ResultListBean.FoodBaseListBean> foodList) {
        mContext = context;
        foodBaseList = foodList;
    }

    @Override
    public int getCount() {
        // four foods per page
        return foodBaseList.size()/4;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page's root view is also the key object returned by instantiateItem, so identity
        // comparison matches them.
        return view == object;
    }

    /**
     * 初始化view
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_recommend_viewpager, container,false);
        ImageView iv_one = (ImageView) view.findViewById(R.id.iv_one);
        ImageView iv_two = (ImageView) view.findViewById(R.id.iv_two);
        ImageView iv_three = (ImageView) view.findViewById(R.id.iv_three);
        ImageView iv_four = (ImageView) view.findViewById(R.id.iv_four);
        LinearLayout ll_one = view.findViewById(R.id.ll_one);
        LinearLayout ll_two = view.findViewById(R.id.ll_two);
        LinearLayout ll_three = view.findViewById(R.id.ll_three);
        LinearLayout ll_four = view.findViewById(R.id.ll_four);
        // The page's first index is position*4, so page 2 covers entries 8 to 11. Flooring in
        // getCount keeps all four indexes in range.
        setLinerIsHave(ll_one,ll_two,ll_three,ll_four,position*4);
        setEquasFour( iv_one,iv_two,iv_three,iv_four,position*4);
        iv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final page position is captured, so each slot always opens the entry fixed
                // for that page.
                StartActivityUtil.WangStartActivity(mContext,FridgeFoodDetailsAllActivity.class,"id",foodBaseList.get(position*4+0).getFoodBaseId());
            }
        });
        iv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.WangStartActivity(mContext,FridgeFoodDetailsAllActivity.class,"id",foodBaseList.get(position*4+1).getFoodBaseId());
            }
        });
        iv_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.WangStartActivity(mContext,FridgeFoodDetailsAllActivity.class,"id",foodBaseList.get(position*4+2).getFoodBaseId());
            }
        });
        iv_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.WangStartActivity(mContext,FridgeFoodDetailsAllActivity.class,"id",foodBaseList.get(position*4+3).getFoodBaseId());
            }
        });
        // The view has to be in the container before it is returned; destroyItem removes this same
        // object.
        container.addView(view);

        return view;
    }


    /**
     * Reads four consecutive entries starting at the given index. A non-null user food id shows
     * the slot's layout, and null hides it with GONE, so it takes no space.
     */
    private void setLinerIsHave(LinearLayout ll_one,LinearLayout ll_two,LinearLayout ll_three,LinearLayout ll_four,int position){
        if(foodBaseList.get(position).getUserFoodBaseId()!=null){
            ll_one.setVisibility(View.VISIBLE);
        }else{
            ll_one.setVisibility(View.GONE);
        }
        if(foodBaseList.get(position+1).getUserFoodBaseId()!=null){
            ll_two.setVisibility(View.VISIBLE);
        }else{
            ll_two.setVisibility(View.GONE);
        }
        if(foodBaseList.get(position+2).getUserFoodBaseId()!=null){
            ll_three.setVisibility(View.VISIBLE);
        }else{
            ll_three.setVisibility(View.GONE);
        }
        if(foodBaseList.get(position+3).getUserFoodBaseId()!=null){
            ll_four.setVisibility(View.VISIBLE);
        }else{
            ll_four.setVisibility(View.GONE);
        }
    }


    /**
     * All four pictures are made visible first, then setImage may hide a slot. The options crop to
     * fill and show the failure drawable when a load fails.
     */
    private void setEquasFour(ImageView iv_one,ImageView iv_two,ImageView iv_three,ImageView iv_four,int id){
        ImageOptions options = new ImageOptions.Builder()
                .setIgnoreGif(false)//是否忽略GIF格式的图片
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setFailureDrawableId(R.mipmap.iv_have_no)//加载失败后默认显示的图片
                .build();
        iv_one.setVisibility(View.VISIBLE);
        iv_two.setVisibility(View.VISIBLE);
        iv_three.setVisibility(View.VISIBLE);
        iv_four.setVisibility(View.VISIBLE);
        setImage(id+0,iv_one,options);
        setImage(id+1,iv_two,options);
        setImage(id+2,iv_three,options);
        setImage(id+3,iv_four,options);

    }

    /**
     * A null image name makes the picture INVISIBLE, so it keeps its space. An empty name leaves
     * it visible and starts no load. Any other name is loaded from the fixed prefix and path plus
     * the name and ".jpg".
     */
    public void setImage(int position,ImageView imageView,ImageOptions options){
        if(foodBaseList.get(position).getFoodBaseImg() != null){
            if(!foodBaseList.get(position).getFoodBaseImg().equals("")){
                StringBuffer url = new StringBuffer().append("https://images.example/").append("caches/app/images/").append(foodBaseList.get(position).getFoodBaseImg()).append(".jpg");
                x.image().bind(imageView, url.toString(),options);
            }
        }else{
            imageView.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * 归还block
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added, keeping the container in step with the
        // pager.
        container.removeView((View)object);
    }

}
