package com.selvobex.textgenerate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.selvobex.textgenerate.Enity.Tiles_Data;
import com.selvobex.textgenerate.Page.Function.TexttoImg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class TexttoImgTest {
    private TexttoImg screen;

    private void open(String text) {
        screen = Robolectric.buildActivity(TexttoImg.class).setup().get();
        set(R.id.toimg_text, text);
    }

    private void set(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void choose(int id, int item) {
        screen.findViewById(id).performClick();
        shadowOf(Ui.dialog()).clickOnItem(item);
    }

    private Bitmap generate(int shape) {
        screen.findViewById(shape).performClick();
        screen.findViewById(R.id.toimg_generate).performClick();
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.toimg_result)).getDrawable()).getBitmap();
    }

    /** Pixels of this colour, and the rows they span. */
    private static int[] count(Bitmap b, int color) {
        int n = 0, top = -1, bottom = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                if (b.getPixel(x, y) == color) {
                    n++;
                    top = top < 0 ? y : top;
                    bottom = y;
                }
            }
        }
        return new int[]{n, bottom - top};
    }

    /** Size (dp), text size, colours, style, centre-cropped picture and shape reach the preview. */
    @Test
    public void generatesPreview() throws Exception {
        Bitmap picture = Bitmap.createBitmap(500, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.YELLOW);
        Canvas corner = new Canvas(picture);
        corner.clipRect(50, 100, 450, 200);
        corner.drawColor(Color.GREEN);
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dcim, "bg.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        open("HH");
        set(R.id.toimg_width, "300");
        set(R.id.toimg_width, "");
        set(R.id.toimg_height, "50");
        choose(R.id.toimg_textsize, 6);
        choose(R.id.toimg_textcolor, 2);
        choose(R.id.toimg_bacolor, 6);
        Bitmap plain = generate(R.id.toimg_shape02);
        assertEquals("400x100", plain.getWidth() + "x" + plain.getHeight());
        int[] red = count(plain, Color.RED);
        assertTrue(red[0] > 0 && red[1] < 45 && count(plain, Color.BLUE)[0] > 0);

        ((Spinner) screen.findViewById(R.id.toimg_textstyle)).setSelection(1);
        screen.findViewById(R.id.toimg_bacpic).performClick();
        Ui.press(AlertDialog.BUTTON_POSITIVE);
        Ui.pick(0);
        Bitmap bold = generate(R.id.toimg_shape02);
        assertTrue(count(bold, Color.RED)[0] > red[0] && count(bold, Color.GREEN)[0] > 0);
        assertEquals(0, count(bold, Color.YELLOW)[0] + count(bold, Color.BLUE)[0]);

        Bitmap circle = generate(R.id.toimg_shape01);
        assertEquals("100x100", circle.getWidth() + "x" + circle.getHeight());
        assertEquals(0, circle.getPixel(0, 0));
        assertEquals(Color.GREEN, circle.getPixel(50, 50));
    }

    /**
     * Switch off: PNG in filesDir/toimg plus a record, and the preview still draws; switch on
     * (back, and back again while saving): one PNG in Pictures, no record.
     */
    @Test
    public void saves() throws Exception {
        TextGenrateApplication app = TextGenrateApplication.getInstance();
        open("HH");
        generate(R.id.toimg_shape02);
        Ui.text(screen.getWindow().getDecorView(), "保存").performClick();
        Ui.until(screen::isFinishing);
        screen.findViewById(R.id.toimg_result).draw(new Canvas(Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888)));
        assertEquals("生成成功", Ui.toast());
        Tiles_Data record = app.queryAll(Tiles_Data.class).get(0);
        assertEquals(new File(app.getFilesDir(), "toimg"), new File(record.getPath()).getParentFile());
        assertEquals(400, BitmapFactory.decodeFile(record.getPath()).getWidth());
        assertEquals("文字转图片 19", record.getType() + " " + record.getTime().length());

        app.setBooleanData("saveswitch", true);
        open("HH");
        screen.onBackPressed();
        Dialog saving = ShadowDialog.getLatestDialog();
        Thread.sleep(1100);
        screen.onBackPressed();
        assertSame(saving, ShadowDialog.getLatestDialog());
        Ui.until(screen::isFinishing);
        assertEquals("已加入相册！", Ui.toast());
        File[] album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, album.length);
        assertEquals(400, BitmapFactory.decodeFile(album[0].getPath()).getHeight());
        assertEquals(1, app.queryAll(Tiles_Data.class).size());
    }

    /** A zero or over-long size is the default; an unreadable picture is refused, a small one sits top-left. */
    @Test
    public void oddSizesAndPictures() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        Ui.png(new File(dcim, "b.png"), 100, 50, Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(new File(dcim, "a.png"))) {
            out.write('x');
        }
        open("HH");
        set(R.id.toimg_width, "0");
        set(R.id.toimg_height, "12345678901");
        screen.findViewById(R.id.toimg_bacpic).performClick();
        Ui.press(AlertDialog.BUTTON_POSITIVE);
        Ui.pick(0);
        assertEquals("请选择图片", Ui.toast());
        screen.findViewById(R.id.toimg_bacpic).performClick();
        Ui.press(AlertDialog.BUTTON_POSITIVE);
        Ui.pick(1);
        Bitmap small = generate(R.id.toimg_shape02);
        assertEquals("400x400", small.getWidth() + "x" + small.getHeight());
        assertEquals(Color.GREEN, small.getPixel(0, 0));
        assertEquals(0, small.getPixel(399, 399));
    }

    /** Without text, generate only warns and back just leaves. */
    @Test
    public void emptyText() {
        open("");
        screen.findViewById(R.id.toimg_generate).performClick();
        assertEquals("请输入文字", Ui.toast());
        assertNull(((ImageView) screen.findViewById(R.id.toimg_result)).getDrawable());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
