// Stand-in for the maker's video picker (not served): a dialog listing the videos in the device's Movies and DCIM folders.
package com.youyi.yychosesdk.SDK;

import android.app.Activity;
import android.os.Environment;

import com.youyi.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;

import java.util.ArrayList;

public class YYChoseSDK {
    public interface OnSelectListener {
        void onResult(ArrayList<Photo> photos, boolean isOriginal);

        void onCancel();
    }

    private final Activity activity;

    private YYChoseSDK(Activity activity) {
        this.activity = activity;
    }

    public static YYChoseSDK getInstance(Activity activity) {
        return new YYChoseSDK(activity);
    }

    public void choseVideo(int max, OnSelectListener listener) {
        YYImgSDK.pick(activity, "选择视频", max, "mp4|3gp|mkv|webm|mov|avi", paths -> {
            if (paths == null) {
                listener.onCancel();
                return;
            }
            ArrayList<Photo> photos = new ArrayList<>();
            paths.forEach(path -> photos.add(new Photo(path)));
            listener.onResult(photos, false);
        }, Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_DCIM);
    }
}
