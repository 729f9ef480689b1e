/*
 * Binds each daily free-card income entry into a card_detail_item row showing its activity date,
 * count and amount, with row backgrounds alternating between two colors by position.
 * onCreateViewHolder builds data-row holders with every child view looked up. newFooterHolder
 * wraps the footer view without any lookups, so its fields stay null and only holders from
 * onCreateViewHolder can go through onBindNormalViewHolder.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.FreeCardDailyListModel;
import com.tortetro.fastdev.util.ResUtil;

import java.util.List;

/**
 * 查看免费卡每日收入的adapter
 */
public class FreeCardIncomeDetailAdapter extends
        BaseUltimateViewAdapter<FreeCardDailyListModel.ValueEntity.ListEntity, FreeCardIncomeDetailAdapter.MyViewHolder> {

    /**
     * Both stripe colors are resolved once, when the adapter is built, through ResUtil's resources
     * rather than the context passed to the constructor.
     */
    int white = ResUtil.getResources().getColor(R.color.recharge_bg);
    int grey = ResUtil.getResources().getColor(R.color.color_e7e7e7);

    public FreeCardIncomeDetailAdapter(Context context, List<FreeCardDailyListModel.ValueEntity.ListEntity> dataList) {
        super(context, dataList);
    }


    @Override
    public MyViewHolder newFooterHolder(View view) {
        // Passing false skips the findViewById calls, so every field of the footer holder is left
        // null.
        return new MyViewHolder(view, false);
    }

    @Override
    public void onBindNormalViewHolder(MyViewHolder holder, FreeCardDailyListModel.ValueEntity.ListEntity object, int position) {

        // Stripes follow the raw position passed in: position 0 gets recharge_bg, 1 gets
        // color_e7e7e7, 2 gets recharge_bg again.
        if (position % 2 == 0) {
            holder.mCardDetailList.setBackgroundColor(white);
        } else {
            holder.mCardDetailList.setBackgroundColor(grey);
        }

        holder.mCardDetailName.setText(object.getActivityDate());
        // String.valueOf makes sure the text overload of setText runs whatever the getter returns;
        // an int passed directly would be read as a string resource id.
        holder.mCardDetailNumber.setText(String.valueOf(object.getCount()));
        holder.mCardDetailCome.setText(String.valueOf(object.getAmounts()));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_detail_item, parent, false);
        MyViewHolder vh = new MyViewHolder(v, true);
        return vh;
    }

    public static class MyViewHolder extends UltimateRecyclerviewViewHolder {

        public LinearLayout mCardDetailList;
        public TextView mCardDetailName, mCardDetailNumber, mCardDetailCome;

        /**
         * isItem is true only for data rows; with false the constructor only wraps the view.
         */
        public MyViewHolder(View itemView, boolean isItem) {
            super(itemView);

            if (isItem) {
                mCardDetailList = (LinearLayout) itemView.findViewById(R.id.row);
                mCardDetailName = (TextView) itemView.findViewById(R.id.cardName);
                mCardDetailNumber = (TextView) itemView.findViewById(R.id.cardNumber);
                mCardDetailCome = (TextView) itemView.findViewById(R.id.cardCome);
            }
        }
    }
}
