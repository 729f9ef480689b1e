/*
 * Callback giving a row's view, position and new text after an edit.
 */
package com.snail.DoSimCard.ui.adapter;

import android.view.View;

public interface OnListEditItemChangedListener {
    void afterChanged(View view, int position, String nums);

}
