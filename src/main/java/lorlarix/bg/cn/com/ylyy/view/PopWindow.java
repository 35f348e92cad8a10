/*
 * A wrap-content popup with a single delete entry whose label depends on type; tapping it calls
 * the host Activity's onDelete through a cast to PopClickListener and closes the popup.
 * showPopupWindow drops it below an anchor and dims the host window to 70% opacity.
 */
package lorlarix.bg.cn.com.ylyy.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import lorlarix.bg.cn.com.ylyy.R;

/**
 * 右上角弹出的菜单（删除）。弹出时把页面调暗，点删除回调宿主Activity的onDelete()。
 * 宿主Activity须实现PopClickListener，并在关闭时把页面亮度恢复。
 */
public class PopWindow extends PopupWindow {
    private Activity mActivity;

    public PopWindow(final Activity activity, String type) {
        super(LayoutInflater.from(activity).inflate(R.layout.view_pop_window, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mActivity = activity;
        TextView tv_pop_delete = (TextView) getContentView().findViewById(R.id.tv_pop_delete);
        // Only "group" gives the group-member label; any other type, null included, gives the
        // plain one.
        tv_pop_delete.setText("group".equals(type) ? "删除群成员" : "删除");
        tv_pop_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PopClickListener) mActivity).onDelete();
                dismiss();
            }
        });
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is set alongside focusable and outside-touchable so a touch outside the
        // popup or the back key dismisses it.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * 在anchor下方弹出，并调暗页面
     */
    public void showPopupWindow(View anchor) {
        // The guard keeps a second call while showing from showing it again or dimming twice.
        if (!isShowing()) {
            showAsDropDown(anchor);
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            lp.alpha = 0.7f;
            mActivity.getWindow().setAttributes(lp);
        }
    }

    public interface PopClickListener {
        void onDelete();
    }
}
