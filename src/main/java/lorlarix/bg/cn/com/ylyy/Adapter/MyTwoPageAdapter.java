/*
 * Serves a ViewPager its pages straight from the given fragment list, one page per entry, in list
 * order.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 两页的ViewPager：页面就是传入的fragment列表，按顺序显示
 */
public class MyTwoPageAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference; getCount reads its size on each call.
     */
    private ArrayList<Fragment> fragmentLists;

    public MyTwoPageAdapter(FragmentManager fm, ArrayList<Fragment> fragmentLists) {
        super(fm);
        this.fragmentLists = fragmentLists;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentLists.get(position);
    }

    @Override
    public int getCount() {
        return fragmentLists.size();
    }
}
