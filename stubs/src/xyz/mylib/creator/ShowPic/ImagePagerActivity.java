// Stand-in for the maker's GIF library (not served): pages through images with an "n/total" indicator.
package xyz.mylib.creator.ShowPic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ImagePagerActivity extends Activity {
    private static final String PATHS = "paths", POSITION = "position";

    /** The stand-in shows every type alike. */
    public static void start(Context ctx, ArrayList<String> paths, int position, int type) {
        Intent intent = new Intent(ctx, ImagePagerActivity.class)
                .putStringArrayListExtra(PATHS, paths).putExtra(POSITION, position);
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> paths = getIntent().getStringArrayListExtra(PATHS);
        int position = getIntent().getIntExtra(POSITION, 0);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        RecyclerView pager = new RecyclerView(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(manager);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView page = new ImageView(ImagePagerActivity.this);
                page.setScaleType(ImageView.ScaleType.FIT_CENTER);
                page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
                ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeFile(paths.get(pos)));
            }

            @Override
            public int getItemCount() {
                return paths.size();
            }
        });
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.scrollToPosition(position);
        TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setText((position + 1) + "/" + paths.size());
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int current = manager.findFirstCompletelyVisibleItemPosition();
                if (current != RecyclerView.NO_POSITION) {
                    indicator.setText((current + 1) + "/" + paths.size());
                }
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(indicator, lp);
        setContentView(root);
    }
}
