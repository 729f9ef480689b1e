/*
 * Binds card-detail entries into card_detail_item rows as a striped table of activity name, count
 * and amount. The two stripe colours are resolved once when the adapter is created, then applied
 * by row parity on each bind.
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
import com.snail.DoSimCard.bean.fsreponse.FreeCardDetailModel;
import com.tortetro.fastdev.util.ResUtil;

import java.util.List;

public class MyCardDetailAdapter extends BaseUltimateViewAdapter<FreeCardDetailModel.ValueEntity.ListEntity, MyCardDetailAdapter.MyViewHolder> {

    /**
     * Both colours are resolved through ResUtil while the adapter is constructed, not on each
     * bind.
     */
    int white = ResUtil.getResources().getColor(R.color.recharge_bg);
    int grey = ResUtil.getResources().getColor(R.color.color_e7e7e7);


    public MyCardDetailAdapter(Context context, List<FreeCardDetailModel.ValueEntity.ListEntity> dataset) {
        super(context, dataset);

    }

    @Override
    public MyViewHolder newFooterHolder(View v) {
        return new MyViewHolder(v, false);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_detail_item, parent, false);
        MyViewHolder vh = new MyViewHolder(v, true);
        return vh;
    }

    @Override
    public void onBindNormalViewHolder(MyViewHolder holder, final FreeCardDetailModel.ValueEntity.ListEntity dataItem, int position) {
        // Even positions get recharge_bg and odd positions get color_e7e7e7, so positions 0 and 2
        // share one colour and 1 and 3 the other. Both branches set a colour, so a recycled row
        // never keeps a stale stripe.
        if (position % 2 == 0) {
            holder.mCardDetailList.setBackgroundColor(white);
        } else {

            holder.mCardDetailList.setBackgroundColor(grey);
        }

        holder.mCardDetailName.setText(dataItem.getActivityName());
        // Count and amount are converted with String.valueOf and shown unformatted.
        holder.mCardDetailNumber.setText(String.valueOf(dataItem.getCount()));
        holder.mCardDetailCome.setText(String.valueOf(dataItem.getAmounts()));
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter. The fields stay null for footer
     * holders.
     */
    public class MyViewHolder extends UltimateRecyclerviewViewHolder {
        public LinearLayout mCardDetailList;
        public TextView mCardDetailName;
        public TextView mCardDetailNumber;
        public TextView mCardDetailCome;

        public MyViewHolder(View v, boolean isItem) {
            super(v);
            if (isItem) {
                mCardDetailList = (LinearLayout) v.findViewById(R.id.row);
                mCardDetailName = (TextView) v.findViewById(R.id.cardName);
                mCardDetailNumber = (TextView) v.findViewById(R.id.cardNumber);
                mCardDetailCome = (TextView) v.findViewById(R.id.cardCome);
            }
        }


    }
}
