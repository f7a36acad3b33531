/*
 * Static helpers that start the drawer's outside actions from an activity: a mail chooser for
 * feedback, the store page, a web page shown inside a dialog, and a plain activity start.
 */
package com.selvobex.textgenerate.Handle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.selvobex.textgenerate.BuildConfig;
import com.selvobex.textgenerate.R;

public class HandleFunction01 {
    public static void feedback(Activity activity) {
        // The bare mailto: URI limits the chooser to mail apps. No recipient is set, so the user
        // supplies one.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME + " 意见反馈");
        activity.startActivity(Intent.createChooser(intent, "意见反馈"));
    }

    /** Opens this app's page in the app store. */
    public static void go_new(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        activity.startActivity(Intent.createChooser(intent, "检查更新"));
    }

    public static void Jump_web(Activity activity, String title, String url) {
        // The page loads into a new WebView that becomes the dialog's view. The 关闭 button has no
        // listener and only dismisses the dialog.
        WebView webView = new WebView(activity);
        webView.loadUrl(url);
        new AlertDialog.Builder(activity).setTitle(title).setView(webView).setPositiveButton("关闭", null).show();
    }

    public static void Jump_Common(Activity activity, Class<?> page) {
        activity.startActivity(new Intent(activity, page));
    }
}
