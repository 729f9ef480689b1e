/*
 * Shows contract package choices as fixed-width tiles that alternate left and right alignment,
 * with one selected tile highlighted. Tile width is computed once from the screen width. A click
 * goes through a wrapper that first stores the selected position and redraws all rows, then calls
 * the caller's listener. Footer holders are built without looking up the title view.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.PhonePackageModel;
import com.snail.DoSimCard.utils.PixelFormat;

import java.util.List;

public class ContractPackageAdapter extends BaseUltimateViewAdapter<PhonePackageModel.DataEntity.ValueEntity,ContractPackageAdapter.ViewHolder> {
    private OnListItemClickListener mOnListItemClickListener;
    /**
     * -1 means nothing is selected, so on a fresh adapter every row draws as unselected.
     */
    private int mSelectPosition=-1;
    private int width=0;
    private LinearLayout.LayoutParams lp;
    public ContractPackageAdapter(Context context, List<PhonePackageModel.DataEntity.ValueEntity> list) {
        super(context, list);
        // Half the screen width in pixels, minus what PixelFormat returns for 24. For example, a
        // 1080 px screen and a result of 72 give 540 − 72 = 468.
        width=context.getResources().getDisplayMetrics().widthPixels/2- PixelFormat.formatDipToPx(context, 24);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contract_package,
                parent, false);
        return new ViewHolder(view, mOnListItemClickListener, true);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, null, false);
    }

    @Override
    public void onBindNormalViewHolder(ViewHolder holder, PhonePackageModel.DataEntity.ValueEntity model, int position) {
        // Every occurrence of the literal text is removed from comments before display, so
        // comments must be non-null.
        String title= model.comments.replace("信联4G","");
        holder.mTextTitle.setText(title);
        // New params are made on each bind, using the width above and a height taken from 40. Odd
        // positions align right and even positions left, so consecutive tiles alternate sides.
        lp = new LinearLayout.LayoutParams(width,PixelFormat.formatDipToPx(mContext,40));
        if (position%2!=0){
            lp.gravity=Gravity.RIGHT;
        }else{
            lp.gravity=Gravity.LEFT;
        }
        holder.mTextTitle.setLayoutParams(lp);
        // Both branches set a background and text color, so a reused holder never keeps the
        // selected look from another row.
        if(mSelectPosition==position){
            holder.mTextTitle.setBackgroundResource(R.drawable.bg_red_selected);
            holder.mTextTitle.setTextColor(mContext.getResources().getColor(R.color.selete_bg));
        }else {
            holder.mTextTitle.setBackgroundResource(R.drawable.bg_phone_num_select);
            holder.mTextTitle.setTextColor(mContext.getResources().getColor(R.color.mini_gray));
        }
    }
    /**
     * Holders take this field when they are created in onCreateViewHolder, so holders made before
     * this call keep whatever value the field had then.
     */
    public void setmOnMyItemClickListener(final OnListItemClickListener onListItemClickListener) {
        this.mOnListItemClickListener = new OnListItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                changeSelected(position);
                onListItemClickListener.onItemClick(view,position);
            }
        };

    }

    /**
     * Repeated taps on the selected position do nothing. Otherwise every row is rebound, which
     * clears the old highlight and draws the new one.
     */
    public void changeSelected(int p) {
        if (p != mSelectPosition) {
            mSelectPosition = p;
            notifyDataSetChanged();
        }
    }
    public class ViewHolder extends UltimateRecyclerViewBaseHolder {
        TextView  mTextTitle;

        public ViewHolder(View view, OnListItemClickListener listener, boolean noFooter) {
            super(view, listener);
            // Footer holders pass false, which leaves mTextTitle null.
            if (noFooter) {
                mTextTitle = (TextView) view.findViewById(R.id.text_title);
            }
        }
    }
}
