// Stand-in for the maker's permission library (not served): checks and asks for the storage permissions.
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.AppGlobals;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class YYPerUtils {
    // Answered by PerActivity once the system reports the user's choice.
    static OnPerListener pending;

    public static boolean checkHasPermission(String permission) {
        return AppGlobals.getInitialApplication().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasSD() {
        return checkHasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                && checkHasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void sd(OnPerListener listener) {
        if (hasSD()) {
            listener.result(true, "已获得存储权限");
            return;
        }
        pending = listener;
        Context context = AppGlobals.getInitialApplication();
        context.startActivity(new Intent(context, PerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
