/*
 * Binds transfer records into the item_zifei_info layout, one row per entity, showing destination,
 * formatted amount, formatted account and creation time. onCreateViewHolder builds data holders
 * that look up their four TextViews, while newFooterHolder builds holders that skip the lookups.
 * onBindNormalViewHolder writes each entity's fields into those views.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.HuazhangModel;

import java.util.List;

public class RemitRecordAdapter extends BaseUltimateViewAdapter<HuazhangModel.ValueEntity.ListEntity, RemitRecordAdapter.ViewHolder> {

    public RemitRecordAdapter(Context context, List<HuazhangModel.ValueEntity.ListEntity> list) {
        super(context, list);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zifei_info, parent, false);
        ViewHolder holder = new ViewHolder(view, true);

        return holder;

    }


    @Override
    public void onBindNormalViewHolder(ViewHolder holder, HuazhangModel.ValueEntity.ListEntity entity, int position) {
        holder.zifei_number.setText(entity.getAccountDest());
        // Amount and account are inserted into the str_tutu and salesman format strings from the
        // adapter's context.
        holder.zifei_stracty.setText(String.format(mContext.getString(R.string.str_tutu), entity.getMoney()));
        holder.zifei_account.setText(String.format(mContext.getString(R.string.salesman), entity.getAccount()));
        holder.zifei_time.setText(entity.getCreateTime());
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        // Passing false leaves the four TextViews null, so footer holders must not go through
        // onBindNormalViewHolder.
        return new ViewHolder(view, false);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    class ViewHolder extends UltimateRecyclerviewViewHolder {

        TextView zifei_number;
        TextView zifei_stracty;
        TextView zifei_account;
        TextView zifei_time;

        /**
         * Only holders built with isLoadData true find their four TextViews, e.g. those from
         * onCreateViewHolder.
         */
        public ViewHolder(View itemView, boolean isLoadData) {
            super(itemView);
            if (isLoadData) {
                zifei_number = (TextView) itemView.findViewById(R.id.zifei_number);
                zifei_stracty = (TextView) itemView.findViewById(R.id.zifei_stracty);
                zifei_account = (TextView) itemView.findViewById(R.id.zifei_person);
                zifei_time = (TextView) itemView.findViewById(R.id.zifei_time);
            }
        }
    }


}
