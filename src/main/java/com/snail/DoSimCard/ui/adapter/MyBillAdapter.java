/*
 * Binds bill entries into bill_list_item rows, showing the creation day, the order amount and a
 * success or failure label. One date formatter is kept on the adapter and reused across binds.
 * Footer holders skip the view lookups.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.BillModel;
import com.tortetro.fastdev.util.ResUtil;

import java.text.SimpleDateFormat;
import java.util.List;

public class MyBillAdapter extends BaseUltimateViewAdapter<BillModel.ValueEntity.ListEntity, MyBillAdapter.MyViewHolder> {

    /**
     * Two-digit month and two-digit day with literal characters after each; the year and time are
     * dropped.
     */
    private SimpleDateFormat mBartDateFormat = new SimpleDateFormat("MM月dd日");

    public MyBillAdapter(Context context, List<BillModel.ValueEntity.ListEntity> dataset) {
        super(context, dataset);

    }

    @Override
    public MyBillAdapter.MyViewHolder newFooterHolder(View v) {
        return new MyBillAdapter.MyViewHolder(v, false);
    }

    @Override
    public MyBillAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_list_item, parent, false);
        MyBillAdapter.MyViewHolder vh = new MyBillAdapter.MyViewHolder(v, true);
        return vh;
    }

    @Override
    public void onBindNormalViewHolder(MyBillAdapter.MyViewHolder holder, final BillModel.ValueEntity.ListEntity dataItem, int position) {
        long time = dataItem.getCreateTime();
        // createTime is epoch milliseconds, autoboxed to a Long that DateFormat formats as a
        // Number.
        String data = mBartDateFormat.format(time);
        holder.mBillDate.setText(data);
        // The amount is shown exactly as String.valueOf renders it; no currency or rounding is
        // applied here.
        String money = String.valueOf(dataItem.getOrderCash());
        holder.mBillMoney.setText(money);
        // Type "1" shows the bill_ok string, and every other value, including unexpected ones,
        // shows bill_fail.
        if (dataItem.getType().equals("1")) {
            holder.mBillState.setText(ResUtil.getString(R.string.bill_ok));
        } else {
            holder.mBillState.setText(ResUtil.getString(R.string.bill_fail));
        }

        holder.mBillList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Holds the row container and its three text views; the fields are null for footer holders.
     */
    public static class MyViewHolder extends UltimateRecyclerviewViewHolder {
        public RelativeLayout mBillList;
        public TextView mBillDate;
        public TextView mBillMoney;
        public TextView mBillState;

        public MyViewHolder(View v, boolean isItem) {
            super(v);
            if (isItem) {
                mBillList = (RelativeLayout) v.findViewById(R.id.bill);
                mBillDate = (TextView) v.findViewById(R.id.bill_date);
                mBillMoney = (TextView) v.findViewById(R.id.bill_money);
                mBillState = (TextView) v.findViewById(R.id.bill_state);


            }
        }
    }
}
