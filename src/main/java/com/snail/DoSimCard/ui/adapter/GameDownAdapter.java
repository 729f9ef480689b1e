/*
 * Shows per-game download detail rows in game_down_detail: the game name, the download count and
 * the download commission, with backgrounds alternating by position. It takes the same
 * GameIncomeDetailModel entries as GameDayIncomeAdapter but reads only their download fields.
 * Data-row holders receive the adapter's item-click listener; the footer holder gets null and
 * skips the view lookups.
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
 * 游戏下载详情页的Adapter
 */
public class GameDownAdapter extends BaseUltimateViewAdapter<GameIncomeDetailModel.ValueEntity.ListEntity, GameDownAdapter.ViewHolder> {

    private int mBkgColor1;
    private int mBkgColor2;

    public GameDownAdapter(Context context, List<GameIncomeDetailModel.ValueEntity.ListEntity> incomeDetailList) {
        super(context, incomeDetailList);
        // Stripe colors are resolved once from the context passed in.
        mBkgColor1 = context.getResources().getColor(R.color.recharge_bg);
        mBkgColor2 = context.getResources().getColor(R.color.color_e7e7e7);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.game_down_detail, parent, false);
        ViewHolder vh = new ViewHolder(itemView, mOnListItemClickListener, true);
        return vh;
    }


    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, null, false);
    }

    @Override
    public void onBindNormalViewHolder(ViewHolder holder, GameIncomeDetailModel.ValueEntity.ListEntity object, int position) {

        String gameName = object.getAppname();
        String downNumber = String.valueOf(object.getDloadCount());
        String downMoney = String.valueOf(object.getDloadCommission());

        holder.mGameName.setText(gameName);
        // The download count goes into the view with id order_number, and the commission into
        // expense_money.
        holder.mOrderNumber.setText(downNumber);
        holder.mExpenseMoney.setText(downMoney);

        // Striping uses the raw position: 0 gets recharge_bg, 1 gets color_e7e7e7, and so on
        // alternately.
        if (position % 2 == 0) {
            holder.mItemContent.setBackgroundColor(mBkgColor1);
        } else {
            holder.mItemContent.setBackgroundColor(mBkgColor2);
        }
    }

    public class ViewHolder extends UltimateRecyclerViewBaseHolder {

        private TextView mGameName;
        private TextView mOrderNumber;
        private TextView mExpenseMoney;
        private LinearLayout mItemContent;

        public ViewHolder(View itemView, OnListItemClickListener listener, boolean isItem) {
            super(itemView, listener);

            // Only data rows look up views; footer holders keep null fields.
            if (isItem) {
                mGameName = (TextView) itemView.findViewById(R.id.game_name);
                mOrderNumber = (TextView) itemView.findViewById(R.id.order_number);
                mExpenseMoney = (TextView) itemView.findViewById(R.id.expense_money);
                mItemContent = (LinearLayout) itemView.findViewById(R.id.item_content);
            }
        }
    }
}
