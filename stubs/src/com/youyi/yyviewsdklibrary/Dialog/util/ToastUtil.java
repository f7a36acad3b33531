// Stand-in for the maker's view library (not served): plain short toasts, posted to the main thread.
package com.youyi.yyviewsdklibrary.Dialog.util;

import android.app.AppGlobals;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    public static void info(String msg) {
        show(msg);
    }

    public static void warning(String msg) {
        show(msg);
    }

    public static void success(String msg) {
        show(msg);
    }

    public static void err(String msg) {
        show(msg);
    }

    private static void show(String msg) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(AppGlobals.getInitialApplication(), msg, Toast.LENGTH_SHORT).show());
    }
}
