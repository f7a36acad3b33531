// Stand-in for the maker's text-to-image library (not served): draws centred, wrapped text on a colour or picture.
package com.chu.wa;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextImgSDK {
    public interface onResultListener {
        void onResult(Bitmap bitmap);
    }

    /** background is an Integer colour or a Bitmap; l is called on the calling thread. */
    public static void createTextImg(String text, int width, int height, int textSize, int textStyle, int textColor,
                                     Object background, onResultListener l) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (background instanceof Bitmap picture) {
            canvas.drawBitmap(picture, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        } else if (background instanceof Integer color) {
            canvas.drawColor(color);
        }
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.defaultFromStyle(textStyle));
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
        canvas.translate(0, (height - layout.getHeight()) / 2f);
        layout.draw(canvas);
        l.onResult(bitmap);
    }
}
