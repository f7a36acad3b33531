/*
 * Runs the home screen: a one-column list of three tools (text-to-image, video to GIF, images to
 * GIF) plus a side drawer of settings entries, wired up in onCreate through init. A click on a
 * tool may first go through ADSDK.showAD, depending on the "tivips01" counter, then passes to
 * openFeature, which checks storage permission before calling choosevideo or synthesisop. Both GIF
 * paths write their output under filesDir/temp and hand the file path to showgif. From showgif,
 * saveop either hands the file to the gallery or moves it into filesDir/gifs and records it,
 * depending on the persisted "saveswitch" flag. That flag is shared between the mSaveb switch,
 * onResume and saveop.
 */
package com.selvobex.textgenerate;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.CustomView.MySwitchView;
import com.chu.mylibrary.CustomView.svprogresshud.SVProgressHUD;
import com.chu.mylibrary.Enity.Chu_Recyle01;
import com.chu.mylibrary.Enity.Recyle01;
import com.chu.mylibrary.Utils01.DefaultItemDecoration;
import com.chu.mylibrary.adapter.Chu_Recyle_Adapter01;
import com.chu.mylibrary.tools.FileUtils;
import com.selvobex.textgenerate.AD.ADSDK;
import com.selvobex.textgenerate.Enity.Custom_Enums;
import com.selvobex.textgenerate.Enity.Tiles_Data;
import com.selvobex.textgenerate.Handle.HandleData;
import com.selvobex.textgenerate.Handle.HandleFunction01;
import com.selvobex.textgenerate.Handle.VideoDurationFetcher;
import com.selvobex.textgenerate.Page.Function.TexttoImg;
import com.selvobex.textgenerate.Page.His_Datas;
import com.selvobex.textgenerate.Page.Set_Page.Set_main;
import com.selvobex.textgenerate.Tools.Pop_tools;
import com.selvobex.textgenerate.Tools.View01Adapter;
import com.selvobex.textgenerate.Tools.togif02.GifTransform;
import com.selvobex.textgenerate.Tools.togif02.OnTransformProgressListener;
import com.selvobex.textgenerate.Utils.BaseActivity;
import com.selvobex.textgenerate.Utils.LayoutDialogUtil;
import com.selvobex.textgenerate.Utils.RandomUtil;
import com.youyi.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.youyi.imgsdklibrary.data.ImageBean;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import xyz.mylib.creator.GIFSDK;

