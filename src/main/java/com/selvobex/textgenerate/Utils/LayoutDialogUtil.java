package com.selvobex.textgenerate.Utils;

import android.app.Activity;
import android.app.Dialog;

public class LayoutDialogUtil {
    /** Shows a dialog with the layout and returns it. */
    public static Dialog createDialog(Activity activity, int layout) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }
}
