/*
 * A generic RecyclerView adapter over a list of attribute models. Its item count is the list size.
 * Row clicks go to one optional listener along with the row's layout position.
 */
package com.snail.DoSimCard.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.snail.DoSimCard.bean.filtermodel.AttrModel;

import java.util.List;

public abstract class BaseAttrsAdapter<V extends BaseAttrsAdapter.ViewHolder> extends RecyclerView.Adapter {
    protected List<AttrModel> mAttrs;
    protected OnListItemClickListener mOnListItemClickListener;

    public BaseAttrsAdapter(List<AttrModel> attrs) {
        mAttrs = attrs;
    }

    public List<AttrModel> getAttrs() {
        return mAttrs;
    }

    /**
     * Casts the raw holder to the subclass type V and hands it to the typed bind method, so
     * subclasses must create holders of that type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((V) holder, position);
    }

    public abstract void onBindViewHolder(V holder, int position);

    @Override
    public int getItemCount() {
        return mAttrs.size();
    }

    public void setOnListItemClickListener(OnListItemClickListener listener) {
        this.mOnListItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Subclass holders must set this as a view's click listener for taps to reach the
         * listener; while no listener is set, a tap reports nothing.
         */
        @Override
        public void onClick(View v) {
            if (mOnListItemClickListener != null) {
                mOnListItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
}
