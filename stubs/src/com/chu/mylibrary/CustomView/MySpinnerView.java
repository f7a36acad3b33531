// Stand-in for the maker's view library (not served): a Spinner of the four Typeface styles.
package com.chu.mylibrary.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class MySpinnerView extends Spinner {
    public interface onItemClickListener {
        void onItemSelected(int item);

        void onItemClick(View view);
    }

    public MySpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Positions match Typeface.NORMAL, BOLD, ITALIC, BOLD_ITALIC.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item,
                new String[]{"常规", "粗体", "斜体", "粗斜体"});
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
    }

    public void setOnItemClickListener(onItemClickListener l) {
        setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                l.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
