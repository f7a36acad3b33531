/*
 * Inflates one card per Recyle01 item, fills in its image resource and text, and forwards taps to
 * an optional listener as the adapter position. The background and text colour are fixed at
 * construction. The card height comes from set_linsize and is converted from dp to pixels when
 * each holder is created.
 */
package com.selvobex.textgenerate.Tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.Enity.Recyle01;
import com.selvobex.textgenerate.Handle.HandleData;
import com.selvobex.textgenerate.R;

import java.util.List;

/** The home list: one card a feature, with its picture and name. */
public class View01Adapter extends RecyclerView.Adapter<View01Adapter.Holder> {
    public interface onView01Listner {
        void click(int position);
    }

    private final Context context;
    private final List<Recyle01> list;
    private final int textColor;
    private final int background;
    /**
     * 0 keeps the layout's own height. A new value affects only holders created after it is set,
     * because only onCreateViewHolder reads it.
     */
    private int linsize;
    private onView01Listner listener;

    public View01Adapter(Context context, List<Recyle01> list, int textColor, int background) {
        this.context = context;
        this.list = list;
        this.textColor = textColor;
        this.background = background;
    }

    /** The height of each item in dp. */
    public void set_linsize(int dp) {
        linsize = dp;
    }

    public void setClick(onView01Listner listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view01, parent, false);
        view.setBackgroundResource(background);
        if (linsize > 0) {
            // HandleData.dp multiplies by density and rounds to the nearest pixel: 50 dp at
            // density 1.5 gives 75.5, which becomes 75.
            view.getLayoutParams().height = HandleData.dp(linsize);
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Recyle01 item = list.get(position);
        // getImg1 is used here as a drawable resource id.
        holder.img.setImageResource(item.getImg1());
        holder.t1.setText(item.getT1());
        holder.t1.setTextColor(textColor);
        holder.itemView.setOnClickListener(v -> {
            // Taps before setClick are ignored.
            if (listener != null) {
                // The position is read at tap time, so it is -1 (NO_POSITION) if an update is
                // pending.
                listener.click(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView t1;

        Holder(View view) {
            super(view);
            img = view.findViewById(R.id.item_view01_img);
            t1 = view.findViewById(R.id.item_view01_t1);
        }
    }
}
