/*
 * Makes a whole list row clickable. The holder registers itself as the row's click listener and
 * reports each tap, with the row's layout position, to an optional OnListItemClickListener.
 */
package com.snail.DoSimCard.ui.adapter;

import android.view.View;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

public class UltimateRecyclerViewBaseHolder extends UltimateRecyclerviewViewHolder implements View.OnClickListener {
    private OnListItemClickListener mOnListItemClickListener;

    public UltimateRecyclerViewBaseHolder(View itemView, OnListItemClickListener onListItemClickListener) {
        super(itemView);
        mOnListItemClickListener = onListItemClickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null listener, as footer holders pass, turns taps into no-ops. The position reported
        // is the layout position, not a data index.
        if (mOnListItemClickListener != null) {
            mOnListItemClickListener.onItemClick(v, getLayoutPosition());
        }
    }
}
