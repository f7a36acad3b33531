/*
 * Reads a local video's duration through MediaMetadataRetriever and converts it from milliseconds
 * to seconds.
 */
package com.selvobex.textgenerate.Handle;

import android.media.MediaMetadataRetriever;

public class VideoDurationFetcher {
    /** The video's duration in whole seconds, 0 when it can't be read. */
    public static int getLocalVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // Integer division truncates, so 4999 ms gives 4. A missing duration makes parseLong
            // throw NumberFormatException, which is caught below and returned as 0.
            return (int) (Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // release may throw; the exception is ignored so that the duration, or 0, is still
                // returned.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
