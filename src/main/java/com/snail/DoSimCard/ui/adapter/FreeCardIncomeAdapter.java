/*
 * Lists free-card activities with their name and amount. onCreateViewHolder inflates freecard_item
 * and passes the inherited click listener to the holder, and newFooterHolder builds a footer
 * holder without lookups. onBindNormalViewHolder writes an entry's activity name and its amount
 * prefixed with the yuan sign.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.FreeCardStyleModel;

import java.util.List;

public class FreeCardIncomeAdapter extends BaseUltimateViewAdapter<FreeCardStyleModel.ValueEntity.ListEntity, FreeCardIncomeAdapter.MyViewHolder> {


    public FreeCardIncomeAdapter(Context context, List<FreeCardStyleModel.ValueEntity.ListEntity> data) {
        super(context, data);
    }

    @Override
    public void onBindNormalViewHolder(MyViewHolder holder, FreeCardStyleModel.ValueEntity.ListEntity mydataList, int position) {
        holder.mFreeCardName.setText(mydataList.getActivityName());
        // The amount is appended after the ¥ sign as-is, with no number formatting, so its text
        // form depends on the value getAmounts returns.
        holder.mFreeCardMoney.setText("¥" + mydataList.getAmounts());

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.freecard_item, parent, false);
        return new MyViewHolder(v, mOnListItemClickListener, true);
    }

    @Override
    public MyViewHolder newFooterHolder(View view) {
        // Passing isContentView false leaves the footer's views unset.
        return new MyViewHolder(view, null, false);
    }


    public static class MyViewHolder extends UltimateRecyclerViewBaseHolder {

        private RelativeLayout mFreeCardList;
        private TextView mFreeCardName, mFreeCardMoney;

        public MyViewHolder(View itemView, OnListItemClickListener listener, boolean isContentView) {
            super(itemView, listener);
            // Child views are looked up only for content rows.
            if (isContentView) {
                mFreeCardList = (RelativeLayout) itemView.findViewById(R.id.freecard);
                mFreeCardName = (TextView) itemView.findViewById(R.id.freecard_time);
                mFreeCardMoney = (TextView) itemView.findViewById(R.id.freecard_money);
            }


        }
    }
}
