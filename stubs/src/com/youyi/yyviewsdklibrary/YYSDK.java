// Stand-in for the maker's view library (not served): plain AlertDialogs shown by YYSDK.
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;

public class YYSDK {
    private static final YYSDK INSTANCE = new YYSDK();

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    public void showSure(Context context, String title, String msg, String cancelText, String sureText,
                         boolean cancelable, boolean cancelOnTouchOutside,
                         OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(sureText, (d, which) -> confirmListener.onConfirm())
                .setNegativeButton(cancelText, (d, which) -> cancelListener.onCancel())
                .create();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
    }

    public void showBottomListMenu(Context context, String title, String[] items, OnSelectListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, (d, which) -> listener.onSelect(which, items[which]))
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    public void jumpShareList(Activity activity) {
        showList(activity, "个人信息收集清单", new String[]{
                "存储：您选择的图片和视频，仅用于在本机生成图片和GIF",
                "存储：生成的图片和GIF，保存在本应用目录和系统相册中"});
    }

    public void jumpShareSDK(Activity activity) {
        showList(activity, "第三方SDK共享清单", new String[]{
                "本版本未接入任何向第三方共享个人信息的SDK",
                "所用的开源库（AndroidX、GIF编码库）只在本机运行，不收集个人信息"});
    }

    private void showList(Activity activity, String title, String[] lines) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(lines, null)
                .setPositiveButton("知道了", null)
                .show();
    }
}
