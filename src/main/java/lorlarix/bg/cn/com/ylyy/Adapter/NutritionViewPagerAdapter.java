/*
 * Supplies the pages of a looping post carousel. Each page is inflated from a layout that holds a
 * RoundImageView and a title, and its index wraps onto the post list by modulo. Tapping the image
 * opens NutritionSecondActivity, with the post's URL, image, meta title and title in a string map.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.nutrition_consultation.NutritionSecondActivity;
import lorlarix.bg.cn.com.ylyy.bean.CMSBean;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;
import lorlarix.bg.cn.com.ylyy.view.RoundImageView;

public class NutritionViewPagerAdapter extends PagerAdapter {

    private List<CMSBean.PostsBean> mData;
    private Context mContext;
    public NutritionViewPagerAdapter(List<CMSBean.PostsBean> mData, Context mContext) {
        this.mData = mData;
        this.mContext=mContext;
    }
    @Override
    public int getCount() {
        //多于一张时放大页数，实现循环滑动
        if(mData.size()==1){
            return mData.size();
        }else {
            // A single post gives one page and no looping; otherwise the list is repeated a
            // million times, so five posts give 5,000,000 pages.
            return mData.size() * 10000*100;
        }

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with attachToRoot false, so the view is added by hand below and removed again
        // in destroyItem.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_nutrition_viewpager, container,false
        );
        final RoundImageView roundImageView=(RoundImageView)view.findViewById(R.id.iv_viewpager);
        // Captured once, so the click handler opens the same post whose image and title this page
        // shows; with five posts, page 5000007 maps to post 2.
        final int finalPosition= (position % mData.size());
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setIgnoreGif(false)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
        x.image().bind(roundImageView,"http://cms.example"+mData.get(finalPosition).getImage(),imageOptions);
        roundImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String urlSecond= "http://cms.example"+mData.get(finalPosition).getUrl();
                Map<String,String> map=new HashMap<String,String>();
                map.put("urlSecond",urlSecond);
                map.put("image","http://cms.example"+mData.get(finalPosition).getImage());
                // A null meta title is replaced by a placeholder title; any other value is passed
                // on through toString().
                if(mData.get(finalPosition).getMeta_title()==null){
                    map.put("title","暂无标题");
                }else {
                    map.put("title",mData.get(finalPosition).getMeta_title().toString());
                }
                map.put("text",mData.get(finalPosition).getTitle());
                StartActivityUtil.WangStartActivity(mContext, NutritionSecondActivity.class,map);
            }
        });
        TextView tv_name=(TextView)view.findViewById(R.id.tv_name);
        tv_name.setText(mData.get(finalPosition).getTitle());
        // The added view is also the page key, which isViewFromObject compares by identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

}
