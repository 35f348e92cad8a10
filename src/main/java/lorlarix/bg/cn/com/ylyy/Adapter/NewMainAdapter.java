/*
 * Runs a looping image carousel for a ViewPager. Each page is a new ImageView, and xUtils loads
 * its picture from a fixed host prefix plus the post's image path. The page count is enlarged so
 * that swiping wraps around the post list.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.bean.CMSBean;

public class NewMainAdapter extends PagerAdapter {
    private List<CMSBean.PostsBean> mData;
    private Activity mContext;
    private boolean islogin_in;
    public NewMainAdapter(List<CMSBean.PostsBean> mData,Activity mContext,boolean islogin_in){
        this.mData=mData;
        this.mContext=mContext;
        this.islogin_in=islogin_in;
    }
    @Override
    public int getCount() {
        //多于一张时放大页数，实现循环滑动
       if(mData.size()==1){
           return mData.size();
       }else {
           // With more than one post the count is multiplied by 1000, so three posts give 3000
           // pages, and an empty list gives 0.
           return mData.size() * 1000;
       }

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ImageView imageView = new ImageView(container.getContext());
        // Folds the enlarged position back onto the list; with three posts, page 2005 shows post
        // 2005 % 3 = 1.
        final int finalPosition= (position % mData.size());
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setIgnoreGif(false)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
        x.image().bind(imageView,"http://cms.example"+mData.get(finalPosition).getImage(),imageOptions);
        // The view is added here and returned as the page key, so destroyItem can remove it and
        // isViewFromObject can match it by identity.
        container.addView(imageView);



        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView)object);
    }
}
