// Stand-in for the ad service (not served): shows no ad and reports at once.
package com.selvobex.textgenerate.AD;

import android.app.Activity;

import com.selvobex.textgenerate.BuildConfig;

public class ADSDK {
    private static final ADSDK INSTANCE = new ADSDK();

    public static String nowCheckVersion = BuildConfig.FLAVOR;
    public static boolean mIsGDT = false;
    // Server of the privacy policy and service agreement pages: this machine unless
    // -Dtextgenerate.host=... names another.
    public static String HOST = System.getProperty("textgenerate.host", "http://127.0.0.1:8080");
    public static String appFlag = "textgenerate";

    public static ADSDK getInstance() {
        return INSTANCE;
    }

    public void showAD(Activity activity, boolean b, OnADFinishListener listener) {
        listener.result(false);
    }

    public interface OnADFinishListener {
        void result(boolean isfinish);
    }
}
