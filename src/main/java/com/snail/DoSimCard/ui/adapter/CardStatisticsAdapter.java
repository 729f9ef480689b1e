/*
 * Shows agent statistics as a striped list in which each row holds a date and a sum. The base
 * adapter passes the item for each position to onBindNormalViewHolder. Holders receive the base
 * adapter's click listener when they are created.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.AgentDevInfoModel;

import java.util.List;

public class CardStatisticsAdapter extends BaseUltimateViewAdapter<AgentDevInfoModel.DataInfo, CardStatisticsAdapter.ViewHolder> {


    /**
     * Both colors are resolved once in the constructor, after super has set mContext, so binding
     * does no resource lookups per row.
     */
    private int mBkgColor1,mBkgColor2;
    public CardStatisticsAdapter(Context context, List<AgentDevInfoModel.DataInfo> list) {
        super(context, list);
        mBkgColor1 = mContext.getResources().getColor(R.color.recharge_bg);
        mBkgColor2 = mContext.getResources().getColor(R.color.color_e7e7e7);
    }

    @Override
    public void onBindNormalViewHolder(ViewHolder holder, AgentDevInfoModel.DataInfo list, int position) {
        // Even positions use the first color and odd positions the second: rows 0, 2 and 4 get
        // recharge_bg, rows 1 and 3 get color_e7e7e7. Both branches set a color, so reused holders
        // never keep an old stripe.
        if (position%2==0) {
            holder.mItemContent.setBackgroundColor(mBkgColor1);
        } else {
            holder.mItemContent.setBackgroundColor(mBkgColor2);
        }
        holder.mDate.setText(list.getDate());
        // The sum text comes from getFefillSum, shown as returned.
        holder.mTotalMoney.setText(list.getFefillSum());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_statistics_item, parent, false);
        return new ViewHolder(view, mOnListItemClickListener);
    }



    public class ViewHolder extends UltimateRecyclerViewBaseHolder {

        private TextView mDate;
        private TextView mTotalMoney;
        private LinearLayout mItemContent;
        /**
         * Views are looked up once per holder; binding only sets their text and background.
         */
        public ViewHolder(View itemView, OnListItemClickListener onListItemClickListener) {
            super(itemView, onListItemClickListener);
            mDate = (TextView) itemView.findViewById(R.id.list_date);
            mTotalMoney = (TextView) itemView.findViewById(R.id.list_totalmoney);
            mItemContent = (LinearLayout) itemView.findViewById(R.id.item_content);
        }

    }
}
