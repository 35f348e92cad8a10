/*
 * Builds a loading dialog in code, a spinner over a message, and shows it at once. Callers keep
 * the returned Dialog and pass it to closeDialog.
 */
package lorlarix.bg.cn.com.ylyy.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog: a spinner above a message.
 */
public class WeiboDialogUtils {

    /**
     * Builds the dialog, shows it and returns it.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        // Puts 20 dp around the content and half of that between the spinner and the text.
        int padding = PxUtils.dpToPx(20, context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView tipText = new TextView(context);
        tipText.setText(msg);
        tipText.setPadding(0, padding / 2, 0, 0);
        layout.addView(tipText);

        Dialog loadingDialog = new Dialog(context);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(layout);
        // The back key cancels the dialog, but a touch outside does not.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        return loadingDialog;
    }

    public static void closeDialog(Dialog mDialogUtils) {
        // A null dialog or one already closed is skipped, so closeDialog may be called more than
        // once.
        if (mDialogUtils != null && mDialogUtils.isShowing()) {
            mDialogUtils.dismiss();
        }
    }
}
