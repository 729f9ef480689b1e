/*
 * Shows one row per goods entry of a shop's day income in a list driven by
 * BaseUltimateViewAdapter. onCreateViewHolder inflates shop_detail_item and looks up the row's
 * views, and onBindNormalViewHolder stripes the row background and fills the name, per-item
 * amount, count and total commission. Footer holders reuse the same holder class but skip the view
 * lookup, so their view fields stay null and they are not meant for onBindNormalViewHolder.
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
import com.snail.DoSimCard.bean.fsreponse.ShopDetailModel;
import com.tortetro.fastdev.util.ResUtil;

import java.util.List;

public class StoreDayIncomeAdapter extends BaseUltimateViewAdapter<ShopDetailModel.ValueEntity.ListEntity, StoreDayIncomeAdapter.MyViewHolder> {
    /**
     * Both colours are read from resources once for each adapter instance, not on every bind.
     */
    int white = ResUtil.getResources().getColor(R.color.recharge_bg);
    int grey = ResUtil.getResources().getColor(R.color.color_e7e7e7);

    public StoreDayIncomeAdapter(Context context, List<ShopDetailModel.ValueEntity.ListEntity> data) {
        super(context, data);
    }

    @Override
    public void onBindNormalViewHolder(MyViewHolder holder, ShopDetailModel.ValueEntity.ListEntity bean, int position) {
          // The parity check uses the position argument as given: positions 0 and 2 get the
          // recharge_bg colour, and positions 1 and 3 get the grey one.
          if(position % 2 == 0) {
            holder.mShopDetailList.setBackgroundColor(white);
        }else {
            holder.mShopDetailList.setBackgroundColor(grey);
         }
        // The amount column is the commission divided by the count in double arithmetic, so 12.0
        // over 4 shows "3.0". A count of 0 gives Infinity, or NaN when the commission is also 0,
        // and does not throw.
        double goodsCommission = bean.getGoodsCommission();
        int goodsCount = bean.getGoodsCount();
        holder.mShopDetailName.setText(bean.getGoodName());
        holder.mShopDetailPay.setText(String.valueOf(goodsCommission / goodsCount));
        holder.mShopDetailNumber.setText(String.valueOf(goodsCount));
        holder.mShopDetailCome.setText(String.valueOf(goodsCommission));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_detail_item, parent, false);
        MyViewHolder vh = new MyViewHolder(view, true);
        return vh;
    }

    public static class MyViewHolder extends UltimateRecyclerviewViewHolder {
        public TextView mShopDetailNumber;
        public TextView mShopDetailName;
        public TextView mShopDetailPay;
        public TextView mShopDetailCome;
        public LinearLayout mShopDetailList;
        /**
         * When b is false no views are looked up. This is how newFooterHolder builds a footer
         * holder without touching the footer's children.
         */
        public MyViewHolder(View view, boolean b) {
                super(view);
            if (b) {
                mShopDetailList = (LinearLayout) view.findViewById(R.id.row);
                mShopDetailName = (TextView) view.findViewById(R.id.shopName);
                mShopDetailPay = (TextView) view.findViewById(R.id.shopPay);
                mShopDetailNumber = (TextView) view.findViewById(R.id.shopNumber);
                mShopDetailCome = (TextView) view.findViewById(R.id.shopCome);
                }
            }
        }

    @Override
    public MyViewHolder newFooterHolder(View view) {
            return new MyViewHolder(view, false);
        }
}
