/*
 * Shows DvlpFormItem entries as rows with an optional section heading, a time text, a user phone,
 * a call flag and an agent number. Content holders come from item_row_dvlp with their views bound,
 * footer holders are built without lookups, and onBindNormalViewHolder fills one row per item.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.DvlpFormItem;

import java.util.List;

public class DvlpAdapter extends BaseUltimateViewAdapter<DvlpFormItem, DvlpAdapter.ViewHolder> {

    private static final String TAG = "DvlpAdapter";

    public DvlpAdapter(Context context, List<DvlpFormItem> data) {
        super(context, data);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        // Passing false skips the view lookups, so a footer holder's text fields stay null.
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_row_dvlp, parent, false);
        return new ViewHolder(v, true);
    }

    @Override
    public void onBindNormalViewHolder(ViewHolder holder, DvlpFormItem formItem, int position) {
        // The section heading is shown only on items flagged as sections. Otherwise it is hidden
        // with GONE so it takes no space; its text is set either way.
        if (formItem.isSection()) {
            holder.tv_section.setVisibility(View.VISIBLE);
        } else {
            holder.tv_section.setVisibility(View.GONE);
        }
        holder.tv_section.setText(formItem.getSection());

        holder.tv_time.setText(formItem.getText());
        holder.tv_phone.setText(formItem.getValue().getUserPhone());
        // A call flag of "0" shows 是, and any other value, null included, shows 否. The constant
        // comes first, so a null flag does not throw.
        holder.tv_call.setText("0".equals(formItem.getValue().getCallFlag()) ? "是" : "否");
        holder.tv_account.setText(formItem.getValue().getAgentNo());


    }


    public static class ViewHolder extends UltimateRecyclerviewViewHolder {

        TextView tv_section;

        View row;

        TextView tv_time;

        TextView tv_phone;

        TextView tv_account;

        TextView tv_call;

        public ViewHolder(View itemView, boolean bindViews) {
            super(itemView);
            // Lookups run only when bindViews is true.
            if (bindViews) {
                tv_section = (TextView) itemView.findViewById(R.id.tv_section);
                row = itemView.findViewById(R.id.row);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
                tv_account = (TextView) itemView.findViewById(R.id.tv_account);
                tv_call = (TextView) itemView.findViewById(R.id.tv_call);

            }

        }
    }
}
