/*
 * Binds Chu_Recyle01 items to image cells and keeps the selection as a set of adapter positions. A
 * long press enters selection mode: it clears the ticks and shows every cell's check box. setData
 * replaces the list and resets the ticks, optionally ticking every position. Taps, ticks and long
 * presses all go to the single listener from setClick, which must be set before any cell is
 * touched because it is called without a null check.
 */
package com.selvobex.textgenerate.Tools;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.Enity.Chu_Recyle01;
import com.selvobex.textgenerate.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The history grid: each cell shows its record's picture. A long press shows the check boxes;
 * ticking one reports it with its position.
 */
public class ChuImgs_Adapter01 extends RecyclerView.Adapter<ChuImgs_Adapter01.Holder> {
    public interface onChu_Recyle01Listner {
        void click(int position);

        void checkclick(boolean ischeck, int position);

        void longclick();
    }

    private final Context context;
    private final int checkBoxDrawable;
    private List<Chu_Recyle01> list;
    /**
     * This set holds positions, not items. Both setData and a long press clear it, so positions
     * left over from an earlier list are not kept.
     */
    private final Set<Integer> checked = new HashSet<>();
    private boolean showBoxes;
    private onChu_Recyle01Listner listener;

    public ChuImgs_Adapter01(Context context, int checkBoxDrawable, List<Chu_Recyle01> list) {
        this.context = context;
        this.checkBoxDrawable = checkBoxDrawable;
        this.list = list;
    }

    public void setClick(onChu_Recyle01Listner listener) {
        this.listener = listener;
    }

    /** Replaces the cells, all ticked or none, keeping the check boxes as they are. */
    public void setData(List<Chu_Recyle01> list, boolean allChecked) {
        setData(list, allChecked, showBoxes);
    }

    /**
     * With allChecked true, positions 0 to size-1 are added; four items give {0, 1, 2, 3}. With
     * allChecked false, the set stays empty.
     */
    public void setData(List<Chu_Recyle01> list, boolean allChecked, boolean showBoxes) {
        this.list = list;
        this.showBoxes = showBoxes;
        checked.clear();
        for (int i = 0; allChecked && i < list.size(); i++) {
            checked.add(i);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(context).inflate(R.layout.item_chu_imgs, parent, false));
        // This is set once per holder because holders are reused across positions.
        holder.box.setButtonDrawable(checkBoxDrawable);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // getImg1 is turned into a path string and decoded at full size on every bind. A file that
        // cannot be decoded gives a null bitmap and an empty image.
        holder.img.setImageBitmap(BitmapFactory.decodeFile(String.valueOf(list.get(position).getImg1())));
        // The listener is removed before setChecked. Otherwise, restoring a recycled box's state
        // would fire the old listener and change checked.
        holder.box.setOnCheckedChangeListener(null);
        holder.box.setChecked(checked.contains(position));
        holder.box.setVisibility(showBoxes ? View.VISIBLE : View.GONE);
        holder.box.setOnCheckedChangeListener((b, isChecked) -> {
            // The position is read at tap time because the bound position can be stale. It is -1
            // (NO_POSITION) while an update is pending.
            int p = holder.getAdapterPosition();
            if (isChecked) {
                checked.add(p);
            } else {
                checked.remove(p);
            }
            listener.checkclick(isChecked, p);
        });
        holder.itemView.setOnClickListener(v -> listener.click(holder.getAdapterPosition()));
        holder.itemView.setOnLongClickListener(v -> {
            // A long press always resets the selection, even in selection mode, before it notifies
            // the listener.
            showBoxes = true;
            checked.clear();
            notifyDataSetChanged();
            listener.longclick();
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView img;
        final CheckBox box;

        Holder(View view) {
            super(view);
            img = view.findViewById(R.id.item_chu_img);
            box = view.findViewById(R.id.item_chu_check);
        }
    }
}
