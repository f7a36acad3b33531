// Stand-in for the maker's view library (not served): a title bar of back, title and menu texts.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.R;

public class TitleBarView extends LinearLayout {
    private final TextView back;
    private final TextView title;
    private final TextView menu;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(context.getColor(R.color.maincolor));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        back = addText(a.getString(R.styleable.TitleBarView_yyBack), 0, 15);
        title = addText(a.getString(R.styleable.TitleBarView_yyTitle), 1, 18);
        menu = addText(a.getString(R.styleable.TitleBarView_yyMenu), 0, 15);
        a.recycle();
    }

    private TextView addText(String text, float weight, int sp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        if (weight == 0 && TextUtils.isEmpty(text)) {
            view.setVisibility(GONE);
        }
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.MATCH_PARENT, weight));
        return view;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        back.setOnClickListener(listener::onBackClick);
        title.setOnClickListener(listener::onTitleClick);
        menu.setOnClickListener(listener::onMenuClick);
    }

    public interface onItemClickListener {
        void onBackClick(View v);

        void onTitleClick(View v);

        void onMenuClick(View v);
    }
}
