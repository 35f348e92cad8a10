/*
 * Builds a two-tab screen with article and video child fragments in a ViewPager. initView inflates
 * the layout and assigns the view fields. initData relies on those fields, so it must run after
 * initView. initData builds the adapter, wires the tab clicks and the return button, and picks the
 * starting page from AppAppliaction's shared string. Every page selection then goes through
 * onPageSelected to imageMove, which recolours the tab labels and slides the indicator view.
 */
package lorlarix.bg.cn.com.ylyy.activity.nutrition_consultation;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import lorlarix.bg.cn.com.ylyy.Adapter.MyTwoPageAdapter;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.AppAppliaction;
import lorlarix.bg.cn.com.ylyy.base.BaseFragment;

public class NutritionNewFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    protected RelativeLayout rl_video;
    protected RelativeLayout rl_article;
    protected ViewPager two_viewpager;
    protected View view;
    protected TextView tv_article;
    protected TextView tv_video;
    protected TextView tv_article_text;
    protected TextView tv_video_text;
    /**
     * The order of this list fixes the page indices: 0 is the article page and 1 is the video
     * page. The tab click handlers and imageMove both depend on that order.
     */
    protected ArrayList<Fragment> fragmentLists;
    protected MyTwoPageAdapter myTwoPageAdapter;
    protected ImageView iv_three_function;
    protected ImageView iv_return;

    @Override
    public View initView() {
        // The view is inflated with no parent. It is returned to the caller, which attaches it.
        view=View.inflate(getActivity(), R.layout.fragment_nutrition_new,null);
        rl_video= (RelativeLayout) view.findViewById(R.id.rl_video);
        rl_article= (RelativeLayout) view.findViewById(R.id.rl_article);
        two_viewpager= (ViewPager) view.findViewById(R.id.two_viewpager);
        tv_article= (TextView) view.findViewById(R.id.tv_article);
        tv_video= (TextView) view.findViewById(R.id.tv_video);
        tv_article_text= (TextView) view.findViewById(R.id.tv_article_text);
        tv_video_text= (TextView) view.findViewById(R.id.tv_video_text);
        iv_three_function= (ImageView) view.findViewById(R.id.iv_three_function);
        iv_return=(ImageView) view.findViewById(R.id.iv_return);
        return view;
    }
    @Override
    public void initData() {
         //设置字体库
        Typeface iconfont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/icomoon.ttf");
        //1、创建页面
        fragmentLists = new ArrayList<Fragment>();
        NutritionArticleFragment nutritionArticleFragment = NutritionArticleFragment.getInstance();
        NutritionVideoFragment nutritionVideoFragment=NutritionVideoFragment.getInstance();
        //2、加入页面
        fragmentLists.add(nutritionArticleFragment);
        fragmentLists.add(nutritionVideoFragment);
        //3、创建Adapter
        myTwoPageAdapter = new MyTwoPageAdapter(getChildFragmentManager(), fragmentLists);
        // The listener is registered before the setCurrentItem calls at the end of this method, so
        // a jump to page 1 there also reaches imageMove.
        two_viewpager.setOnPageChangeListener(this);
        //重新使用之前的缓存
        two_viewpager.setOffscreenPageLimit(2);
        two_viewpager.setAdapter(myTwoPageAdapter);
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 getActivity().finish();

            }
        });
          // Tapping a tab header only changes the pager's page. Label colours and the indicator
          // then follow through onPageSelected.
          rl_article.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  two_viewpager.setCurrentItem(0);
              }
          });
        rl_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                two_viewpager.setCurrentItem(1);
            }
        });
        myTwoPageAdapter.notifyDataSetChanged();
        initMsgNum();

        // A value of "video" is consumed once. It is reset to an empty string so that the next
        // time this screen opens it starts on the article page again.
        if(AppAppliaction.getStringName().equals("video")){
            two_viewpager.setCurrentItem(1);
            AppAppliaction.setStringName("");
        }else {
            two_viewpager.setCurrentItem(0);
        }
    }

    @Override
    public void initMsgNum() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        imageMove(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * Position 0 highlights the article label, and position 1 highlights the video label. Other
     * positions leave the colours as they are but still run the animation below.
     */
    private void imageMove(int position){
        switch (position){
            case 0:
                tv_article_text.setTextColor(getResources().getColor(R.color.all_text));
                tv_video_text.setTextColor(getResources().getColor(R.color.new_gray));
                break;
            case 1:
                tv_article_text.setTextColor(getResources().getColor(R.color.new_gray));
                tv_video_text.setTextColor(getResources().getColor(R.color.all_text));
                break;
            default:
                break;

        }
        int bottom_Widht=rl_article.getWidth();
        WindowManager windowManager=getActivity().getWindowManager();
        Display display=windowManager.getDefaultDisplay();
        int screenWidth=display.getWidth();
        // The indicator moves by half the screen width. For a 1080 px wide display, centerWidth is
        // 540: selecting page 1 slides it from 0 to 540, and any other page slides it from 540
        // back to 0.
        int centerWidth=screenWidth/2;
        TranslateAnimation transAnimation=null;
        if (position==1){
            // 选中右边的页面时，指示条向右偏移
            transAnimation = new TranslateAnimation(0,
                    centerWidth,
                    0, 0);
        }else{
            transAnimation = new TranslateAnimation(centerWidth,
                    0,
                    0, 0);
        }
        // A view animation does not change the view's layout position. Without fill-after, the
        // indicator would snap back to its start once the 200 ms run ends.
        transAnimation.setFillAfter(true);
        transAnimation.setDuration(200);

        //动画播放完成后停留在结束位置
        tv_article.startAnimation(transAnimation);

    }

}
