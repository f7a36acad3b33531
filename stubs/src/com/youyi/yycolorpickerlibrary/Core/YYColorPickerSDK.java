// Stand-in for the maker's colour picker (not served): a list of named colours in an AlertDialog.
package com.youyi.yycolorpickerlibrary.Core;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;

public class YYColorPickerSDK {
    private static final YYColorPickerSDK INSTANCE = new YYColorPickerSDK();
    private static final String[] NAMES = {"黑色", "白色", "红色", "橙色", "黄色", "绿色", "蓝色", "紫色"};
    private static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, 0xFFFF9800,
            Color.YELLOW, 0xFF4CAF50, Color.BLUE, 0xFF9C27B0};

    public static YYColorPickerSDK getInstance() {
        return INSTANCE;
    }

    public void choseColor(Context context, int defaultColor, boolean b, OnColorListener listener) {
        int checked = -1;
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i] == defaultColor) {
                checked = i;
            }
        }
        new AlertDialog.Builder(context)
                .setTitle("选择颜色")
                .setSingleChoiceItems(NAMES, checked, (dialog, which) -> {
                    dialog.dismiss();
                    listener.result(COLORS[which], NAMES[which]);
                })
                .show();
    }

    public interface OnColorListener {
        void result(int color, String name);
    }
}
