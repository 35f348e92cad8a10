/*
 * A click callback carrying the clicked view and its position.
 */
package lorlarix.bg.cn.com.ylyy.Http;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View view, int position);
}
