package com.selvobex.textgenerate.Handle;

import com.selvobex.textgenerate.TextGenrateApplication;

public class HandleData {
    public static int dp(int dp) {
        return (int) (dp * TextGenrateApplication.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Adds one to the stored integer under key and returns the new value. */
    public static int count(String key) {
        int value = TextGenrateApplication.getInstance().getIntegerData(key) + 1;
        TextGenrateApplication.getInstance().setIntegerData(key, value);
        return value;
    }
}
