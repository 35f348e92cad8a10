/*
 * Holds only the click callback for the home page's bottom recommendations; it adapts no data.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.view.View;

/**
 * 首页底部推荐的点击回调；HomepageFragment 实现它，点击打开菜品详情（urlSecond 为菜品 id）
 */
public class HomeBottomAdapter {

    public interface OnClickListener {
        void onItemClick(View view, int position, String urlSecond);
    }
}
