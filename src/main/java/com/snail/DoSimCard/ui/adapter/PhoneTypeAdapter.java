/*
 * Shows phone-type models as rows, each with a type label and a grey or white background. The two
 * colours are read from resources once, in the constructor. The base adapter supplies each row's
 * model to onBindNormalViewHolder. Normal rows get the adapter's click listener through their
 * holder, and footer holders get none.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.activity.devicemvp.view.writesim.PhoneTypeFinalModel;
import com.tortetro.fastdev.util.ResUtil;

import java.util.List;

public class PhoneTypeAdapter extends
        BaseUltimateViewAdapter<PhoneTypeFinalModel, PhoneTypeAdapter.MyViewHolder> {

    /**
     * Cached so that binding does not look up resources for every row.
     */
    int white;
    int grey;


    public PhoneTypeAdapter(Context context, List<PhoneTypeFinalModel> list) {
        super(context, list);
        this.white = ResUtil.getResources().getColor(R.color.white);
        this.grey = ResUtil.getResources().getColor(R.color.title_background_color);
    }


    @Override
    public MyViewHolder newFooterHolder(View view) {
        // The footer holder gets a null listener, so it does not report clicks as items.
        return new MyViewHolder(view, null, false);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent) {
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.phonetype_item, parent, false);
        return new MyViewHolder(headerView, mOnListItemClickListener, true);
    }

    @Override
    public void onBindNormalViewHolder(MyViewHolder holder, PhoneTypeFinalModel phoneType, int position) {

        // Rows whose title is exactly "0" get the grey background. Both branches set a colour
        // because recycled rows would otherwise keep the previous one.
        if (phoneType.getPhonetitle().equals("0")) {
            holder.mPhoneList.setBackgroundColor(grey);
        }else {
            holder.mPhoneList.setBackgroundColor(white);
        }
        holder.mPhoneType.setText(phoneType.getPhonetype());
    }


    public static class MyViewHolder extends UltimateRecyclerViewBaseHolder {

        public RelativeLayout mPhoneList;
        public TextView mPhoneType;




        public MyViewHolder(View itemView, OnListItemClickListener l, boolean isItem) {
            super(itemView, l);
            mPhoneList = (RelativeLayout) itemView.findViewById(R.id.phonelist);
            mPhoneType = (TextView) itemView.findViewById(R.id.phone_type);
        }
    }

}
