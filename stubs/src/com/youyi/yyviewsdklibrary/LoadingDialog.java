// Stand-in for the maker's view library (not served): a plain Dialog with a spinner and a message.
package com.youyi.yyviewsdklibrary;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog {
    public enum DialogType { CENTER }

    private static volatile Dialog dialog;

    public static void show(Context context, DialogType type, boolean cancelable, String msg) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        box.addView(text);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void hidden() {
        // Takes the dialog shown so far, so a later show() is not dismissed by this call.
        Dialog shown = dialog;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shown != null && shown.isShowing()) {
                shown.dismiss();
            }
        });
    }
}
