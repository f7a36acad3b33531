// Stand-in for the maker's view library (not served): an ImageView that reports taps.
package com.chu.mylibrary.CustomView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class MyImgView extends ImageView {
    public interface onItemClickListener {
        void result(View view);
    }

    public MyImgView(Context context) {
        super(context);
    }

    public MyImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmImgImg(Drawable drawable) {
        setImageDrawable(drawable);
    }

    public void setOnItemClickeListener(onItemClickListener l) {
        setOnClickListener(l::result);
    }
}
