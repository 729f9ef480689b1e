/*
 * Callback for a row tap, given the tapped view and its position.
 */
package com.snail.DoSimCard.ui.adapter;

import android.view.View;

public interface OnListItemClickListener {
    public void onItemClick(View v, int position);
}
