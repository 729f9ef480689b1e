/*
 * Lists number-type entries by their desc text in item_select_city rows. Row taps are reported to
 * a listener set through setmOnMyItemClickListener. Header and footer holders reuse the same
 * holder class, and the header id is the same for every position.
 */
package com.snail.DoSimCard.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.NumTypeModel;

import java.util.List;

public class NumTypeAdapter extends UltimateViewAdapter<NumTypeAdapter.ViewHolder> {

    private List<NumTypeModel.DataEntity.ValueEntity> mList;
    private OnListItemClickListener mOnListItemClickListener;

    public NumTypeAdapter(List<NumTypeModel.DataEntity.ValueEntity> list) {
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_city, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        // Footer and header views go through the same constructor, so they also look up text_city
        // and get the click handler.
        return new NumTypeAdapter.ViewHolder(view);
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return new NumTypeAdapter.ViewHolder(view);
    }

    @Override
    public int getAdapterItemCount() {
        // Counts only list entries; header and footer rows are not included here.
        return mList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position indexes mList directly, with no header offset.
        holder.mTextCity.setText(mList.get(position).desc);
    }

    /**
     * Must be called before any row is tapped, because the holder calls the listener without a
     * null check.
     */
    public void setmOnMyItemClickListener(OnListItemClickListener onItemClickListener) {
        mOnListItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends UltimateRecyclerviewViewHolder implements View.OnClickListener {
        TextView mTextCity;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextCity = (TextView) itemView.findViewById(R.id.text_city);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the holder's layout position at the moment of the tap, not the position it
            // was bound with.
            mOnListItemClickListener.onItemClick(v, getLayoutPosition());
        }
    }

    /**
     * Every position gets header id 0, so all rows fall under a single header group.
     */
    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }
}
