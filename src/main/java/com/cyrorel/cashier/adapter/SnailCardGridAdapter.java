/*
 * Adapts a list of MobileCardParams to grid cells that show the card name, with a background
 * marking whether that card is selected. Cells are recycled through a ViewHolder kept in the view
 * tag, so the text and background are reset on every call.
 */
package com.cyrorel.cashier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrorel.cashier.data.MobileCardParams;
import com.cyrorel.cashier.utils.CommonUtil;
import com.cyrorel.utils.ResUtil;

import java.util.ArrayList;

/**
 * 点卡列表Adapter
 */
public class SnailCardGridAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference. Selection is read from getCheck() on each draw, so changing a card's flag
     * and refreshing the adapter updates its background.
     */
    private ArrayList<MobileCardParams> cardList;

    public static class ViewHolder {
        public RelativeLayout cardRl;
        public TextView cardTv;
    }

    public SnailCardGridAdapter(Context context, ArrayList<MobileCardParams> cardList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.cardList = cardList;
    }

    @Override
    public int getCount() {
        return cardList.size();
    }

    @Override
    public Object getItem(int position) {
        return cardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The cell is inflated and its two child views cached only when no recycled view is passed
        // in.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(ResUtil.getLayoutId("snailcashier_item_card_snail"), null);
            viewHolder.cardRl = (RelativeLayout) convertView.findViewById(ResUtil.getViewId("cyrorel_card_snail_rl"));
            viewHolder.cardTv = (TextView) convertView.findViewById(ResUtil.getViewId("cyrorel_card_snail_tv"));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 设置数据
        MobileCardParams params = cardList.get(position);
        viewHolder.cardTv.setText(params.getCardName());
        // 判断是否选中
        if (params.getCheck()) {
            // The background is set in both branches so a reused cell does not keep the previous
            // card's selected look. It is applied to the text view, not to the RelativeLayout held
            // in cardRl.
            CommonUtil.setImageViewBackground(viewHolder.cardTv, ResUtil.getDrawableId("cyrorel_pay_select"));
        } else {
            CommonUtil.setImageViewBackground(viewHolder.cardTv, ResUtil.getDrawableId("cyrorel_pay_normal"));
        }
        return convertView;
    }

}
