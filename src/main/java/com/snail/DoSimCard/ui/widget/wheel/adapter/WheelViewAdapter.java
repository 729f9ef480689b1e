package com.snail.DoSimCard.ui.widget.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter for wheel view. Contains methods managing wheel items
 */
public interface WheelViewAdapter {

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);
    
    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
    
    /**
     * Get a View that displays an empty wheel view.
     * @param convertView the old view to reuse if possible. Note: You should check that this view is non-null and of an appropriate type 
     * @param parent the parent that this view will eventually be attached to
     * @return the View corresponding to the empty item
     */
    View getEmptyItem(View convertView, ViewGroup parent);
    
    /**
     * Get a View that displays the data item of this wheel view.
     * @param index the item index 
     * @param convertView the old view to reuse if possible. Note: You should check that this view is non-null and of an appropriate type
     * @param parent the parent that this view will eventually be attached to
     * @return the View corresponding to the data at the specified index
     */
    View getItem(int index, View convertView, ViewGroup parent);
    
    /**
     * Gets this wheel view items count.
     * @return the wheel view items count
     */
    int getItemsCount();
}
