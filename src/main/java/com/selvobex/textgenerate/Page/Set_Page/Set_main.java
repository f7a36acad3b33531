/*
 * A screen that shows the build's version name. Its title bar's back button finishes the screen,
 * and title and menu taps do nothing.
 */
package com.selvobex.textgenerate.Page.Set_Page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvobex.textgenerate.BuildConfig;
import com.selvobex.textgenerate.R;
import com.selvobex.textgenerate.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/** The drawer's last entry: the app's name and version. */
public class Set_main extends BaseActivity implements TitleBarView.onItemClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.set_main);
        ((TitleBarView) findViewById(R.id.set_titlebar)).setOnItemClickListener(this);
        ((TextView) findViewById(R.id.set_version)).setText(BuildConfig.VERSION_NAME);
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onMenuClick(View v) {
    }
}
