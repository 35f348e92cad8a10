/*
 * Feeds a ViewPager with one full-width image page per CMS post, and turns a list of several posts
 * into a near-endless carousel: it reports a huge page count and folds every position back onto
 * the list with a modulo. Each page loads its image through xUtils. Tapping a page opens
 * NutritionSecondActivity with the post's URL, image, title and text as extras.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.activity.nutrition_consultation.NutritionSecondActivity;
import lorlarix.bg.cn.com.ylyy.bean.CMSBean;

public class MainTwoAdapter extends PagerAdapter {
    private List<CMSBean.PostsBean> mData;
    private Context mContext;

    public MainTwoAdapter(List<CMSBean.PostsBean> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A single post gets exactly one page, so it cannot be swiped; any other size reports size
        // times 1,000,000 pages, e.g. 3 posts report 3,000,000 pages. An empty list gives 0. The
        // product fits in an int only while the list has at most 2147 entries.
        if (mData.size() == 1) {
            return mData.size();

        } else {
            return mData.size() * 10000 * 100;

        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView view = new ImageView(container.getContext());
        List<View> viewList = new ArrayList<>();
        // Maps the virtual page to a real post, e.g. page 7 of 3 posts shows post 1; the click
        // listener below reuses this same index.
        final int finalPosition = position % mData.size();
        ImageOptions options = new ImageOptions.Builder().setIgnoreGif(false)
                .setImageScaleType (ImageView.ScaleType.CENTER_CROP)
                .build();
        x.image().bind(view, "http://cms.example" + mData.get(finalPosition).getImage(), options);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "http://cms.example" + mData.get(finalPosition).getUrl();
                Intent intent = new Intent(mContext, NutritionSecondActivity.class);
                intent.putExtra("urlSecond", url);
                intent.putExtra("image", "http://cms.example" + mData.get(finalPosition).getImage());
                // A null meta title falls back to a fixed placeholder string, so the title extra
                // is never null.
                if (mData.get(finalPosition).getMeta_title() == null) {
                    intent.putExtra("title", "暂无标题");
                } else {
                    intent.putExtra("title", mData.get(finalPosition).getMeta_title().toString());
                }
                intent.putExtra("text", mData.get(finalPosition).getTitle());
                intent.putExtra("main_come", "yes");
                mContext.startActivity(intent);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }
}
