/*
 * Shows a list of strings, one per row in the text_city view, and reports row clicks to a listener
 * by layout position. It keeps no selection state, so a click is only forwarded. No header view is
 * created, and every item gets the header id 0.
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

import java.util.List;

public class ProvinceAdapter extends UltimateViewAdapter<ProvinceAdapter.ViewHolder> {
    private List<String> mCityList;
    private OnListItemClickListener mOnListItemClickListener;

    public ProvinceAdapter(List<String> cityList) {
        mCityList = cityList;
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_city, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getAdapterItemCount() {
        return mCityList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is used as the list index directly, with no header offset.
        holder.mTextCity.setText(mCityList.get(position));
    }

    @Override
    public long generateHeaderId(int i) {
        // Every item returns the same header id.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Must be called before the first click, because onClick calls the listener without a null
     * check.
     */
    public void setmOnMyItemClickListener(OnListItemClickListener mOnListItemClickListener) {
        this.mOnListItemClickListener = mOnListItemClickListener;
    }

    /**
     * An inner class, so the holder can read the adapter's listener field when a click arrives.
     */
    public class ViewHolder extends UltimateRecyclerviewViewHolder implements View.OnClickListener {
        TextView mTextCity;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextCity = (TextView) itemView.findViewById(R.id.text_city);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            mOnListItemClickListener.onItemClick(v, getLayoutPosition());
        }
    }
}
