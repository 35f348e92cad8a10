/*
 * Stand-in (stubs/) for EasyPopup's com.zyyoona7.lib.EasyPopup, which no registry serves: a
 * PopupWindow built in a chain from a layout id.
 */
package com.zyyoona7.lib;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public class EasyPopup {
    private final Context context;
    private final PopupWindow popupWindow;

    public EasyPopup(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
    }

    public EasyPopup setContentView(int layoutId) {
        popupWindow.setContentView(LayoutInflater.from(context).inflate(layoutId, null));
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
        return this;
    }

    /**
     * When true, the popup takes the focus and a tap outside it dismisses it.
     */
    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        return this;
    }

    public EasyPopup setHeight(int height) {
        popupWindow.setHeight(height);
        return this;
    }

    public EasyPopup setWidth(int width) {
        popupWindow.setWidth(width);
        return this;
    }

    /**
     * The setters above have already been applied to the window.
     */
    public EasyPopup createPopup() {
        return this;
    }

    public View getContentView() {
        return popupWindow.getContentView();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) getContentView().findViewById(viewId);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
