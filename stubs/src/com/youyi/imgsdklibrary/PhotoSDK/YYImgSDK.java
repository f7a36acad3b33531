// Stand-in for the maker's picture picker (not served): a dialog listing the pictures in the device's Pictures and DCIM folders.
package com.youyi.imgsdklibrary.PhotoSDK;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;

import com.youyi.imgsdklibrary.data.ImageBean;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public class YYImgSDK {
    public interface OnPicListener {
        void result(boolean isSuccess, String result, List<ImageBean> resultList);
    }

    private final Context context;

    private YYImgSDK(Context context) {
        this.context = context;
    }

    public static YYImgSDK getInstance(Context context) {
        return new YYImgSDK(context);
    }

    /** Up to max pictures, in the order ticked; cancelling reports false with an empty list. */
    public void chosePic(String title, boolean showCamera, int max, OnPicListener listener) {
        pick(context, title == null ? "选择图片" : title, max, "png|jpe?g|gif|webp|bmp", paths -> listener.result(paths != null,
                paths == null ? "取消选择" : "已选择" + paths.size() + "张",
                paths == null ? new ArrayList<>() : paths.stream().map(ImageBean::new).collect(Collectors.toList())),
                Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM);
    }

    /**
     * Lists the files with those extensions under the public folders, lets up to max be ticked and
     * hands on their paths in the order ticked, or null when cancelled.
     */
    public static void pick(Context context, String title, int max, String extensions, Consumer<List<String>> result, String... folders) {
        List<String> files = new ArrayList<>();
        for (String folder : folders) {
            collect(Environment.getExternalStoragePublicDirectory(folder), extensions, files);
        }
        String[] names = files.stream().map(p -> new File(p).getName()).toArray(String[]::new);
        List<String> picked = new ArrayList<>();
        new AlertDialog.Builder(context).setTitle(title)
                .setMultiChoiceItems(names, null, (dialog, which, isChecked) -> {
                    if (!isChecked) {
                        picked.remove(files.get(which));
                    } else if (picked.size() < max) {
                        picked.add(files.get(which));
                    } else {
                        ((AlertDialog) dialog).getListView().setItemChecked(which, false);
                        ToastUtil.info("最多选择" + max + "个");
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> result.accept(null))
                .setPositiveButton("确定", (dialog, which) -> result.accept(picked))
                .show();
    }

    private static void collect(File dir, String extensions, List<String> out) {
        File[] list = dir.listFiles();
        if (list == null) {
            return;
        }
        Arrays.sort(list);
        for (File file : list) {
            if (file.isDirectory()) {
                collect(file, extensions, out);
            } else if (file.getName().toLowerCase().matches(".*\\.(" + extensions + ")")) {
                out.add(file.getAbsolutePath());
            }
        }
    }
}