/**
 * Besides the activity lifecycle, it receives drawer button clicks through View.OnClickListener
 * and title bar clicks through TitleBarView.onItemClickListener.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, TitleBarView.onItemClickListener {


    private DrawerLayout mTextDrawerLayout;
    private TitleBarView mMainTitlebar;
    private RecyclerView mMainCustom;
    private RecyclerView mSetItems;
    private Button mSetB1;
    /**
     * Switch that mirrors the stored "saveswitch" boolean: onChecked writes it, onResume reads it
     * back, and saveop decides between gallery and private storage with it.
     */
    private MySwitchView mSaveb;
    /**
     * Time in milliseconds of the last back press that only showed the exit hint. It starts at 0,
     * so the first press always shows the hint, because the current time is far more than
     * EXIT_TIMEOUT past 0.
     */
    private long backPressedTime;
    /**
     * Window in milliseconds within which a second back press exits.
     */
    private static final int EXIT_TIMEOUT = 2000;
    /**
     * Button that runs ADSDK.showAD on demand and resets the "tivips01" counter. onResume shows or
     * hides it.
     */
    private ImageView mReward;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // init runs after setContentView because every findViewById inside it needs the inflated
        // layout.
        init();

        // Clears filesDir/temp off the main thread at each creation. Both GIF tools write their
        // results there, so a GIF that was shown but never moved by saveop is removed on a later
        // launch. Any exception is only printed, so a failed delete never blocks startup.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
               try {
                   FileUtils.delete_File(new File(getFilesDir() + "/temp").getAbsolutePath());
               } catch (Exception e) {
                   e.printStackTrace();
               }
            }
        });
    }

    /**
     * Order matters: init_data assigns mMainTitlebar, so the title bar listener can only be
     * attached after it runs, or the call would hit a null field.
     */
    public void init() {
        init_set();
        init_data();
        mMainTitlebar.setOnItemClickListener(this);
        // The switch is looked up here and not in init_data, so onResume depends on init having
        // run first. The activity lifecycle guarantees that, since onCreate runs before onResume.
        mSaveb = findViewById(R.id.saveb);
        mSaveb.setOnItemClickListener(new MySwitchView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean isChecked) {
                // Only the persisted value changes here. saveop reads it again at save time, so
                // the new setting takes effect on the next save.
                TextGenrateApplication.getInstance().setBooleanData("saveswitch", isChecked);
            }
        });
        mReward = findViewById(R.id.reward);
        mReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever isfinish reports, the callback thanks the user and resets "tivips01" to
                // 0, so the next tool click starts counting from zero.
                ADSDK.getInstance().showAD(MainActivity.this, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isfinish) {
                        ToastUtil.info("感谢支持！");
                        TextGenrateApplication.getInstance().setIntegerData("tivips01", 0);
                    }
                });
            }
        });
    }

    private void init_data() {
        mTextDrawerLayout = findViewById(R.id.text_drawer_layout);
        mMainTitlebar = findViewById(R.id.main_titlebar);
        mMainCustom = findViewById(R.id.main_custom);

        // 网格布局只要修改这里的layoutManager
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        // A span count of 1 lays the tools out as a single vertical column.
        mMainCustom.setLayoutManager(layoutManager);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.transparency), HandleData.dp(8), HandleData.dp(8), 99);
        mMainCustom.addItemDecoration(itemDecoration);
        // The order of these three entries fixes the positions that openFeature switches on: 0
        // text-to-image, 1 video to GIF, 2 images to GIF. Inserting or reordering an entry here
        // changes which feature each row opens.
        List<Recyle01> datas = new ArrayList<>();
        datas.add(new Recyle01("文字图生成",R.drawable.fun01,0l));
        datas.add(new Recyle01("视频转GIF",R.drawable.fun04,0l));
        datas.add(new Recyle01("合成GIF",R.drawable.fun03,0l));
        View01Adapter mMainAdapter = new View01Adapter(this, datas ,Color.BLACK,R.drawable.bianhua02);
        mMainAdapter.set_linsize(210);
        mMainCustom.setAdapter(mMainAdapter);
        // The position reported by the adapter goes straight into openFeature, so it must match
        // the order of datas above.
        mMainAdapter.setClick(new View01Adapter.onView01Listner() {
            @Override
            public void click(int position) {
                // The threshold is drawn again from RandomUtil.getRandomNum(1,4) on every click,
                // so the same counter value may pass on one click and not on the next. For
                // example, with a count of 3, a draw of 2 routes through showAD and a draw of 4
                // opens the feature directly. When the ADSDK path is taken, the feature opens
                // inside the callback after the counter is reset to 0.
                if (HandleData.count("tivips01") > RandomUtil.getRandomNum(1,4)){
                    ADSDK.getInstance().showAD(MainActivity.this, false, new ADSDK.OnADFinishListener() {
                        @Override
                        public void result(boolean isfinish) {
                            ToastUtil.info("感谢支持！");
                            TextGenrateApplication.getInstance().setIntegerData("tivips01", 0);
                            openFeature(position);
                        }
                    });
                }else {
                    openFeature(position);
                }
            }
        });
    }

    /**
     * Positions without a case (anything other than 0, 1 or 2) do nothing.
     */
    private void openFeature( int position) {
        switch (position){
            case 0:
                startActivity(new Intent(MainActivity.this, TexttoImg.class));
                break;
            case 1:
                // When nowCheckVersion starts with "HW" or "HO" and READ_EXTERNAL_STORAGE is not
                // granted, only a confirmation dialog appears, and confirming calls choosevideo
                // directly without YYPerUtils requesting anything. Every other value goes through
                // hasSD and, if needed, YYPerUtils.sd, and continues only when isPer is true.
                if (ADSDK.nowCheckVersion.startsWith("HW") || ADSDK.nowCheckVersion.startsWith("HO")) {
                    if ( !YYPerUtils.checkHasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)){
                        YYSDK.getInstance().showSure(this, "是否允许我们获取main权限", "为了正常使用视频转GIF功能，我们需要获取存储权限", "取消", "确定", true, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                choosevideo();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                ToastUtil.info("好吧");
                            }
                        });
                    }else {
                        choosevideo();
                    }
                } else {
                    if (!YYPerUtils.hasSD()) {
                        YYSDK.getInstance().showSure(this, "是否允许我们获取存储权限", "为了正常使用视频转GIF功能，我们需要获取存储权限", "取消", "确定", true, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The picker opens only after the permission callback reports
                                // isPer as true. A refusal ends in the same toast as pressing
                                // cancel.
                                YYPerUtils.sd(new OnPerListener() {
                                    @Override
                                    public void result(boolean isPer, String msg) {
                                        if (isPer){
                                            choosevideo();
                                        }else {
                                            ToastUtil.info("好吧");
                                        }
                                    }
                                });
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                ToastUtil.info("好吧");
                            }
                        });
                    } else {
                        choosevideo();
                    }

                }
                break;
            case 2:
                // Same permission branching as case 1, but it ends in synthesisop. A change to the
                // prefix rules or prompts has to be made in both cases to keep the two tools
                // consistent.
                if (ADSDK.nowCheckVersion.startsWith("HW") || ADSDK.nowCheckVersion.startsWith("HO")) {
                    if ( !YYPerUtils.checkHasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)){
                        YYSDK.getInstance().showSure(this, "是否允许我们获取main权限", "为了正常使用合成GIF功能，我们需要获取存储权限", "取消", "确定", true, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                synthesisop();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                ToastUtil.info("好吧");
                            }
                        });
                    }else {
                        synthesisop();
                    }
                } else {
                    if (!YYPerUtils.hasSD()) {
                        YYSDK.getInstance().showSure(this, "是否允许我们获取存储权限", "为了正常使用合成GIF功能，我们需要获取存储权限", "取消", "确定", true, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                YYPerUtils.sd(new OnPerListener() {
                                    @Override
                                    public void result(boolean isPer, String msg) {
                                        if (isPer){
                                            synthesisop();
                                        }else {
                                            ToastUtil.info("好吧");
                                        }
                                    }
                                });
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                ToastUtil.info("好吧");
                            }
                        });
                    } else {
                        synthesisop();
                    }
                }
                break;
        }
    }

    /**
     * Asks YYImgSDK for a set of images and, once at least two come back, builds one GIF from them
     * on a background thread. A failed pick (isSuccess false) ends silently, and a single image
     * only produces a warning toast.
     */
    private void synthesisop() {
        YYImgSDK.getInstance(this).chosePic(null, false, 33, new YYImgSDK.OnPicListener() {
            @Override
            public void result(boolean isSuccess, String result, List<ImageBean> resultList) {
                if (isSuccess) {
                    // Both checks reduce to "at least two images". With exactly one selected, the
                    // else branch warns that fewer than two images were chosen.
                    if (resultList.size() != 0 && resultList.size() > 1) {
                        try {
                            // This creates filesDir/sss.gif (and its parent folder) if it is
                            // missing. The GIF itself is written by GIFSDK under filesDir/temp and
                            // reported back through the path argument. createNewFile may throw
                            // IOException, which the catch below handles by hiding the loading
                            // dialog.
                            File saveFile = new File(TextGenrateApplication.getContext().getFilesDir(), "sss.gif");
                            if (!saveFile.exists()) {
                                File newFile = new File(saveFile.getParent());
                                newFile.mkdirs();// 若文件夹不存在，先创建文件夹
                                saveFile.createNewFile();// 创建文件
                            }
                            // Only the image paths are passed on, in the order the picker returned
                            // them.
                            List<String> paths = resultList.stream().map(i -> i.getImagePath()).collect(Collectors.toList());
                            // The loading dialog is shown before the background job starts and is
                            // hidden in both result branches, so it stays up until GIFSDK reports.
                            LoadingDialog.show(MainActivity.this, LoadingDialog.DialogType.CENTER, false, "GIF制作中...");
                            BackgroundExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // The output folder is filesDir/temp, the same folder onCreate
                                    // clears. The GIF therefore survives only until the next
                                    // launch unless saveop moves it.
                                    GIFSDK.getInstance().chooseFile(paths, TextGenrateApplication.getContext().getFilesDir() + "/temp", true, new GIFSDK.onResultListner() {
                                        @Override
                                        public void onResult(boolean isSuc, String path) {
                                            if (isSuc) {
                                                LoadingDialog.hidden();
                                                ToastUtil.info("合成成功");
                                                // showgif builds a dialog and views, so it is posted
                                                // to the UI thread instead of running in the GIFSDK
                                                // callback.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        showgif(path, "图片合成GIF");
                                                    }
                                                });
                                            } else {
                                                LoadingDialog.hidden();
                                                ToastUtil.info("合成失败");
                                            }
                                        }
                                    });
                                }
                            });
                        } catch (IOException e) {
                            LoadingDialog.hidden();
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.warning("没有选够两张图片");
                    }
                }
            }
        });
    }

    /**
     * Lets the user pick one video, asks for the GIF length in seconds, then converts that part of
     * the video to a GIF under filesDir/temp on a background thread. An empty pick returns early
     * with a warning, and cancelling the picker does nothing.
     */
    private void choosevideo() {
        YYChoseSDK.getInstance(MainActivity.this).choseVideo(1, new YYChoseSDK.OnSelectListener() {
            @Override
            public void onResult(ArrayList<Photo> pathList, boolean isFull) {
                // An empty list returns here, so the rest of the callback can safely read
                // pathList.get(0).
                if (pathList.size() == 0) {
                    ToastUtil.warning("没有选择文件路径");
                    return;
                }
                if (pathList.size() != 0) {
                    // The duration is read once on the picking thread and captured by the input
                    // callback below, where it is both the upper bound for the entered length and
                    // the end time passed to the transform.
                    int duration = VideoDurationFetcher.getLocalVideoDuration(pathList.get(0).path);
                    // The input is restricted to digits by TYPE_CLASS_NUMBER, but it can still be
                    // empty, which the NumberFormatException handler below covers.
                    Pop_tools.showCenter(MainActivity.this, "gif时间", "请输入时间（s）", InputType.TYPE_CLASS_NUMBER, new Pop_tools.OnInputListener() {
                        @Override
                        public void result(boolean isConfirm, String str, View view) {
                            LoadingDialog.show(MainActivity.this, LoadingDialog.DialogType.CENTER, false, "GIF制作中...");
                            BackgroundExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // Each run writes to a new file named by the current time in
                                    // milliseconds, for example temp/123.gif, so repeated
                                    // conversions do not overwrite each other.
                                    File saveFile = new File(TextGenrateApplication.getContext().getFilesDir() + File.separator + "temp/" + System.currentTimeMillis() + ".gif");

                                    // Quality and the two scale factors are set before the
                                    // transform runs. The progress listener is registered but
                                    // ignores its updates.
                                    GifTransform mGifTransform = new GifTransform(saveFile.getAbsolutePath());
                                    /** 压缩比例 **/
                                    mGifTransform.setQuality(100);
                                    mGifTransform.setScaleX(1);
                                    mGifTransform.setScaleY(2);
                                    mGifTransform.setOnTransformProgressListener(new OnTransformProgressListener() {
                                        @Override
                                        public void onProgress(int current, int sum) {
                                        }
                                    });
                                    try {
                                        // Both the entered value and duration are multiplied by
                                        // 1000 before they reach transformFromVideo. For example,
                                        // an entry of 3 with a duration of 10 calls
                                        // transformFromVideo(path, 0, 10000, 3000), and an entry
                                        // of 12 stops here with a warning and hides the dialog.
                                        if (Integer.parseInt(str) > duration){
                                            ToastUtil.warning("gif时间不能大于视频时长");
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    LoadingDialog.hidden();
                                                }
                                            });

                                        }else {
                                            // The GIF is shown only when transformFromVideo
                                            // returns true. On false the loading dialog is hidden
                                            // and nothing else happens.
                                            if (mGifTransform.transformFromVideo(pathList.get(0).path, 0, duration*1000, Integer.parseInt(str)*1000)) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        LoadingDialog.hidden();
                                                        showgif(saveFile.getAbsolutePath(), "视频转GIF");
                                                    }
                                                });
                                            } else {
                                                LoadingDialog.hidden();
                                            }
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                        // When the entry cannot be parsed, for example an empty
                                        // string, the length falls back to 100 below the end
                                        // value. A duration of 10 gives transformFromVideo(path,
                                        // 0, 10000, 9900).
                                        if (mGifTransform.transformFromVideo(pathList.get(0).path, 0, duration*1000, duration*1000- 100)) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    LoadingDialog.hidden();
                                                    showgif(saveFile.getAbsolutePath(), "视频转GIF");
                                                }
                                            });
                                        } else {
                                            LoadingDialog.hidden();
                                        }
                                    }
                                }
                            });
                        }
                    });

                } else {
                    ToastUtil.warning("没有选择文件路径");
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Builds a preview dialog from R.layout.show_videoto_gif for the given GIF file. Its save
     * button dismisses the dialog and passes path and the type label to saveop, and its share
     * button passes path to shareFile. The type label is what saveop stores with the record, for
     * example "视频转GIF" from choosevideo.
     */
    private void showgif(String path, String type) {
        // 显示GIF
        Dialog dialog = LayoutDialogUtil.createDialog(MainActivity.this, R.layout.show_videoto_gif);
        GifImageView gifImageView = dialog.findViewById(R.id.gif_view);
        Button videotoshare = dialog.findViewById(R.id.videoto_share);
        Button videotosave = dialog.findViewById(R.id.videoto_save);
        // Cancelable, so back or an outside tap closes the preview without saving. The file then
        // stays in temp until the next launch clears it.
        dialog.setCancelable(true);
        try {
            // If the file cannot be decoded, the IOException is only printed. The dialog still
            // appears without an image, and its buttons still act on path.
            GifDrawable gifFromPath = new GifDrawable(path);
            gifImageView.setImageDrawable(gifFromPath);
            // GifDrawable treats a loop count of 0 as endless looping, so the preview keeps
            // repeating.
            gifFromPath.setLoopCount(0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        videotosave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                saveop(path, type);
            }
        });
        videotoshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextGenrateApplication.getInstance().shareFile(MainActivity.this, path);
            }
        });
    }

    private void saveop(String path, String type) {
        // With saveswitch on, the file is only handed to addToGallery and stays where it was
        // generated. With it off, the file is moved into filesDir/gifs and recorded through
        // insertData with its type label.
        if (TextGenrateApplication.getInstance().getBooleanData("saveswitch")) {
            SVProgressHUD.showWithStatus(MainActivity.this, "保存中");
            TextGenrateApplication.getInstance().addToGallery(path);
            ToastUtil.success("已加入相册！");
            SVProgressHUD.dismiss();
        } else {
            SVProgressHUD.showWithStatus(MainActivity.this, "生成中");
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    Tiles_Data tiles_data = new Tiles_Data();
                    // moveFile returns null after its own toast when the directory cannot be
                    // created or the rename fails. In that case no record and no success follow.
                    tiles_data.setPath(moveFile(path, TextGenrateApplication.getContext().getFilesDir() + "/gifs"));
                    tiles_data.setType(type);
                    if (tiles_data.getPath() != null) {
                        TextGenrateApplication.getInstance().insertData(tiles_data);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SVProgressHUD.dismiss();
                            if (tiles_data.getPath() != null) {
                                ToastUtil.success("生成成功");
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Moves sourcePath into the destinationPath folder, keeping the file name, and returns the new
     * absolute path. For example, filesDir/temp/123.gif with destination filesDir/gifs becomes
     * filesDir/gifs/123.gif. It returns null after an error toast when the folder cannot be
     * created or the rename fails.
     */
    private String moveFile(String sourcePath, String destinationPath) {
        File sourceFile = new File(sourcePath);
        File destinationDir = new File(destinationPath);
        File destinationFile = new File(destinationDir, sourceFile.getName());

        // 创建目标目录（若不存在）
        if (!destinationDir.exists() && !destinationDir.mkdirs()) {
            ToastUtil.err("无法创建目标目录");
            return null;
        }

        // renameTo moves the file without copying it, so the source path no longer exists after a
        // successful return. showgif's share button still holds the old path after the move.
        if (sourceFile.renameTo(destinationFile)) {
            return destinationFile.getAbsolutePath(); // 成功移动文件
        } else {
            ToastUtil.err("保存失败");
            return null; // 移动失败
        }
    }

    /**
     * set_b1 is the only view this activity registers with itself as click listener, in init_set.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.set_b1) {
            TextGenrateApplication.getInstance().exit();
        }
    }

    /**
     * Fills the drawer's settings list from Custom_Enums.Set_Enity.values(), one row per constant,
     * each with its icon, title and a set_go arrow.
     */
    private void init_set() {
        mSetItems = findViewById(R.id.set_items);
        mSetB1 = findViewById(R.id.set_b1);
        mSetB1.setOnClickListener(this);
        // 网格布局只要修改这里的layoutManager
        GridLayoutManager layoutManager = new GridLayoutManager(TextGenrateApplication.getContext(), 1);
        // One column, so the settings rows stack vertically.
        mSetItems.setLayoutManager(layoutManager);
        // 边距
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(this.getResources().getColor(com.youyi.yyviewsdklibrary.R.color.maincolor), HandleData.dp(8), HandleData.dp(8), 99);
        mSetItems.addItemDecoration(itemDecoration);

        // Rows keep the declaration order of Set_Enity, and the switch statements below map
        // positions 0 to 6 onto that order. Adding, removing or reordering a constant changes
        // which action each row runs.
        List<Chu_Recyle01> setlist = Arrays.asList(Custom_Enums.Set_Enity.values())
                .stream()
                .map(i -> new Chu_Recyle01(i.getIcon(), com.chu.mylibrary.R.drawable.set_go, i.getTitle(), ""))
                .collect(Collectors.toList());

        // The adapter is built with the application context, not the activity. Each click handler
        // passes MainActivity.this where an activity is needed.
        Chu_Recyle_Adapter01 setmAdapter = new Chu_Recyle_Adapter01(TextGenrateApplication.getContext(), setlist, true, R.drawable.bianhua01);
        setmAdapter.set_linsize(45);
        mSetItems.setAdapter(setmAdapter);
        setmAdapter.textcolor(Color.parseColor("#ddd9ff"),Color.parseColor("#ddd9ff"));
        // 设置点击事件
        setmAdapter.setImgClick(new Chu_Recyle_Adapter01.OnChu_Recyle01ImgListner02() {
            // The icon click handler repeats the same position-to-action table as the row click
            // handler below. A change to one must be copied to the other, or tapping the icon and
            // tapping the row will do different things.
            @Override
            public void click(int position, View view) {
                switch (position) {
                    case 0:
                        HandleFunction01.feedback(MainActivity.this);
                        break;
                    case 1:
                        // When nowCheckVersion starts with "HO", go_new is skipped and an "already
                        // the latest version" toast is shown instead.
                        if (!ADSDK.nowCheckVersion.startsWith("HO")) {
                            HandleFunction01.go_new(MainActivity.this);
                        }else{
                            ToastUtil.info("当前版本为已经是最新的版本了");
                        }
                        break;
                    case 2:
                        // The page address is built from ADSDK.HOST, then ADSDK.appFlag, then the
                        // page file name, separated by slashes.
                        HandleFunction01.Jump_web(MainActivity.this, "《隐私政策》", ADSDK.HOST + "/" + ADSDK.appFlag + "/private.html");
                        break;
                    case 3:
                        HandleFunction01.Jump_web(MainActivity.this, "《服务协议》", ADSDK.HOST + "/" + ADSDK.appFlag + "/server.html");
                        break;
                    case 4:
                        YYSDK.getInstance().jumpShareList(MainActivity.this);
                        break;
                    case 5:
                        YYSDK.getInstance().jumpShareSDK(MainActivity.this);
                        break;
                    case 6:
                        HandleFunction01.Jump_Common(MainActivity.this, Set_main.class);
                        break;
                }
            }
        });
        // Row clicks run the same table as the icon handler above. checkclick is left empty, and a
        // long click passes the same setlist back to the adapter through setData.
        setmAdapter.setClick(new Chu_Recyle_Adapter01.onChu_Recyle01Listner() {
            @Override
            public void click(int position) {
                switch (position) {
                    case 0:
                        HandleFunction01.feedback(MainActivity.this);
                        break;
                    case 1:
                        if (!ADSDK.nowCheckVersion.startsWith("HO")) {
                            HandleFunction01.go_new(MainActivity.this);
                        }else{
                            ToastUtil.info("当前版本为已经是最新的版本了");
                        }
                        break;
                    case 2:
                        HandleFunction01.Jump_web(MainActivity.this, "《隐私政策》", ADSDK.HOST + "/" + ADSDK.appFlag + "/private.html");
                        break;
                    case 3:
                        HandleFunction01.Jump_web(MainActivity.this, "《服务协议》", ADSDK.HOST + "/" + ADSDK.appFlag + "/server.html");
                        break;
                    case 4:
                        YYSDK.getInstance().jumpShareList(MainActivity.this);
                        break;
                    case 5:
                        YYSDK.getInstance().jumpShareSDK(MainActivity.this);
                        break;
                    case 6:
                        HandleFunction01.Jump_Common(MainActivity.this, Set_main.class);
                        break;
                }

            }

            @Override
            public void checkclick(boolean isCheck, int position) {

            }

            @Override
            public void longclick() {
                setmAdapter.setData(setlist, false, false);
            }
        });

    }

    @Override
    public void onTitleClick(View v) {

    }

    /**
     * The title bar's back button is used to open the settings drawer from the start edge, not to
     * leave the screen.
     */
    @Override
    public void onBackClick(View v) {
        mTextDrawerLayout.openDrawer(Gravity.START);
    }

    /**
     * The menu button opens the His_Datas screen, which is where records added through insertData
     * in saveop would be expected to show up.
     */
    @Override
    public void onMenuClick(View v) {
        HandleFunction01.Jump_Common(MainActivity.this, His_Datas.class);
    }

    /**
     * Runs each time the screen returns, so changes made elsewhere to the ADSDK flags or to
     * "saveswitch" show up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The reward button is hidden when ADSDK.mIsGDT is true or nowCheckVersion starts with
        // "HW", and shown otherwise. Unlike openFeature, an "HO" prefix does not hide it.
        if (ADSDK.mIsGDT) {
            mReward.setVisibility(View.GONE);
        } else {
            if (ADSDK.nowCheckVersion.startsWith("HW")) {
                mReward.setVisibility(View.GONE);
            }else {
                mReward.setVisibility(View.VISIBLE);
            }
        }
        // Restores the switch from storage, so a value changed on another screen, for example
        // Set_main, appears when returning here.
        mSaveb.setChecked(TextGenrateApplication.getInstance().getBooleanData("saveswitch"));
    }


    /**
     * Exits only on a second back press within EXIT_TIMEOUT of the one that showed the hint.
     */
    @Override
    public void onBackPressed() {
        // For example, a press at time t shows the hint and stores t. A press at t+1500 calls
        // super.onBackPressed, while a press at t+2500 only shows the hint again and stores the
        // new time.
        if (System.currentTimeMillis() - backPressedTime > EXIT_TIMEOUT) {
            backPressedTime = System.currentTimeMillis();
            ToastUtil.info("再按一次退出应用");
        } else {
            super.onBackPressed();
        }
    }


}
