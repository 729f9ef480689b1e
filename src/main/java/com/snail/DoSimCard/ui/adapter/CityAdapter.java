/*
 * Lists city names, one item_select_city row per entry, showing each entry's n value. Header and
 * footer holders are built from the same ViewHolder class over the supplied view. Every position
 * gets header id 0, and binding a header does nothing. Taps forward the view and its layout
 * position to the listener set through setmOnMyItemClickListener.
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
import com.snail.DoSimCard.bean.CityModel;

import java.util.List;

public class CityAdapter extends UltimateViewAdapter<CityAdapter.ViewHolder> {

    /**
     * Stored by reference; getAdapterItemCount reads its size on each call.
     */
    private List<CityModel.CEntity> mCityList;
    private OnListItemClickListener mOnListItemClickListener;

    public CityAdapter(List<CityModel.CEntity> list) {
        mCityList = list;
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
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_city, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getAdapterItemCount() {
        return mCityList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int p) {
        // p is used directly as an index into mCityList.
        holder.mTextCity.setText(mCityList.get(p).n);
    }

    public class ViewHolder extends UltimateRecyclerviewViewHolder implements View.OnClickListener {
        TextView mTextCity;

        /**
         * Header and footer holders also run this constructor, so for them mTextCity is whatever
         * the text_city lookup finds in that view, or null if there is none.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.mTextCity = (TextView) itemView.findViewById(R.id.text_city);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            mOnListItemClickListener.onItemClick(v, getLayoutPosition());
        }
    }

    @Override
    public long generateHeaderId(int p) {
        // Returns the same id for every position, so all items share one header id.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder h, int p) {
    }

    /**
     * Must be called before the first tap, because each holder's onClick reads this field when the
     * tap happens.
     */
    public void setmOnMyItemClickListener(OnListItemClickListener onListItemClickListener) {
        this.mOnListItemClickListener = onListItemClickListener;
    }
}
