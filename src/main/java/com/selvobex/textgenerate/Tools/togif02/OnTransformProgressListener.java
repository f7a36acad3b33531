/*
 * Receives 1-based step counts out of the total during a GIF conversion.
 */
package com.selvobex.textgenerate.Tools.togif02;

public interface OnTransformProgressListener {
    void onProgress(int current, int sum);
}
