/*
 * An EditText that adds no behaviour; its only constructor is the one that layout inflation calls.
 */
package com.selvobex.textgenerate.Customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class MyEditView extends EditText {
    public MyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
