/*
 * A vertical layout built in code: a weighted FrameLayout for fragments, a one-pixel divider and a
 * row of equal-width tabs. Callers chain init with the FragmentManager, then the style setters,
 * then addTabItem for each tab. The style values are read when a tab is built, so later changes
 * leave existing tabs alone. setCurrentTab switches tabs in one transaction: it hides what the
 * container shows, then shows or adds the chosen fragment, found by its tag, the tab name.
 */
package lorlarix.bg.cn.com.ylyy.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lorlarix.bg.cn.com.ylyy.R;

/**
 * 底部导航栏：上面是放Fragment的容器，下面是一排标签（图标+文字）。
 * 每个标签的Fragment在第一次选中时才创建，之后只隐藏/显示，不再重建。
 */
public class BottomTabBar extends LinearLayout {
    private FrameLayout fl_content;     //Fragment容器
    private View v_divider;             //分割线
    private LinearLayout ll_tab_bar;    //标签栏
    private FragmentManager mFragmentManager;
    private float fontSize = 12;        //sp
    private float paddingTop, paddingMiddle, paddingBottom;
    private int imgWidth = LayoutParams.WRAP_CONTENT, imgHeight = LayoutParams.WRAP_CONTENT;
    private int selectColor = Color.BLUE, unSelectColor = Color.GRAY;
    private List<TabItem> tabList = new ArrayList<>();
    /**
     * Stays -1 until the first tab is added, so the first switch has no old tab to reset.
     */
    private int currentTab = -1;

    public BottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        fl_content = new FrameLayout(context);
        // The fixed id lets transactions add into the container and lets setCurrentTab tell which
        // fragments sit in it.
        fl_content.setId(R.id.bottom_tab_bar_content);
        // Height 0 with weight 1 gives the container all the height left after the divider and tab
        // row.
        addView(fl_content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        v_divider = new View(context);
        v_divider.setBackgroundColor(0xFFDDDDDD);
        addView(v_divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        ll_tab_bar = new LinearLayout(context);
        ll_tab_bar.setOrientation(HORIZONTAL);
        addView(ll_tab_bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public BottomTabBar init(FragmentManager fragmentManager) {
        // Call this before the first addTabItem, because adding the first tab selects it, and
        // selecting uses this manager.
        mFragmentManager = fragmentManager;
        return this;
    }

    public BottomTabBar setFontSize(float textSize) {
        fontSize = textSize;
        return this;
    }

    /**
     * 标签的上边距、图标与文字的间距、下边距（px）
     */
    public BottomTabBar setTabPadding(float top, float middle, float bottom) {
        paddingTop = top;
        paddingMiddle = middle;
        paddingBottom = bottom;
        return this;
    }

    public BottomTabBar setImgSize(float width, float height) {
        // The int cast drops any fraction.
        imgWidth = (int) width;
        imgHeight = (int) height;
        return this;
    }

    public BottomTabBar setChangeColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public BottomTabBar addTabItem(String name, int selectRes, int unSelectRes, Class fragmentClass) {
        final TabItem item = new TabItem();
        item.name = name;
        item.selectRes = selectRes;
        item.unSelectRes = unSelectRes;
        item.fragmentClass = fragmentClass;

        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, (int) paddingTop, 0, (int) paddingBottom);
        item.imageView = new ImageView(getContext());
        tab.addView(item.imageView, new LayoutParams(imgWidth, imgHeight));
        item.textView = new TextView(getContext());
        item.textView.setText(name);
        // TextView.setTextSize takes sp by default, so fontSize is in sp.
        item.textView.setTextSize(fontSize);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) paddingMiddle;
        tab.addView(item.textView, textParams);
        // The tab's index is its position in tabList. It is fixed here and captured by the click
        // listener.
        final int index = tabList.size();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTab(index);
            }
        });
        // Width 0 with weight 1 gives every tab an equal share of the row.
        ll_tab_bar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tabList.add(item);
        //第一个标签默认选中
        if (index == 0) {
            setCurrentTab(0);
        } else {
            showTabState(item, false);
        }
        return this;
    }

    public BottomTabBar setTabBarBackgroundResource(int resId) {
        ll_tab_bar.setBackgroundResource(resId);
        return this;
    }

    public BottomTabBar isShowDivider(boolean isShow) {
        v_divider.setVisibility(isShow ? VISIBLE : GONE);
        return this;
    }

    /**
     * 切换到第index个标签
     */
    public void setCurrentTab(int index) {
        // Reselecting the current tab does nothing, so its fragment is not rebuilt.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        List<Fragment> fragments = mFragmentManager.getFragments();
        if (fragments != null) {
            // Hides every visible fragment in the container, including any that the old tab's tag
            // would not reach.
            for (Fragment f : fragments) {
                if (f != null && f.getId() == R.id.bottom_tab_bar_content && !f.isHidden()) {
                    transaction.hide(f);
                }
            }
        }
        if (currentTab >= 0) {
            TabItem old = tabList.get(currentTab);
            showTabState(old, false);
            Fragment oldFragment = mFragmentManager.findFragmentByTag(old.name);
            if (oldFragment != null) {
                transaction.hide(oldFragment);
            }
        }
        TabItem item = tabList.get(index);
        showTabState(item, true);
        // Fragments are found by the tab name as tag, so tab names must differ, or two tabs would
        // share one fragment.
        Fragment fragment = mFragmentManager.findFragmentByTag(item.name);
        if (fragment == null) {
            // The first selection creates the fragment from its class. Later ones only show it, so
            // its state is kept.
            fragment = Fragment.instantiate(getContext(), item.fragmentClass.getName());
            transaction.add(R.id.bottom_tab_bar_content, fragment, item.name);
        } else {
            transaction.show(fragment);
        }
        // Allowing state loss lets a switch go through after the activity has saved its state, but
        // that change may then not be restored.
        transaction.commitAllowingStateLoss();
        currentTab = index;
    }

    private void showTabState(TabItem item, boolean selected) {
        item.imageView.setImageResource(selected ? item.selectRes : item.unSelectRes);
        item.textView.setTextColor(selected ? selectColor : unSelectColor);
    }

    private static class TabItem {
        String name;
        int selectRes;
        int unSelectRes;
        Class fragmentClass;
        ImageView imageView;
        TextView textView;
    }
}
