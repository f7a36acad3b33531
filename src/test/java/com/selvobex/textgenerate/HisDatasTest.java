/*
 * Exercises the His_Datas history screen under Robolectric, against records inserted directly into
 * the app database, each backed by a small PNG. Each test opens the screen with n records and
 * long-presses the first cell to enter selection mode. It then drives ticks, the select-all box
 * and the 删除, 分享 and 保存 actions, checking toasts, dialogs, started intents, files on disk and the
 * remaining rows.
 */
package com.selvobex.textgenerate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.textgenerate.Enity.Tiles_Data;
import com.selvobex.textgenerate.Page.His_Datas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class HisDatasTest {
    /**
     * This is the toast each action shows when nothing is ticked.
     */
    private static final String NONE = "请选择要删除的图片";
    private final TextGenrateApplication app = TextGenrateApplication.getInstance();
    private His_Datas activity;
    private RecyclerView grid;

    private ArrayList<String> open(int n) throws Exception {
        Ui.forgetFileRoots();
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            Tiles_Data t = new Tiles_Data();
            // Even indices go under toimg and odd ones under gifs. Each 4x4 PNG has colour
            // 0xFF000000 | i*40, so i = 2 gives 0xFF000050 and cells can be told apart by pixel.
            t.setPath(Ui.png(new File(app.getFilesDir(),
                    (i % 2 == 0 ? "toimg/" : "gifs/") + i + ".png"), 4, 4, 0xFF000000 | i * 40).getPath());
            t.setType(i % 2 == 0 ? "文字转图片" : "gif");
            t.setTime("t" + i);
            app.insertData(t);
            paths.add(t.getPath());
        }
        activity = Robolectric.buildActivity(His_Datas.class).setup().get();
        grid = activity.findViewById(R.id.his_customdata);
        shadowOf(Looper.getMainLooper()).idle();
        // The long press puts the grid into selection mode before any test step. The 300 ms idle
        // lets work posted by it run.
        cell(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return paths;
    }

    private View cell(int i) {
        // The holder exists only for laid-out cells; a position that is not laid out gives a null
        // holder here.
        return grid.findViewHolderForAdapterPosition(i).itemView;
    }

    private void tick(int i) {
        // Clicking a CheckBox toggles it, which fires the adapter's change listener.
        cell(i).findViewById(R.id.item_chu_check).performClick();
    }

    private void click(String text) {
        Ui.text(activity.getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Grid shows the records in order and a tap opens the pager; two ticked records go only on 确定,
     * and a tick while the rows go in the background finds the list as shown.
     */
    @Test
    public void deletesSelected() throws Exception {
        List<String> paths = open(3);
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) {
            ImageView img = cell(i).findViewById(R.id.item_chu_img);
            // Each cell's first pixel matches its record's colour, in insertion order.
            assertEquals(0xFF000000 | i * 40, ((BitmapDrawable) img.getDrawable()).getBitmap().getPixel(0, 0));
        }
        cell(1).performClick();
        Intent pager = shadowOf(activity).getNextStartedActivity();
        // The pager receives every record's path along with the tapped position.
        assertEquals(paths, pager.getStringArrayListExtra("paths"));
        assertEquals(1, pager.getIntExtra("position", -1));

        View bar = activity.findViewById(R.id.hishandle_lin01);
        assertEquals(View.VISIBLE, bar.getVisibility());
        tick(0);
        tick(2);
        click("删除");
        // Cancelling leaves all three rows in place.
        Ui.press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(3, app.queryAll(Tiles_Data.class).size());
        click("删除");
        Ui.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // One main-looper task runs, then the test polls for up to 5 s until only one row is left
        // in the database.
        shadowOf(Looper.getMainLooper()).runOneTask();
        for (int i = 0; i < 500 && app.queryAll(Tiles_Data.class).size() > 1; i++) {
            Thread.sleep(10);
        }
        // This tick happens after the rows are gone from the database but while the grid may still
        // show three cells.
        tick(1);
        Ui.until(() -> "删除成功!".equals(ShadowToast.getTextOfLatestToast()));
        for (int i = 0; i < 3; i++) {
            // Only the unticked record at index 1 keeps its file.
            assertEquals(i == 1, new File(paths.get(i)).exists());
        }
        List<Tiles_Data> left = app.queryAll(Tiles_Data.class);
        assertEquals(1, left.size());
        assertEquals(paths.get(1), left.get(0).getPath());
        // After the refresh, the selection bar is hidden and one cell remains.
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(1, grid.getChildCount());
    }

    /** Nothing selected warns on each action; 全选 of 10 is too many to share; one is shared and saved. */
    @Test
    public void shareLimitAndEmptyWarnings() throws Exception {
        List<String> paths = open(10);
        // Each action with nothing ticked gives the same warning and opens no dialog.
        for (String action : new String[]{"删除", "分享", "保存"}) {
            ShadowToast.reset();
            click(action);
            assertEquals(NONE, Ui.toast());
        }
        assertNull(ShadowDialog.getLatestDialog());
        CheckBox all = activity.findViewById(R.id.hishandle_all);
        // 全选 selects all 10, which is over the share limit of 9, and the box text changes to 取消全选.
        all.performClick();
        assertEquals("取消全选", all.getText().toString());
        click("分享");
        assertEquals("最多只能分享9张图片", Ui.toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Unticking all brings back the empty-selection warning.
        all.performClick();
        ShadowToast.reset();
        click("分享");
        assertEquals(NONE, Ui.toast());

        tick(1);
        click("分享");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // A single ticked picture is still sent as ACTION_SEND_MULTIPLE, with a one-item list.
        assertEquals(1, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        click("保存");
        // 保存 copies the ticked file into Pictures under its own name.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                new File(paths.get(1)).getName()).exists());
    }
}
