/*
 * Shows daily total game commission rows in list_statistics_item, one per
 * MyIncomeChartModel.ValueEntity, with its date and total and a background that alternates by
 * position. No newFooterHolder override is given here. Every holder looks up all three views and
 * receives the item-click listener.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.MyIncomeChartModel;
import com.tortetro.fastdev.util.ResUtil;

import java.util.List;

/**
 * 游戏收入的Adapter
 */
public class GameStatisticsAdapter extends BaseUltimateViewAdapter<MyIncomeChartModel.ValueEntity, GameStatisticsAdapter.ViewHolder> {

    /**
     * Both stripe colors are resolved at field initialization through ResUtil's resources.
     */
    int mRechargeBkg = ResUtil.getResources().getColor(R.color.recharge_bg);
    int mE7 = ResUtil.getResources().getColor(R.color.color_e7e7e7);

    public GameStatisticsAdapter(Context context, List<MyIncomeChartModel.ValueEntity> incomeList) {
        super(context, incomeList);
    }


    @Override
    public void onBindNormalViewHolder(ViewHolder holder, MyIncomeChartModel.ValueEntity object, int position) {

        // Raw-position striping: even positions get recharge_bg, odd ones color_e7e7e7.
        if (position % 2 == 0) {
            holder.mItemContent.setBackgroundColor(mRechargeBkg);
        } else {
            holder.mItemContent.setBackgroundColor(mE7);
        }
        holder.mDate.setText(object.getIncomedate());
        holder.mTotalMoney.setText(String.valueOf(object.getTotalGameCommission()));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_statistics_item, parent, false);
        ViewHolder vh = new ViewHolder(itemView, mOnListItemClickListener);
        return vh;
    }

    public class ViewHolder extends UltimateRecyclerViewBaseHolder {

        private TextView mDate;
        private TextView mTotalMoney;
        private LinearLayout mItemContent;

        /**
         * There is no isItem flag here, so every holder does all three lookups.
         */
        public ViewHolder(View itemView, OnListItemClickListener listener) {
            super(itemView, listener);
            mDate = (TextView) itemView.findViewById(R.id.list_date);
            mTotalMoney = (TextView) itemView.findViewById(R.id.list_totalmoney);
            mItemContent = (LinearLayout) itemView.findViewById(R.id.item_content);
        }
    }
}
