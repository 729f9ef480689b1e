/*
 * Each AttrModel is drawn as a styled CheckedTextView with margins, showing attrName and using
 * attrSelect as the checked state. Selection lives in the models. A tap sets attrSelect on the
 * tapped position only and redraws every tag. It then passes the tapped view and this adapter to
 * that attribute's own clickListener, and finally calls the base holder's onClick. Because the
 * flags change first, both listeners already see the new selection.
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
import com.snail.DoSimCard.bean.filtermodel.AttrModel;

import java.util.List;

/**
 * A group of choice tags, one attribute each, of which one is selected. A tap selects that
 * attribute, then runs its own click listener and the list's item listener.
 */
public class NormalAttrsAdapter extends BaseAttrsAdapter<NormalAttrsAdapter.AttrViewHolder> {

    public NormalAttrsAdapter(List<AttrModel> attrs) {
        super(attrs);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckedTextView view = new CheckedTextView(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                parent.getResources().getDisplayMetrics());
        view.setPadding(padding / 2, padding, padding / 2, padding);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine();
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setTextColor(ContextCompat.getColorStateList(parent.getContext(), R.color.filter_text_color));
        view.setBackgroundResource(R.drawable.filter_text_bg);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each tag has half of 8dp on every side, so two neighbouring tags end up a full 8dp
        // apart.
        params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        view.setLayoutParams(params);
        return new AttrViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AttrViewHolder holder, int position) {
        AttrModel attr = mAttrs.get(position);
        holder.text.setText(attr.attrName);
        holder.text.setChecked(attr.attrSelect);
    }

    public class AttrViewHolder extends BaseAttrsAdapter.ViewHolder {
        final CheckedTextView text;

        AttrViewHolder(CheckedTextView itemView) {
            super(itemView);
            text = itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A holder without a position (being removed, or data changed before layout) ignores
            // the tap.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Single choice: tapping position 1 of 3 leaves attrSelect false, true, false.
            for (int i = 0; i < mAttrs.size(); i++) {
                mAttrs.get(i).attrSelect = i == position;
            }
            notifyDataSetChanged();
            // Read after the flags change, so this attribute is already selected when its listener
            // runs.
            AttrModel attr = mAttrs.get(position);
            if (attr.clickListener != null) {
                attr.clickListener.onClick(v, NormalAttrsAdapter.this);
            }
            // Runs last, after the selection update and the attribute's own listener.
            super.onClick(v);
        }
    }
}
