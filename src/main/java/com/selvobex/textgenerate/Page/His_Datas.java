/*
 * Shows every stored Tiles_Data record as an image tile in a three-column grid and lets the user
 * select tiles to delete, share or save to the gallery. The activity loads all records, maps each
 * to a Chu_Recyle01, and gives that list to ChuImgs_Adapter01. The adapter's callbacks open a
 * full-screen pager, toggle ids in selectedIds, or reveal the action bar on a long press. The
 * delete, share and save buttons all act only on the records whose ids are in selectedIds. Back
 * presses first dismiss the progress overlay or the action bar before the activity closes.
 */
package com.selvobex.textgenerate.Page;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.CustomView.svprogresshud.SVProgressHUD;
import com.chu.mylibrary.Enity.Chu_Recyle01;
import com.chu.mylibrary.Utils01.DefaultItemDecoration;
import com.chu.mylibrary.tools.FileUtils;
import com.selvobex.textgenerate.Enity.Tiles_Data;
import com.selvobex.textgenerate.Handle.HandleData;
import com.selvobex.textgenerate.R;
import com.selvobex.textgenerate.TextGenrateApplication;
import com.selvobex.textgenerate.Tools.ChuImgs_Adapter01;
import com.selvobex.textgenerate.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import xyz.mylib.creator.ShowPic.ImagePagerActivity;

/**
 * Gallery of stored records. Positions in data and tiles_data must line up, because the adapter
 * reports positions in data and selections are looked up in tiles_data; selectedIds holds the
 * ids of the selected records.
 */
public class His_Datas extends BaseActivity implements TitleBarView.onItemClickListener, View.OnClickListener {

