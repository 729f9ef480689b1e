/*
 * Shows recharge records in a layout that has more fields than the older record row: order id,
 * price, base amount, gift amount, update time and pay channel. Each amount is put into a
 * formatted string resource and falls back to "0" when its text is empty. The price uses
 * recharge_Ttb, and both amounts use recharge_Ttb1. Footer holders skip the view lookups, and the
 * base adapter binds only normal records through onBindNormalViewHolder.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.RechargeTuRecordModel;
import com.tortetro.fastdev.util.ResUtil;

import java.util.List;

public class RechargeTuRecordV2Adapter extends
        BaseUltimateViewAdapter<RechargeTuRecordModel.ValueEntity.ListEntity, RechargeTuRecordV2Adapter.ViewHolder> {

    public RechargeTuRecordV2Adapter(Context context, List<RechargeTuRecordModel.ValueEntity.ListEntity> list) {
        super(context, list);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        // false leaves every text field null, so a footer holder must not be bound as a record.
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_recharge, parent, false);
        return new ViewHolder(headerView, true);
    }

    @Override
    public void onBindNormalViewHolder(ViewHolder holder, RechargeTuRecordModel.ValueEntity.ListEntity model, int position) {

        holder.mTextview_Id.setText(model.getOrderId());

        // The price and the base amount are converted with String.valueOf before the checks below.
        // The gift amount is already a string and may be null.
        String tuPrice = String.valueOf(model.getPrice());
        String tuActivityTtbNums = model.getActivityTtbNums();
        String tuTtbNums = String.valueOf(model.getTtbNums());

        // The price uses recharge_Ttb, unlike the two amounts below, which use recharge_Ttb1.
        if (TextUtils.isEmpty(tuPrice)) {
            holder.mTextView_price.setText(ResUtil.getResources().getString(R.string.recharge_Ttb, "0"));
        } else {
            holder.mTextView_price.setText(ResUtil.getResources().getString(R.string.recharge_Ttb, tuPrice));
        }
        // The base amount goes into the ttbNums view, with "0" when its text is empty.
        if (TextUtils.isEmpty(tuTtbNums)) {
            holder.mTextview_TtbNums.setText(ResUtil.getResources().getString(R.string.recharge_Ttb1, "0"));
        } else {
            holder.mTextview_TtbNums.setText(ResUtil.getResources().getString(R.string.recharge_Ttb1, tuTtbNums));
        }
        // TextUtils.isEmpty covers both a null and an empty gift amount.
        if (TextUtils.isEmpty(tuActivityTtbNums)) {
            holder.mTextView_ActivityTtbNums.setText(ResUtil.getResources().getString(R.string.recharge_Ttb1, "0"));
        } else {
            holder.mTextView_ActivityTtbNums.setText(ResUtil.getResources().getString(R.string.recharge_Ttb1, tuActivityTtbNums));
        }
        holder.mTextView_Time.setText(model.getUpdate());
        // The pay channel is shown as returned, with no fallback.
        holder.mTextView_PayChannel.setText(model.getPayChannel());
    }

    class ViewHolder extends UltimateRecyclerviewViewHolder {
        TextView mTextview_Id;
        TextView mTextview_TtbNums;
        TextView mTextView_ActivityTtbNums;
        TextView mTextView_Time;
        TextView mTextView_PayChannel;
        TextView mTextView_price;


        /**
         * Only item rows look up their six text views. The time is read from the view with id
         * update, not time.
         */
        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                mTextview_Id = (TextView) itemView.findViewById(R.id.orderId);
                mTextview_TtbNums = (TextView) itemView.findViewById(R.id.ttbNums);
                mTextView_ActivityTtbNums = (TextView) itemView.findViewById(R.id.activityTtbNums);
                mTextView_Time = (TextView) itemView.findViewById(R.id.update);
                mTextView_PayChannel = (TextView) itemView.findViewById(R.id.payChannel);
                mTextView_price = (TextView) itemView.findViewById(R.id.price);
            }
        }
    }
}
