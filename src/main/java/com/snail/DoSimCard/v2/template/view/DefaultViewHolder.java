/*
 * Holds one cell view in a RecyclerView row and returns it as its declared type, so callers get a
 * View that is also a CellView.
 */
package com.snail.DoSimCard.v2.template.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DefaultViewHolder<T extends View & CellView> extends RecyclerView.ViewHolder {

    public DefaultViewHolder(@NonNull T itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public T getView() {
        return (T) itemView;
    }

}
