/*
 * Base for list adapters built on UltimateViewAdapter. It holds the context and data list, counts
 * the items, and sends each bind by view type to a header hook, a footer hook or a typed per-item
 * hook. Subclasses supply row holders and implement onBindNormalViewHolder, which receives the
 * item already looked up by data index.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.List;

public abstract class BaseUltimateViewAdapter<T, VH extends UltimateRecyclerviewViewHolder> extends UltimateViewAdapter<VH> {

    protected List<T> mDataList;
    protected Context mContext;
    protected OnListItemClickListener mOnListItemClickListener;

    public BaseUltimateViewAdapter(Context context, List<T> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    public List<T> getDataSet() {
        return mDataList;
    }

    /**
     * A null data list counts as zero items, not as an error.
     */
    @Override
    public int getAdapterItemCount() {
        int itemCount = 0;
        if (mDataList == null) {
            itemCount = 0;
        } else {
            itemCount = mDataList.size();
        }
        return itemCount;
    }

    @Override
    public VH onCreateHeaderViewHolder(ViewGroup parent) {
        // The header holder comes from newHeaderHolder, which returns null here unless a subclass
        // overrides it.
        return newHeaderHolder(customHeaderView);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int itemType = getItemViewType(position);
        if (itemType == VIEW_TYPES.HEADER) {
            onBindHeaderViewHolder(holder, position);
        } else if (itemType == VIEW_TYPES.FOOTER) {
            onBindFooterViewHolder(holder, position);
        } else if (itemType == VIEW_TYPES.NORMAL) {
            T item;
            // The list is read while holding the lock inherited from UltimateViewAdapter. The
            // position is first turned into a data index, so a header row does not shift which
            // item is bound.
            synchronized (mLock) {
                item = mDataList.get(getDataPosition(position));
            }
            onBindNormalViewHolder(holder, item, position);
        }
    }

    /**
     * Bridges the library's untyped signature to the typed overload by casting to VH; the footer
     * bridge below does the same.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindHeaderViewHolder((VH) holder, position);
    }

    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindFooterViewHolder((VH) holder, position);
    }

    public abstract void onBindNormalViewHolder(VH holder, T item, int position);

    public void onBindHeaderViewHolder(VH holder, int position) {
    }

    public void onBindFooterViewHolder(VH holder, int position) {
    }

    @Override
    public VH newFooterHolder(View view) {
        return null;
    }

    @Override
    public VH newHeaderHolder(View view) {
        return null;
    }

    public void setOnListItemClickListener(OnListItemClickListener listener) {
        this.mOnListItemClickListener = listener;
    }

    /**
     * 解决有HeadView的时候，会偏移一位
     */
    public int getDataPosition(int position) {
        // Subtracts one when a header view is present, then clamps any result outside 0 to count
        // minus 1 down to 0. With a header and 3 items, position 0 (the header itself) and
        // position 4 both give 0.
        int itemPosition = position + (hasHeaderView() ? -1 : 0);

        if (itemPosition >= getAdapterItemCount()) {
            itemPosition = 0;
        } else if (itemPosition < 0) {
            itemPosition = 0;
        }

        return itemPosition;
    }

    /**
     * 默认返回0
     */
    @Override
    public long generateHeaderId(int position) {
        return 0;
    }
}
