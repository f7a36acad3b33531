/*
 * Drives MainActivity's GIF features end to end under Robolectric. A video is faked through
 * ShadowMediaMetadataRetriever, and pictures are PNG files in the public Pictures folder. Each
 * test taps a home entry and picks media, then waits for the preview dialog or a toast. It then
 * checks the frame count, sizes and colours of the single GIF left in filesDir/temp. The video
 * test also follows the preview's share and save buttons to the chooser intent and the stored
 * history record.
 */
package com.selvobex.textgenerate;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.selvobex.textgenerate.Enity.Tiles_Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class GifJobsTest {
    private MainActivity main;
    private File temp;

    @Before
    public void launch() {
        Ui.forgetFileRoots();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // temp is where a made GIF is looked for; it is not created here.
        temp = new File(main.getFilesDir(), "temp");
        // Runs the main looper's pending tasks so the home screen has settled before a test taps
        // it.
        shadowOf(getMainLooper()).idle();
    }

    /** Taps a home entry and confirms the storage explanation that the HW build shows. */
    private void open(String entry) {
        View view = Ui.text(main.getWindow().getDecorView(), entry);
        ((View) view.getParent()).performClick();
        Ui.press(AlertDialog.BUTTON_POSITIVE);
    }

    /** A 4 s, 40x20 clip in the Movies folder, known to MediaMetadataRetriever with a frame every 100 ms. */
    private void pickVideo(String seconds) throws Exception {
        // The file itself is empty. Only the metadata and frames registered with the shadow make
        // it act as a video.
        File clip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "clip.mp4");
        clip.getParentFile().mkdirs();
        clip.createNewFile();
        // The duration is in milliseconds, as a string, which is the form extractMetadata returns.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        Bitmap frame = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        for (long ms = 0; ms < 4000; ms += 100) {
            // Frames are keyed in microseconds at 0, 100000 … 3900000, 40 in all, one for each of
            // GifTransform's 100 ms steps.
            ShadowMediaMetadataRetriever.addFrame(clip.getPath(), ms * 1000, frame);
        }
        open("视频转GIF");
        Ui.pick(0);
        AlertDialog input = Ui.dialog();
        // The second dialog asks for the GIF length in seconds.
        assertEquals("gif时间", shadowOf(input).getTitle());
        ((EditText) Ui.find(input.getWindow().getDecorView(), v -> v instanceof EditText)).setText(seconds);
        Ui.press(AlertDialog.BUTTON_POSITIVE);
    }

    private Dialog preview() throws Exception {
        // The check is polled rather than done once, because the preview appears only after the
        // conversion finishes.
        Ui.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.gif_view) != null);
        return ShadowDialog.getLatestDialog();
    }

    private String madeGif() {
        File[] made = temp.listFiles((dir, name) -> name.endsWith(".gif"));
        // Returns null when temp is missing, holds no GIF, or holds more than one, so a leftover
        // GIF makes the lookup fail rather than pick one.
        return made != null && made.length == 1 ? made[0].getPath() : null;
    }

    /** Video to GIF: 2 s of a 4 s clip make 20 frames scaled by 1 x 1/2, previewed, shared and saved as a record. */
    @Test
    public void videoToGifPreviewShareAndSave() throws Exception {
        pickVideo("2");
        Dialog preview = preview();
        List<BufferedImage> frames = Ui.gif(madeGif());
        // 2 s in 100 ms steps gives (2000+99)/100 = 20 frames.
        assertEquals(20, frames.size());
        assertEquals(40, frames.get(0).getWidth());
        // The 40x20 frame kept at width 40 and halved to height 10 shows scaleX 1 and scaleY 2.
        assertEquals(10, frames.get(0).getHeight());
        assertTrue(((pl.droidsonroids.gif.GifImageView) preview.findViewById(R.id.gif_view)).getDrawable() != null);

        // The path is read before saving, since saving moves the file out of temp, as the last
        // assertion checks.
        String gif = madeGif();
        preview.findViewById(R.id.videoto_share).performClick();
        // The started activity is a chooser, and the actual send intent is nested in it as
        // EXTRA_INTENT.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // A content scheme shows that the file went through FileProvider, not as a file URI.
        assertEquals("content", send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri.class).getScheme());

        preview.findViewById(R.id.videoto_save).performClick();
        Ui.until(() -> "生成成功".equals(Ui.toast()));
        Tiles_Data record = TextGenrateApplication.getInstance().queryAll(Tiles_Data.class).get(0);
        assertEquals("视频转GIF", record.getType());
        // The record points to filesDir/gifs and keeps the same file name.
        assertEquals(new File(main.getFilesDir(), "gifs/" + new File(gif).getName()).getPath(), record.getPath());
        assertTrue(new File(record.getPath()).exists());
        assertFalse(new File(gif).exists());
    }

    /** More seconds than the clip make nothing; no number makes almost the whole clip. */
    @Test
    public void videoLengthRules() throws Exception {
        // 5 s is longer than the 4 s clip, so only a toast appears and temp is never created,
        // which is why listFiles returns null.
        pickVideo("5");
        Ui.until(() -> "gif时间不能大于视频时长".equals(Ui.toast()));
        assertNull(temp.listFiles());
        pickVideo("");
        preview();
        // With the ceiling division over 100 ms steps, 39 frames means a span above 3800 ms and at
        // most 3900 ms.
        assertEquals(39, Ui.gif(madeGif()).size());
    }

    /** Images to GIF: three pictures of different sizes become three frames in the picked order, at the first one's size. */
    @Test
    public void imagesToGif() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Ui.png(new File(pictures, "a.png"), 30, 20, Color.RED);
        Ui.png(new File(pictures, "b.png"), 60, 40, Color.GREEN);
        Ui.png(new File(pictures, "c.png"), 15, 10, Color.BLUE);
        open("合成GIF");
        // The expected frame colours below are blue, red, green, which are c, a, b, so the picking
        // order, not the file order, sets the sequence.
        Ui.pick(2, 0, 1);
        preview();
        assertEquals("合成成功", Ui.toast());
        List<BufferedImage> frames = Ui.gif(madeGif());
        assertEquals(3, frames.size());
        // Frame 1 comes from the 30x20 a.png yet is 15 wide, so it was brought to c.png's 15x10.
        assertEquals(15, frames.get(1).getWidth());
        int[] colours = {0x0000ff, 0xff0000, 0x00ff00};
        for (int i = 0; i < 3; i++) {
            // (7, 5) lies inside even the 15x10 frame. The mask drops alpha so only RGB is
            // compared.
            assertEquals(colours[i], frames.get(i).getRGB(7, 5) & 0xffffff);
        }
    }

    /** Fewer than two pictures only warn; an unreadable one makes the composition fail with no preview. */
    @Test
    public void imagesToGifRules() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Ui.png(new File(pictures, "a.png"), 30, 20, Color.RED);
        // Three bytes that no image decoder can read.
        Files.write(new File(pictures, "b.png").toPath(), new byte[]{1, 2, 3});
        open("合成GIF");
        Ui.pick(0);
        // One picture produces only the warning.
        assertEquals("没有选够两张图片", Ui.toast());
        open("合成GIF");
        Ui.pick(0, 1);
        Ui.until(() -> "合成失败".equals(Ui.toast()));
        // After the failure, the newest dialog is not a preview, and temp holds no GIF.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.gif_view));
        assertNull(madeGif());
    }
}
