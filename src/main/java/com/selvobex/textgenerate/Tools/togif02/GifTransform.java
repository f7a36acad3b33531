/*
 * Samples video frames with MediaMetadataRetriever at fixed steps, scales each one, and streams it
 * into a GifEncoder that writes savePath directly. The encoder is created on the first frame that
 * decodes, so that frame's scaled size becomes the GIF's size. Quality only picks the colour
 * quantizer. The optional listener gets a progress call on every step. On failure, or when no
 * frame was encoded, the file is deleted and the call returns false.
 */
package com.selvobex.textgenerate.Tools.togif02;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.squareup.gifencoder.ColorQuantizer;
import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.ImageOptions;
import com.squareup.gifencoder.MedianCutQuantizer;
import com.squareup.gifencoder.UniformQuantizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Turns a stretch of a video into an animated GIF: one frame every FRAME_INTERVAL_MS, each frame's
 * width divided by scaleX and its height by scaleY.
 */
public class GifTransform {
    /**
     * This value is also each frame's delay, so playback runs at the sampling pace of 10 frames
     * per second.
     */
    static final int FRAME_INTERVAL_MS = 100;
    private final String savePath;
    private int quality = 100;
    private float scaleX = 1;
    private float scaleY = 1;
    private OnTransformProgressListener listener;

    public GifTransform(String savePath) {
        this.savePath = savePath;
    }

    /** 1 to 100: from 50 on, colours are chosen by median cut, below by a uniform palette. */
    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setOnTransformProgressListener(OnTransformProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Encodes the frames from startMs up to min(endMs, startMs + lengthMs) into the GIF at
     * savePath; false when no frame could be had or the file can't be written.
     */
    public boolean transformFromVideo(String videoPath, long startMs, long endMs, long lengthMs) {
        long stopMs = Math.min(endMs, startMs + lengthMs);
        // Ceiling division turns the span into a step count. 2000 ms gives (2000+99)/100 = 20,
        // 2050 ms gives 21, and a stop at or before the start gives 0.
        int sum = (int) Math.max(0, (stopMs - startMs + FRAME_INTERVAL_MS - 1) / FRAME_INTERVAL_MS);
        ColorQuantizer quantizer = quality >= 50 ? MedianCutQuantizer.INSTANCE : UniformQuantizer.INSTANCE;
        ImageOptions options = new ImageOptions().setColorQuantizer(quantizer).setDelay(FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS);
        File file = new File(savePath);
        // getParentFile is null for a bare file name, which would throw here, so savePath must
        // include a directory.
        file.getParentFile().mkdirs();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        GifEncoder encoder = null;
        try (OutputStream out = new FileOutputStream(file)) {
            retriever.setDataSource(videoPath);
            for (int i = 0; i < sum; i++) {
                // getFrameAtTime takes microseconds, hence the multiplication by 1000. With
                // startMs 500, step 3 asks for 800 ms, or 800000 µs. OPTION_CLOSEST takes the
                // nearest frame rather than the nearest key frame.
                Bitmap frame = retriever.getFrameAtTime((startMs + (long) i * FRAME_INTERVAL_MS) * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
                if (frame != null) {
                    // Sizes are rounded and kept at 1 or more. A 40x20 frame with scaleX 1 and
                    // scaleY 2 becomes 40x10.
                    int width = Math.max(1, Math.round(frame.getWidth() / scaleX));
                    int height = Math.max(1, Math.round(frame.getHeight() / scaleY));
                    Bitmap scaled = Bitmap.createScaledBitmap(frame, width, height, true);
                    if (encoder == null) {
                        // A loop count of 0 makes the GIF repeat forever.
                        encoder = new GifEncoder(out, width, height, 0);
                    }
                    // getPixels with a stride of width fills the array row by row with ARGB ints,
                    // which is the form addImage takes.
                    int[] pixels = new int[width * height];
                    scaled.getPixels(pixels, 0, width, 0, 0, width, height);
                    encoder.addImage(pixels, width, options);
                }
                if (listener != null) {
                    // This is reported for every step, including steps whose frame was null, so
                    // current always reaches sum.
                    listener.onProgress(i + 1, sum);
                }
            }
            if (encoder != null) {
                // finishEncoding writes the GIF trailer; without it, the file would be incomplete.
                encoder.finishEncoding();
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Clearing the encoder marks the run as failed, so the partly written file is deleted
            // below.
            encoder = null;
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
        if (encoder == null) {
            file.delete();
        }
        // This is true only when at least one frame was encoded and no exception was thrown.
        return encoder != null;
    }
}
