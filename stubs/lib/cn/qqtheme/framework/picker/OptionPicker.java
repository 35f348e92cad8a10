/*
 * Stand-in (stubs/) for AndroidPicker's cn.qqtheme.framework.picker.OptionPicker, which no
 * registry serves: a wheel of texts.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.Arrays;

public class OptionPicker extends SinglePicker<String> {
    private OnWheelListener onWheelListener;

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        this.items.addAll(Arrays.asList(items));
    }

    public void setOnWheelListener(OnWheelListener onWheelListener) {
        this.onWheelListener = onWheelListener;
    }

    @Override
    protected void onWheeled(int index, String item) {
        if (onWheelListener != null) {
            onWheelListener.onWheeled(index, item);
        }
    }

    public interface OnWheelListener {
        void onWheeled(int index, String item);
    }
}
