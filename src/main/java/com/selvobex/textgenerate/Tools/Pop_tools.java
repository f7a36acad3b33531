/*
 * Shows a dialog with one text field and passes the typed text, and the field itself, to
 * OnInputListener when 确定 is pressed.
 */
package com.selvobex.textgenerate.Tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

public class Pop_tools {
    public interface OnInputListener {
        void result(boolean isConfirm, String str, View view);
    }

    /** A centred dialog with one input box of the given input type (an InputType value). */
    public static void showCenter(Activity activity, String title, String hint, int inputType, OnInputListener listener) {
        EditText input = new EditText(activity);
        input.setHint(hint);
        input.setInputType(inputType);
        // Only the positive button calls the listener, and always with isConfirm true. 取消 or
        // dismissing the dialog sends nothing.
        new AlertDialog.Builder(activity).setTitle(title).setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> listener.result(true, input.getText().toString(), input))
                .show();
    }
}
