/*
 * Adapts the view package's SlidingButtonView to a listener interface declared in this package.
 * setSlidingButtonListener wraps the given listener in the parent's listener type and forwards
 * both callbacks. The view handed to onDownOrMove is cast to this subclass on the way through.
 */
package lorlarix.bg.cn.com.ylyy.activity.friend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 侧滑删除的条目，与view.SlidingButtonView相同，只是监听接口在本包。
 * 继承view.SlidingButtonView，所以同一个布局里的控件两种类型都能转换。
 */
public class SlidingButtonView extends lorlarix.bg.cn.com.ylyy.view.SlidingButtonView {

    public SlidingButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener must not be null, because the wrapper calls it without a check on every
     * callback.
     */
    public void setSlidingButtonListener(final IonSlidingButtonListener listener) {
        super.setSlidingButtonListener(new lorlarix.bg.cn.com.ylyy.view.SlidingButtonView.IonSlidingButtonListener() {
            @Override
            public void onMenuIsOpen(View view) {
                listener.onMenuIsOpen(view);
            }

            @Override
            public void onDownOrMove(lorlarix.bg.cn.com.ylyy.view.SlidingButtonView slidingButtonView) {
                // The cast requires the reporting view to be an instance of this subclass; a plain
                // parent instance would throw ClassCastException here.
                listener.onDownOrMove((SlidingButtonView) slidingButtonView);
            }
        });
    }

    public interface IonSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(SlidingButtonView slidingButtonView);
    }
}
