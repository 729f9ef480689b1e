/*
 * Binds rebate detail entries into a recycler list. Each row shows the phone, the amount,
 * consumption, arrears, activity, card opening time and opening account. Rows alternate between
 * two background colours by adapter position. Item holders look up their child views and receive
 * the adapter's click listener. The footer holder skips the lookups and gets a null listener.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.ActMoneyDetailInfoModel;
import com.tortetro.fastdev.util.ResUtil;

import java.util.List;

/**
 * Description :播卡返利 adapter
 */
public class ActMoneyBoleAdapter extends BaseUltimateViewAdapter<ActMoneyDetailInfoModel.ValueEntity.ListEntity
        , ActMoneyBoleAdapter.MyViewHolder> {
    /**
     * Serves both items and the footer. The isItem flag decides whether child views are looked up,
     * so footer holders keep null fields.
     */
    public static class MyViewHolder extends UltimateRecyclerViewBaseHolder {
        public LinearLayout mLineayLayout_Item;
        public TextView mTextView_BolePhone;
        public TextView mTextView_BoleTuB;
        public TextView mTextView_BoleConsume;
        public TextView mTextView_BoleArrears;
        public TextView mTextView_BoleNetIn;
        public TextView mTextView_BoleAccount;
        public TextView mTextView_BoleSendMoney;

        public MyViewHolder(View view, OnListItemClickListener onListItemClickListener, boolean isItem) {
            super(view, onListItemClickListener);
            if (isItem) {
                mLineayLayout_Item = (LinearLayout) view.findViewById(R.id.doorshop_item);
                mTextView_BolePhone = (TextView) view.findViewById(R.id.phone);
                mTextView_BoleTuB = (TextView) view.findViewById(R.id.ttBNum);
                mTextView_BoleConsume = (TextView) view.findViewById(R.id.consume);
                mTextView_BoleArrears = (TextView) view.findViewById(R.id.arrearage);
                mTextView_BoleNetIn = (TextView) view.findViewById(R.id.openCardTime);
                mTextView_BoleAccount = (TextView) view.findViewById(R.id.account);
                mTextView_BoleSendMoney = (TextView) view.findViewById(R.id.activity);
            }
        }
    }

    /**
     * Both colours are read through ResUtil each time an adapter is constructed. The field named
     * white holds recharge_bg and grey holds color_e7e7e7.
     */
    int white = ResUtil.getResources().getColor(R.color.recharge_bg);

    int grey = ResUtil.getResources().getColor(R.color.color_e7e7e7);

    public ActMoneyBoleAdapter(Context context, List<ActMoneyDetailInfoModel.ValueEntity.ListEntity> listDatas) {
        super(context, listDatas);
    }

    @Override
    public MyViewHolder newFooterHolder(View view) {
        return new MyViewHolder(view, null, false);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.bole_detail_item, parent, false);
        // Item holders receive mOnListItemClickListener as it stands at creation. The footer
        // holder is given null instead.
        MyViewHolder vh = new MyViewHolder(v, mOnListItemClickListener, true);
        return vh;
    }

    @Override
    public void onBindNormalViewHolder(MyViewHolder holder, ActMoneyDetailInfoModel.ValueEntity.ListEntity listEntity, int position) {
        // Even positions get the white field's colour and odd ones get grey. For example, position
        // 0 uses recharge_bg and position 1 uses color_e7e7e7.
        if (position % 2 == 0) {
            holder.mLineayLayout_Item.setBackgroundColor(white);
        } else {
            holder.mLineayLayout_Item.setBackgroundColor(grey);
        }
        holder.mTextView_BolePhone.setText(listEntity.getPhone());
        // String.valueOf keeps a numeric amount away from the setText(int) overload, which would
        // treat the number as a resource id.
        holder.mTextView_BoleTuB.setText(String.valueOf(listEntity.getTtBNum()));
        holder.mTextView_BoleConsume.setText(listEntity.getConsume());
        holder.mTextView_BoleArrears.setText(listEntity.getArrearage());
        holder.mTextView_BoleSendMoney.setText(listEntity.getActivity());
        holder.mTextView_BoleNetIn.setText(listEntity.getOpenCardTime());
        holder.mTextView_BoleAccount.setText(listEntity.getOpenCardAccount());
    }

}
