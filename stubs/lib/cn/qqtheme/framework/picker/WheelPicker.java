/*
 * Stand-in (stubs/) for AndroidPicker's cn.qqtheme.framework.picker.WheelPicker, which no
 * registry serves: the settings the pickers share and a content view of wheels, each wheel an
 * android.widget.NumberPicker. The callers place getContentView() in their own dialogs.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class WheelPicker {
    protected final Activity activity;
    private int textColor = Color.BLACK;
    private int textSize = 16;
    private boolean cycleDisable = true;
    private boolean lineVisible = true;
    private boolean useWeight;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int topPadding;
    private View contentView;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * In sp.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public void setOffset(int offset) {
        // android.widget.NumberPicker always shows one item above and one below the selected one.
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        // There is no popup of its own: the callers show getContentView() in their dialogs.
    }

    public int getScreenWidthPixels() {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public View getContentView() {
        if (contentView == null) {
            LinearLayout layout = new LinearLayout(activity);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(0, topPadding, 0, 0);
            layout.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            makeWheels(layout);
            contentView = layout;
        }
        return contentView;
    }

    protected abstract void makeWheels(LinearLayout layout);

    /**
     * Adds a wheel, and its label after it when the label is not empty.
     */
    protected android.widget.NumberPicker addWheel(LinearLayout layout, String label) {
        android.widget.NumberPicker wheel = new android.widget.NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(textColor);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, activity.getResources().getDisplayMetrics()));
            if (!lineVisible) {
                wheel.setSelectionDividerHeight(0);
            }
        }
        layout.addView(wheel, useWeight ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (label != null && label.length() > 0) {
            TextView tv_label = new TextView(activity);
            tv_label.setText(label);
            tv_label.setTextColor(textColor);
            layout.addView(tv_label);
        }
        return wheel;
    }

    /**
     * Puts the values on the wheel and turns it to the given index.
     */
    protected void fill(android.widget.NumberPicker wheel, String[] values, int index) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setWrapSelectorWheel(!cycleDisable);
        wheel.setValue(index);
    }
}
