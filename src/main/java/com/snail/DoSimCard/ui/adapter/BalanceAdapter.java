/*
 * Shows balance-change entries with a business name, a time and a signed amount, coloured red when
 * negative and green otherwise. A tap on a row posts an event with the entry's business id and
 * type on the default EventBus. Navigation is left to whichever subscriber handles that event.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.BalanceListModel;
import com.snail.DoSimCard.event.BalanceDetailEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BalanceAdapter extends BaseUltimateViewAdapter<BalanceListModel.ValueEntity.ListEntity, BalanceAdapter.MyViewHolder> {

    public BalanceAdapter(Context context, List<BalanceListModel.ValueEntity.ListEntity> dataList) {
        super(context, dataList);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_balance, parent, false);
        return new MyViewHolder(view, true);
    }

    @Override
    public void onBindNormalViewHolder(MyViewHolder holder, final BalanceListModel.ValueEntity.ListEntity dataItem, int position) {
        holder.mRemark.setText(dataItem.getBusinessName());
        holder.mTime.setText(dataItem.getTime());
        // The text comes from String.valueOf on the double, so 5 renders as "5.0" and -3.2 as
        // "-3.2"; negative values already carry their minus sign.
        double money = dataItem.getMoney();
        String mStrText = String.valueOf(money);
        if (money < 0) {
            holder.mChange.setTextColor(getColor(R.color.esim_bg_red));
        } else {
            holder.mChange.setTextColor(getColor(R.color.new_green));
            // Zero and positive values get a plus prefix, so 5.0 becomes "+5.0". The contains
            // check stops the sign from being added twice.
            if (!mStrText.contains("+")) {
                mStrText = "+" + mStrText;
            }
        }
        holder.mChange.setText(mStrText);


        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id and type are read at tap time from the item captured when this row was
                // bound.
                String businessType = dataItem.getBusinessType();
                String businessId = dataItem.getBusinessId();

                EventBus.getDefault().post(new BalanceDetailEvent(businessId, businessType));
            }
        });
    }

    /**
     * Resolves a colour resource through the adapter's context.
     */
    private int getColor(int res) {
        return mContext.getResources().getColor(res);
    }

    /**
     * Footer holders are built with isNormal false, so no item views are looked up in the footer
     * layout.
     */
    @Override
    public MyViewHolder newFooterHolder(View view) {
        return new MyViewHolder(view, false);
    }

    public static class MyViewHolder extends UltimateRecyclerviewViewHolder {

        private TextView mRemark;
        private TextView mTime;
        private TextView mChange;
        public View mContainer;

        /**
         * Only item rows look up the views. For footers all four fields stay null, so those
         * holders are not meant for binding items.
         */
        public MyViewHolder(View itemView, boolean isNormal) {
            super(itemView);
            if (isNormal) {
                mRemark = (TextView) itemView.findViewById(R.id.text_remark);
                mTime = (TextView) itemView.findViewById(R.id.text_time);
                mChange = (TextView) itemView.findViewById(R.id.text_change);
                mContainer = itemView.findViewById(R.id.container);
            }
        }
    }
}
