/*
 * Stand-in (stubs/) for AndroidPicker's cn.qqtheme.framework.picker.NumberPicker, which no
 * registry serves: a wheel of whole numbers from a range.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class NumberPicker extends SinglePicker<Number> {
    private OnWheelListener onWheelListener;

    public NumberPicker(Activity activity) {
        super(activity);
    }

    public void setRange(int startNumber, int endNumber, int step) {
        items.clear();
        for (int i = startNumber; i <= endNumber; i += step) {
            items.add(i);
        }
    }

    /**
     * A number outside the range leaves the selection as it was.
     */
    public void setSelectedItem(int item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            selectedIndex = index;
        }
    }

    public void setOnWheelListener(OnWheelListener onWheelListener) {
        this.onWheelListener = onWheelListener;
    }

    @Override
    protected void onWheeled(int index, Number item) {
        if (onWheelListener != null) {
            onWheelListener.onWheeled(index, item);
        }
    }

    public interface OnWheelListener {
        void onWheeled(int index, Number item);
    }
}
