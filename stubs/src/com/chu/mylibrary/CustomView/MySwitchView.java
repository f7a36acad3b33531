// Stand-in for the maker's view library (not served): a plain Switch reporting clicks and changes.
package com.chu.mylibrary.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;

public class MySwitchView extends Switch {
    public interface onItemClickListener {
        void onItemClick(View view);

        void onChecked(boolean isChecked);
    }

    public MySwitchView(Context context) {
        super(context);
    }

    public MySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(onItemClickListener l) {
        setOnClickListener(l::onItemClick);
        setOnCheckedChangeListener((button, isChecked) -> l.onChecked(isChecked));
    }
}
