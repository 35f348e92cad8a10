/*
 * Stand-in (stubs/) for PopupLayout's com.codingending.popuplayout.PopupLayout, which no registry
 * serves: a view shown as a full-height sheet at one side of the screen over a dimmed background
 * (a Dialog), dismissed by a tap outside it.
 */
package com.codingending.popuplayout;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class PopupLayout {
    public static final int POSITION_LEFT = Gravity.LEFT;

    private final Dialog dialog;
    private boolean useRadius = true;

    private PopupLayout(Context context, View view) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
    }

    public static PopupLayout init(Context context, View view) {
        return new PopupLayout(context, view);
    }

    /**
     * Rounded corners on the sheet, or square ones.
     */
    public void setUseRadius(boolean useRadius) {
        this.useRadius = useRadius;
    }

    public void show(int position) {
        Window window = dialog.getWindow();
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(useRadius ? 12 * dialog.getContext().getResources().getDisplayMetrics().density : 0);
        window.setBackgroundDrawable(background);
        window.setGravity(position);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
