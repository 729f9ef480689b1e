package com.snail.DoSimCard.v2.template.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * Adapter over a list of models whose rows are CellViews. The list is held, not copied, so
 * changes to it show after a notify call.
 */
public abstract class DefaultRecyclerAdapter<M, V extends View & CellView> extends RecyclerView.Adapter<DefaultViewHolder<V>> {

    private final List<M> items;

    public DefaultRecyclerAdapter(List<M> items) {
        this.items = items;
    }

    public M item(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
