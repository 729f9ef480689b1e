/*
 * Shows a list of strings, one per row, in the item_Cscale text of my_seller_item. Each row's
 * holder receives the click listener passed into onCreateViewHolder. When a custom header view is
 * set, binding shifts list indices by one.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.snail.DoSimCard.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MySellerAdapter extends UltimateViewBaseAdapter {
    /**
     * The constructor replaces this empty default with the caller's list, so the adapter reads
     * whatever list it was given.
     */
    private List<String> mList = new CopyOnWriteArrayList<>();
    private Context mContext;

    public MySellerAdapter(Context context, List<String> mList) {
        mContext =  context;
        this.mList = mList;

    }


    public class ViewHolder extends UltimateRecyclerViewBaseHolder {

        private TextView mCscale;

        public ViewHolder(View itemView, OnListItemClickListener listener) {
            super(itemView, listener);
            mCscale = (TextView) itemView.findViewById(R.id.item_Cscale);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, OnListItemClickListener onListItemClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_seller_item, null);
        ViewHolder holder = new ViewHolder(view, onListItemClickListener);
        return holder;
    }

    @Override
    public int getAdapterItemCount() {

        // Counts only the strings; a header is not included here.
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position){
        // Returns early for positions past the item count. When a header is set, it also returns
        // for position 0, and the list index is then the position minus one.
        if (position >= getItemCount())
            return;

        if (customHeaderView != null) {
            final int pos = position;
            if (pos > mList.size())
                return;

        } else {
            if (position >= mList.size()) {
                return;
            }
        }
        if (customHeaderView != null) {
            if (position <= 0) {
                return;
            }
        }
        ((ViewHolder) holder).mCscale.setText(mList.get(customHeaderView != null ? position - 1 : position));
    }

}
