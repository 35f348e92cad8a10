/*
 * Hosts the app's main screen: it inflates the main layout, tints the status bar, looks up the
 * bottom-area views, and configures the bottom tab bar with four tabs, each bound to a fragment
 * class. The tab bar is initialised with the support fragment manager before any tab is added, and
 * every later setting chains on the value init returns.
 */
package lorlarix.bg.cn.com.ylyy.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.assess.StartAssessFragment;
import lorlarix.bg.cn.com.ylyy.activity.personalcenter.PersonalCenterNewFragment;
import lorlarix.bg.cn.com.ylyy.utils.DensityUtils;
import lorlarix.bg.cn.com.ylyy.utils.StatusBarUtils;
import lorlarix.bg.cn.com.ylyy.view.BottomTabBar;

public class MainActivity extends FragmentActivity {
    //主页，分析，记录，个人中心
    public BottomTabBar mBottomBar;     //tabbar
    /**
     * These views are public and assigned only in onCreate, so any code reaching them through this
     * activity sees null until onCreate has run.
     */
    public LinearLayout ll_all_bottom;
    public LinearLayout ll_three_bottom;
    public View v_button;
    public LinearLayout ll_all_bottom_two;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarUtils.with(this).setColor(ContextCompat.getColor(this, R.color.blue)).init();
        mBottomBar = (BottomTabBar) findViewById(R.id.bottom_bar);
        ll_all_bottom = (LinearLayout) findViewById(R.id.ll_all_bottom);
        ll_three_bottom = (LinearLayout) findViewById(R.id.ll_three_bottom);
        v_button = findViewById(R.id.v_button);
        ll_all_bottom_two = (LinearLayout) findViewById(R.id.ll_all_bottom_two);
        //填充
        float tabHorizontalPadding = DensityUtils.dp2px(this, 6);
        // Every size is given in dp and converted to pixels for the current screen density before
        // being handed to the tab bar; the horizontal padding just above goes through the same
        // conversion.
        float tabVerticalPadding = DensityUtils.dp2px(this, 4);
        float tabIconTextPadding = DensityUtils.dp2px(this, 6);
        float iconWidth = DensityUtils.dp2px(this, 24);
        float iconHeight = DensityUtils.dp2px(this, 24);
        float fontSize = DensityUtils.dp2px(this, 4);
        // Tabs appear in the order they are added, each with a label, two icon drawables and the
        // fragment class tied to it; the background is set and the divider turned off after all
        // four tabs exist.
        mBottomBar
                .init(getSupportFragmentManager())
                .setFontSize(fontSize)  //文字大小
                .setTabPadding(tabHorizontalPadding, tabVerticalPadding, tabIconTextPadding) //布局填充
                .setImgSize(iconWidth, iconHeight)  //图片大小
                .setChangeColor(ContextCompat.getColor(this, R.color.new_blue), ContextCompat.getColor(this, R.color.home_page_text)) //文字颜色
                .addTabItem("首页", R.drawable.iv_home_page_two, R.drawable.iv_home_page_one, HomeNewPageFragment.class)   //添加首页tabber
                .addTabItem("分析", R.drawable.iv_measurement_all_two, R.drawable.iv_measurement_all_one, HomepageFragment.class) //添加分析tabber
                .addTabItem("记录", R.drawable.iv_programme_two, R.drawable.iv_programme_one, StartAssessFragment.class)  //添加记录
                .addTabItem("个人", R.drawable.iv_personal_two, R.drawable.iv_personal_one, PersonalCenterNewFragment.class)//添加个人中心
                .setTabBarBackgroundResource(R.drawable.right_angle_top_all_white)
                .isShowDivider(false);  //分割线
    }
}
