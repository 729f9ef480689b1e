/*
 * Shows daily game income rows in listitem_game_income: the date, the download commission and the
 * consumption commission of each entry. Rows alternate white and grey backgrounds by data index.
 * Data holders keep their root view for coloring and receive the item-click listener. Footer
 * holders skip the lookups and get a null listener.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.MyIncomeModel;

import java.util.List;

public class GameIncomeAdapter extends BaseUltimateViewAdapter<MyIncomeModel.ValueEntity.ListEntity, GameIncomeAdapter.ViewHolder> {

    /**
     * Both colors come from the list-item color resources and are resolved in the constructor.
     */
    int grey;
    int white;

    public GameIncomeAdapter(Context context, List<MyIncomeModel.ValueEntity.ListEntity> dataList) {
        super(context, dataList);
        white = context.getResources().getColor(R.color.listitem_bkg_color_white);
        grey = context.getResources().getColor(R.color.listitem_bkg_color_grey);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_game_income, parent, false);
        ViewHolder vh = new ViewHolder(v, mOnListItemClickListener, true);
        return vh;
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, null, false);
    }

    @Override
    public void onBindNormalViewHolder(ViewHolder holder, MyIncomeModel.ValueEntity.ListEntity object, int position) {

        // Unlike the sibling adapters, striping uses getDataPosition, so it follows the data
        // index: entry 0 is white and entry 1 grey, whatever adapter position they sit at.
        if (getDataPosition(position) % 2 == 0) {
            holder.mItemView.setBackgroundColor(white);
        } else holder.mItemView.setBackgroundColor(grey);

        holder.mTextView_Date.setText(object.getIncomedate());
        holder.mTextView_Download.setText(String.valueOf(object.getTdloadCommission()));
        holder.mTextView_Consume.setText(String.valueOf(object.getTconsumeCommission()));
    }

    public class ViewHolder extends UltimateRecyclerViewBaseHolder {

        private TextView mTextView_Date;
        private TextView mTextView_Download;
        private TextView mTextView_Consume;
        /**
         * The root view is kept so the background color covers the whole row.
         */
        public View mItemView;

        public ViewHolder(View itemView, OnListItemClickListener listener, boolean isItem) {
            super(itemView, listener);

            if (isItem) {
                mItemView = itemView;
                mTextView_Date = (TextView) itemView.findViewById(R.id.tv_date);
                mTextView_Download = (TextView) itemView.findViewById(R.id.tv_download);
                mTextView_Consume = (TextView) itemView.findViewById(R.id.tv_consume);
            }
        }
    }
}
