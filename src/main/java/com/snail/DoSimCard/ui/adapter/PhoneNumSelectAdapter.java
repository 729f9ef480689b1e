/*
 * Binds a list of phone-number strings to selectable rows. Each number is shown in 3-4-4 groups,
 * with an icon that is visible only when the number's price in the price map is above zero. One
 * row at a time is highlighted through the activated state. A click first moves the selection with
 * changeSelected, which redraws the whole list, and then passes the layout position to the
 * listener. The selection is stored as an adapter position, so a custom header shifts it by one.
 */
package com.snail.DoSimCard.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.snail.DoSimCard.R;

import java.util.List;
import java.util.Map;

public class PhoneNumSelectAdapter extends UltimateViewAdapter<PhoneNumSelectAdapter.ViewHolder> {
    private List<String> mList;
    private OnListItemClickListener mOnListItemClickListener;
    /**
     * -1 means no row is selected. The value is compared with adapter positions, which count the
     * custom header if there is one.
     */
    private int mSelectPosition = -1;
    private Map<String, Float> mPhonePriceMap;

    public PhoneNumSelectAdapter(List<String> numCountPair, Map<String, Float> phonePriceMap) {
        mList = numCountPair;
        mPhonePriceMap = phonePriceMap;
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_phone_num, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getAdapterItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Skips any position that has no list entry. With a custom header and three numbers,
        // positions 1 to 3 bind list indices 0 to 2, while position 0 (the header) and position 4
        // return early.
        if (position >= getItemCount() || (customHeaderView != null ? position > mList.size() : position >= mList.size()) ||
                (customHeaderView != null ? position <= 0 : false)) {
            return;
        }

        // Removes the header offset to get the list index.
        String phoneNum = mList.get(customHeaderView != null ? position - 1 : position);
        // The map value is unboxed for the comparison, so every number in the list needs an entry
        // in the price map. INVISIBLE rather than GONE keeps the icon's space, so the text stays
        // aligned.
        if (mPhonePriceMap.get(phoneNum) > 0) {
            holder.mImageLiang.setVisibility(View.VISIBLE);
        } else {
            holder.mImageLiang.setVisibility(View.INVISIBLE);
        }

        holder.mTextPhoneNum.setText(formatNum(phoneNum));

        // Both branches set the state because recycled views keep the last activated flag.
        if (mSelectPosition == position) {
            holder.itemView.setActivated(true);
            holder.mTextPhoneNum.setActivated(true);
        } else {
            holder.itemView.setActivated(false);
            holder.mTextPhoneNum.setActivated(false);
        }
    }

    /**
     * Needs at least 11 characters, or substring throws. For example, "13812345678" becomes "138
     * 1234 5678".
     */
    private String formatNum(String phone) {
        return phone.substring(0,3) + " " + phone.substring(3,7) + " " + phone.substring(7,11);
    }

    @Override
    public long generateHeaderId(int i) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    public void setmOnMyItemClickListener(OnListItemClickListener mOnListItemClickListener) {
        this.mOnListItemClickListener = mOnListItemClickListener;
    }

    /**
     * Reselecting the same row does nothing. A new selection rebinds every row, which clears the
     * old highlight.
     */
    public void changeSelected(int position) {
        if (position != mSelectPosition) {
            mSelectPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Does not notify the adapter, so the old highlight stays until the next rebind.
     */
    public void clearSelectPosition() {
        mSelectPosition = -1;
    }

    public class ViewHolder extends UltimateRecyclerviewViewHolder implements View.OnClickListener {
        ImageView mImageLiang;
        TextView mTextPhoneNum;
        public ViewHolder(View itemView) {
            super(itemView);
            mImageLiang = (ImageView) itemView.findViewById(R.id.image_liang);
            mTextPhoneNum = (TextView) itemView.findViewById(R.id.text_phone_num);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The selection is updated before the listener runs. setmOnMyItemClickListener must be
            // called before any click, since the listener is used without a null check.
            changeSelected(getLayoutPosition());
            mOnListItemClickListener.onItemClick(v, getLayoutPosition());
        }
    }
}
