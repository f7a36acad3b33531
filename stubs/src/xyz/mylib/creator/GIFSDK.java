// Stand-in for the maker's GIF library (not served): composes images into an animated GIF with com.squareup.gifencoder.
package xyz.mylib.creator;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.ImageOptions;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GIFSDK {
    public interface onResultListner {
        void onResult(boolean isSuc, String path);
    }

    private static final GIFSDK INSTANCE = new GIFSDK();

    public static GIFSDK getInstance() {
        return INSTANCE;
    }

    /** Runs on the calling thread; frames are 500 ms each, scaled to the first image's size. */
    public void chooseFile(List<String> images, String outDir, boolean loop, onResultListner l) {
        List<Bitmap> frames = new ArrayList<>();
        for (String path : images) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                l.onResult(false, null);
                return;
            }
            frames.add(bitmap);
        }
        int w = frames.get(0).getWidth(), h = frames.get(0).getHeight();
        new File(outDir).mkdirs();
        File out = new File(outDir, System.currentTimeMillis() + ".gif");
        try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
            GifEncoder encoder = new GifEncoder(os, w, h, loop ? 0 : 1);
            int[] pixels = new int[w * h];
            for (Bitmap frame : frames) {
                Bitmap.createScaledBitmap(frame, w, h, true).getPixels(pixels, 0, w, 0, 0, w, h);
                encoder.addImage(pixels, w, new ImageOptions().setDelay(500, TimeUnit.MILLISECONDS));
            }
            encoder.finishEncoding();
        } catch (IOException e) {
            out.delete();
            l.onResult(false, null);
            return;
        }
        l.onResult(true, out.getAbsolutePath());
    }
}