    private TitleBarView mHisTitlebar;
    private RecyclerView mHisCustomdata;
    private CheckBox mHishandleAll;
    private Button mHishandleDelete;
    private Button mHishandleShare;
    /**
     * Replaced in handleData by the full query result and shrunk after a delete. Index i here
     * describes the same record as index i in data.
     */
    private List<Tiles_Data> tiles_data=new ArrayList<>();
    /**
     * Rebuilt from tiles_data in handleData and after each delete. It is the list handed to the
     * adapter.
     */
    private List<Chu_Recyle01> data=new ArrayList<>();
    private Button mHishandleSave;
    private ChuImgs_Adapter01 mAdapter;
    /**
     * Emptied by a long press, by clearing select-all, after a delete and by back. Select-all
     * swaps in a new set holding every id.
     */
    private Set<Long> selectedIds=new HashSet<>();
    private LinearLayout mHishandleLin01;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.his_datas);
        init();
    }

    public void init()
    {
        mHisTitlebar = findViewById(R.id.his_titlebar);
        mHisCustomdata = findViewById(R.id.his_customdata);
        mHishandleAll = findViewById(R.id.hishandle_all);
        mHishandleDelete = findViewById(R.id.hishandle_delete);
        mHishandleShare = findViewById(R.id.hishandle_share);
        mHishandleSave = findViewById(R.id.hishandle_save);
        mHishandleLin01 = findViewById(R.id.hishandle_lin01);
        mHisTitlebar.setOnItemClickListener(this);
        mHishandleDelete.setOnClickListener(this);
        mHishandleShare.setOnClickListener(this);
        mHishandleSave.setOnClickListener(this);

        // Must run before the adapter is built. The adapter is given the data reference, and
        // handleData reassigns data, so running it later would leave the adapter with the empty
        // initial list.
        handleData();

        GridLayoutManager mLayoutManager = new GridLayoutManager(this,3);
        mHisCustomdata.setLayoutManager(mLayoutManager);
        // Sets 8dp spacing between tiles in the his_divider colour.
        DefaultItemDecoration mDefaultItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.his_divider),HandleData.dp(8),HandleData.dp(8),99);
        //设置每个子布局的间距
        mHisCustomdata.addItemDecoration(mDefaultItemDecoration);
        mAdapter = new ChuImgs_Adapter01(this, R.drawable.selector_check_box, data);
        mHisCustomdata.setAdapter(mAdapter);
        mAdapter.setClick(new ChuImgs_Adapter01.onChu_Recyle01Listner() {
            @Override
            public void click(int position) {
                // The pager gets one string per item in data, in adapter order, so the tapped
                // position opens on the same image.
                List<String> list = data.stream().map((recyle) -> {
                    return recyle.getImg1() + "";
                }).collect(Collectors.toList());
                ImagePagerActivity.start(His_Datas.this,(ArrayList<String>) list,position,1);
            }

            @Override
            public void checkclick(boolean ischeck, int position) {
                   // The adapter position indexes tiles_data directly, which relies on the two
                   // lists staying aligned. Adding an id twice or removing an absent one leaves
                   // the set unchanged.
                   if (ischeck)
                   {
                       selectedIds.add(tiles_data.get(position).getId());
                   }else
                   {
                       selectedIds.remove(tiles_data.get(position).getId());
                   }
            }

            @Override
            public void longclick() {
                // Slides the bar from one full bar height below its place (Y 1f of self) up to its
                // resting spot over 400 ms.
                TranslateAnimation ctrlAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF,  0f, Animation.RELATIVE_TO_SELF,  0f,
                        Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);

                ctrlAnimation.setDuration(400);
                // After 288 ms the bar is shown and the selection is reset. If select-all was
                // checked, unchecking it also runs the else branch below, which clears the
                // adapter's checks.
                mHishandleLin01.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHishandleLin01.setVisibility(View.VISIBLE);
                        mHishandleLin01.startAnimation(ctrlAnimation);
                        mHishandleAll.setChecked(false);
                        selectedIds.clear();
                    }
                },288);

            }
        });
        mHishandleAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               // Checked: the adapter marks every tile, and selectedIds becomes a new set holding
               // the id of every record in tiles_data.
               if (isChecked)
               {
                   mHishandleAll.setText("取消全选");
                   mAdapter.setData(data,true);
                   selectedIds=tiles_data.stream().map((data)->{return data.getId();}).collect(Collectors.toSet());


               }
               else
               {
                   // Unchecked: the adapter clears every tile's check and the selection empties.
                   mAdapter.setData(data,false);
                   selectedIds.clear();
                   mHishandleAll.setText("全选");
               }
            }
        });

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onMenuClick(View v) {

    }

    @Override
    public void onBackClick(View v) {
        // The title bar's back arrow closes the activity without the staged handling in
        // onBackPressed.
        finish();
    }




    /**
     * process the data
     */
    private void handleData()
    {
        // Each record's path, title and time become one tile, in query order. For example, three
        // stored records give three tiles at positions 0 to 2.
        tiles_data= TextGenrateApplication.getInstance().queryAll(Tiles_Data.class);
          data=tiles_data.stream().map((data)->{
             return new Chu_Recyle01(data.getPath(),data.getTitle(),data.getTime());})
                  .collect(Collectors.toList());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.hishandle_delete:
                deleteop();
                break;
            case R.id.hishandle_save:
                saveop();
                break;
            case R.id.hishandle_share:
                shareop();
                break;

        }

    }

    /**
     * Collects the selected records' paths in tiles_data order and hands them to shareImages. An
     * empty selection returns before the progress overlay is shown.
     */
    private void shareop() {
        if (selectedIds.size()==0)
        {
            ToastUtil.warning("请选择要删除的图片");
            return;
        }
        SVProgressHUD.showWithStatus(this, "正在保存图片...");
        List<String> listpaths=tiles_data.stream().filter((data)->{
            return selectedIds.contains(data.getId());
        }).map((data)->{return data.getPath();}).collect(Collectors.toList());
        // The limit is nine. Ten selected paths, for instance, show a warning and share nothing.
        // Both branches dismiss the overlay.
        if (listpaths.size()>9)
        {
            ToastUtil.warning("最多只能分享9张图片");
            SVProgressHUD.dismiss();
        }else
        {
            TextGenrateApplication.getInstance().shareImages(this,listpaths);
            SVProgressHUD.dismiss();
        }

    }

    /**
     * Nothing happens until the user confirms in the dialog. Cancelling leaves the selection and
     * the lists untouched.
     */
    private void deleteop() {
        if (selectedIds.size()==0)
        {
            ToastUtil.warning("请选择要删除的图片");
            return;
        }
        YYSDK.getInstance().showSure(this, "温馨提示", "是否删除这些图片？图片删除后不可恢复！", "取消", "确定", true, true,
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        SVProgressHUD.showWithStatus(His_Datas.this, "正在删除图片...");
                        // The selection is taken here on the UI thread; the task only deletes files
                        // and rows, and the lists change on the UI thread, so taps made meanwhile
                        // neither race with it nor change what it deletes.
                        List<Tiles_Data> selectedData = tiles_data.stream().filter((data) -> {
                            return selectedIds.contains(data.getId());
                        }).collect(Collectors.toList());
                        Set<Long> ids = new HashSet<>(selectedIds);
                        BackgroundExecutor.execute(new Runnable() {
                            @Override
                            public void run() {

                                // Records with a null path still have their rows deleted by
                                // deleteById, but no file delete is attempted for them.
                                for (Tiles_Data data : selectedData)
                                {
                                    if (data.getPath()!=null)
                                    {
                                        FileUtils.delete_File(data.getPath());
                                    }

                                }
                                TextGenrateApplication.getInstance().deleteById(ids);
                                His_Datas.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // selectedData holds the same objects that are in
                                        // tiles_data, so removeAll finds them by reference even if
                                        // Tiles_Data keeps the default equals.
                                        tiles_data.removeAll(selectedData);
                                        selectedIds.clear();
                                        // data is reassigned to a fresh list, so the adapter has
                                        // to be given it again.
                                        data=tiles_data.stream().map((data1)->{
                                            return new Chu_Recyle01(data1.getPath(),data1.getTitle(),data1.getTime());}).collect(Collectors.toList());
                                        SVProgressHUD.dismiss();
                                        ToastUtil.success("删除成功!");
                                        // After the refreshed list is shown, the action bar is
                                        // hidden and select-all is unchecked, so the screen
                                        // returns to its browsing state.
                                        mAdapter.setData(data,false,false);
                                        mHishandleLin01.setVisibility(View.GONE);
                                        mHishandleAll.setChecked(false);
                                    }
                                });

                            }
                        });

                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
     }


    /**
     * Each selected path is passed to addToGallery one by one; the success toast shows once
     * the loop ends.
     */
    private void saveop() {
        // Like shareop, an empty selection returns before the overlay appears. There is no limit
        // on how many paths are saved.
        if (selectedIds.size()==0)
        {
            ToastUtil.warning("请选择要删除的图片");
            return;
        }
        SVProgressHUD.showWithStatus(this, "正在保存图片...");
        List<String> listpaths=tiles_data.stream().filter((data)->{
            return selectedIds.contains(data.getId());
        }).map((data)->{return data.getPath();}).collect(Collectors.toList());
        for (String s: listpaths){
            TextGenrateApplication.getInstance().addToGallery(s);
        }
        ToastUtil.success("保存成功！");
        SVProgressHUD.dismiss();
    }
    /**
     * Window in milliseconds during which a repeated back press exits at once.
     */
    private static final int EXIT_TIMEOUT = 2000;
    /**
     * Starts at 0, so the first press always lands in the first branch, because the current time
     * far exceeds 2000.
     */
    private long backPressedTime;

    @Override
    public void onBackPressed() {
        // For example, a press at time 10000 with the bar visible hides the bar and records 10000.
        // A press at 11000 differs by 1000, which is not over 2000, so it goes straight to
        // super.onBackPressed and skips both checks.
        if (System.currentTimeMillis() - backPressedTime > EXIT_TIMEOUT) {
            backPressedTime = System.currentTimeMillis();
            // A showing overlay consumes the press. The next press, if it is not within the
            // window, moves on to the action bar check.
            if (SVProgressHUD.isShowing(this))
            {
                SVProgressHUD.dismiss();
                return;
            }
            if (mHishandleLin01.getVisibility() == View.VISIBLE)
            {
                mHishandleLin01.setVisibility(View.GONE);
                mHishandleAll.setChecked(false);
                selectedIds.clear();
                // Clears the adapter's checks with the current data, matching the emptied
                // selectedIds.
                mAdapter.setData(data,false,false);
                return;
            }

            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

}
