/*
 * Stand-in (stubs/) for AndroidPicker's cn.qqtheme.framework.picker.SinglePicker, which no
 * registry serves: one wheel of items; the subclass hears each item the user turns to.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class SinglePicker<T> extends WheelPicker {
    protected final List<T> items = new ArrayList<>();
    protected int selectedIndex;

    public SinglePicker(Activity activity) {
        super(activity);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public T getSelectedItem() {
        return items.get(selectedIndex);
    }

    @Override
    protected void makeWheels(LinearLayout layout) {
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(items.get(i));
        }
        // The wheel is a platform android.widget.NumberPicker with no label beside it, where
        // AndroidPicker draws its own WheelView.
        android.widget.NumberPicker wheel = addWheel(layout, null);
        fill(wheel, values, selectedIndex);
        wheel.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                selectedIndex = newVal;
                onWheeled(newVal, items.get(newVal));
            }
        });
    }

    protected abstract void onWheeled(int index, T item);
}
