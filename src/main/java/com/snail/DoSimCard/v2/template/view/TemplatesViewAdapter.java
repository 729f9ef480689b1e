/*
 * Feeds the coordinator's cell models to a TemplatesView. A model's type code serves as the view
 * type, CellTypes turns that code into a new cell view, and binding hands the model to the view.
 * The click listener is set while a view is attached to the window and cleared on detach.
 */
package com.snail.DoSimCard.v2.template.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.snail.DoSimCard.v2.home.HomeCoordinator;
import com.snail.DoSimCard.v2.template.cell.CellModel;
import com.snail.DoSimCard.v2.template.cell.CellTypes;

public class TemplatesViewAdapter<T extends View & CellView> extends DefaultRecyclerAdapter<CellModel, T> {

    private TemplatesViewClickListener callback;
    private HomeCoordinator coordinator;

    public TemplatesViewAdapter(HomeCoordinator coordinator, TemplatesViewClickListener callback) {
        super(coordinator.getCellModels());
        this.callback = callback;
        this.coordinator = coordinator;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getItemViewType(int position) {
        // This code comes back as viewType in onCreateViewHolder, where CellTypes.of must map it
        // to a view.
        return item(position).type().code();
    }

    @NonNull
    @Override
    public final DefaultViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DefaultViewHolder<>(newView(parent.getContext(), viewType));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull DefaultViewHolder<T> holder, int position) {
        CellModel model = item(position);
        holder.getView().setCellMode(model);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull DefaultViewHolder<T> holder) {
        super.onViewAttachedToWindow(holder);
        holder.getView().setCallback(callback);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull DefaultViewHolder<T> holder) {
        // Clearing before super means a detached view no longer holds the listener.
        holder.getView().setCallback(null);
        super.onViewDetachedFromWindow(holder);
    }

    private T newView(Context context, int type) {
        return (T) CellTypes.of(type).newView(context);
    }
}
