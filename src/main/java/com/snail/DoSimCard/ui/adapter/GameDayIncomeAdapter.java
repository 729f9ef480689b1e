/*
 * Shows per-game income detail rows in expense_detail_item, with backgrounds alternating by
 * position. The isAdmin flag, fixed at construction, decides what the order-number and order-money
 * columns show. Others see order count and consumption income there, while admins see download
 * count and download commission. The expense column always shows consumption commission. Data-row
 * holders receive the adapter's item-click listener, and the footer holder gets null and no view
 * lookups.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.GameIncomeDetailModel;

import java.util.List;

/**
 * 游戏收入详情的Adapter
 */
public class GameDayIncomeAdapter extends BaseUltimateViewAdapter<GameIncomeDetailModel.ValueEntity.ListEntity, GameDayIncomeAdapter.ViewHolder> {

    private int mBkgColor1;
    private int mBkgColor2;
    /**
     * Set only in the constructor, so a bound adapter cannot switch between the admin and normal
     * column contents.
     */
    private boolean isAdmin;

    public GameDayIncomeAdapter(Context context, boolean isAdmin,List<GameIncomeDetailModel.ValueEntity.ListEntity> incomeDetailList) {
        super(context, incomeDetailList);
        this.isAdmin = isAdmin;
        // Colors are resolved once here, after super(...) has run, from mContext.
        mBkgColor1 = mContext.getResources().getColor(R.color.recharge_bg);
        mBkgColor2 = mContext.getResources().getColor(R.color.color_e7e7e7);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.expense_detail_item, parent, false);
        // Each data-row holder is handed the adapter's item-click listener as it stands when the
        // holder is created.
        ViewHolder vh = new ViewHolder(v, mOnListItemClickListener, true);
        return vh;
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, null, false);
    }

    @Override
    public void onBindNormalViewHolder(ViewHolder holder, GameIncomeDetailModel.ValueEntity.ListEntity object, int position) {

        // All six values are converted up front even though, for any one user, only four of them
        // reach the screen.
        String gameName = object.getAppname();
        String orderNumber = String.valueOf(object.getConsumeOrdercount());
        String orderMoney = String.valueOf(object.getConsumeIncome());
        String expenseMoney = String.valueOf(object.getConsumeCommission());
        String downMoney = String.valueOf(object.getDloadCommission());
        String downNumber = String.valueOf(object.getDloadCount());

        // The order values are written first, and for admins two of them are overwritten just
        // below. The same holder therefore never mixes data from the two modes.
        holder.mGameName.setText(gameName);
        holder.mOrderNumber.setText(orderNumber);
        holder.mOrderMoney.setText(orderMoney);
        holder.mExpenseMoney.setText(expenseMoney);

        // admins see download count and download commission instead of order data
        if (isAdmin) {
            holder.mOrderNumber.setText(downNumber);
            holder.mOrderMoney.setText(downMoney);
        }

        // Raw-position striping: even positions use recharge_bg and odd ones color_e7e7e7.
        if (position % 2 == 0) {
            holder.mItemContent.setBackgroundColor(mBkgColor1);
        } else {
            holder.mItemContent.setBackgroundColor(mBkgColor2);
        }
    }

    public class ViewHolder extends UltimateRecyclerViewBaseHolder {

        private TextView mGameName;
        private TextView mOrderNumber;
        private TextView mOrderMoney;
        private TextView mExpenseMoney;
        private LinearLayout mItemContent;

        public ViewHolder(View itemView, OnListItemClickListener listener, boolean isItem) {
            super(itemView, listener);

            // Footer holders pass false, so their text views and container stay null.
            if (isItem) {
                mGameName = (TextView) itemView.findViewById(R.id.game_name);
                mOrderNumber = (TextView) itemView.findViewById(R.id.order_number);
                mOrderMoney = (TextView) itemView.findViewById(R.id.order_money);
                mExpenseMoney = (TextView) itemView.findViewById(R.id.expense_money);
                mItemContent = (LinearLayout) itemView.findViewById(R.id.item_content);
            }
        }
    }
}
