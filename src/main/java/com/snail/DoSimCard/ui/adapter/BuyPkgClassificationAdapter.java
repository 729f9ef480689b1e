/*
 * Each group entity is drawn as a single-line, centred CheckedTextView built in code, and
 * selection is held in the entities rather than in the views. onBindViewHolder copies name and
 * checked into whichever recycled view it gets. A tap therefore only rewrites the checked flags
 * across the whole list and calls notifyDataSetChanged so every visible tag redraws. The
 * constructor stores the caller's list without copying it, so the caller reads the new flags
 * straight from its own entities.
 */
package com.snail.DoSimCard.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.BuyPkgGroupModel;

import java.util.List;

/**
 * Package classification tags, one of which is checked. A tap checks that tag and unchecks the
 * others; the flags are set on the list's own entities.
 */
public class BuyPkgClassificationAdapter extends RecyclerView.Adapter<BuyPkgClassificationAdapter.ViewHolder> {

    private final List<BuyPkgGroupModel.ValueEntity> mList;

    public BuyPkgClassificationAdapter(List<BuyPkgGroupModel.ValueEntity> list) {
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckedTextView view = new CheckedTextView(parent.getContext());
        // 8dp converted to pixels for the screen density; the sides use half of it, so at density
        // 2.0 that is 16px top and bottom and 8px left and right.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                parent.getResources().getDisplayMetrics());
        view.setPadding(padding / 2, padding, padding / 2, padding);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine();
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setTextColor(ContextCompat.getColorStateList(parent.getContext(), R.color.filter_text_color));
        view.setBackgroundResource(R.drawable.filter_text_bg);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BuyPkgGroupModel.ValueEntity entity = mList.get(position);
        holder.text.setText(entity.name);
        holder.text.setChecked(entity.checked);
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list here.
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final CheckedTextView text;

        ViewHolder(CheckedTextView itemView) {
            super(itemView);
            text = itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION comes while the holder is being removed or the data changed before the
            // next layout; the tap is dropped rather than checking a wrong index.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Exactly one entity ends checked, the tapped one: tapping position 2 of 4 leaves the
            // flags false, false, true, false.
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).checked = i == position;
            }
            notifyDataSetChanged();
        }
    }
}
