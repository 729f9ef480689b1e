/*
 * Shows three first-month expense options, marks one with a recommend image based on today's day
 * of the month, and highlights the option the user tapped. mSelectPosition holds the tapped row,
 * or -1 for none. A click updates it, rebinds all rows through notifyDataSetChanged, then reports
 * the position to the listener. The header methods UltimateViewAdapter requires are left empty.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.utils.CalendarUtils;

import java.util.List;

public class FirstMonthExpenseTypeAdapter extends UltimateViewAdapter<FirstMonthExpenseTypeAdapter.ViewHolder> {

    /**
     * Day-of-month limits: days 1 to 10 recommend row 0, days 11 to 20 row 1, and day 21 onward
     * row 2.
     */
    private static final int FULL_MONTH_DATE = 10;//10日之前
    private static final int HALF_MONTH_DATE = 20;//20日之前
    private List<String> mList;
    private Context mContext;
    /**
     * -1 matches no position, so no row is highlighted until the first tap.
     */
    private int mSelectPosition = -1;
    private OnListItemClickListener mOnListItemClickListener;

    public FirstMonthExpenseTypeAdapter(Context context, List<String> strings) {
        mContext = context;
        mList = strings;
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_first_month_expenses, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // mList must hold at least three entries, since the count is fixed at 3 and each position
        // reads from it.
        String title = mList.get(position);

        int currentDay = CalendarUtils.getCurrentDay();

        // The badge is hidden first so a recycled holder does not keep it, and then at most one
        // case shows it. On day 15, for example, row 0 fails 15 <= 10, row 1 passes 15 > 10 and 15
        // <= 20, and row 2 fails 15 > 20.
        holder.mImageRecommend.setVisibility(View.GONE);
        switch (position) {
            case 0:
                if (currentDay <= FULL_MONTH_DATE) {
                    holder.mImageRecommend.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (currentDay > FULL_MONTH_DATE && currentDay <= HALF_MONTH_DATE) {
                    holder.mImageRecommend.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (currentDay > HALF_MONTH_DATE) {
                    holder.mImageRecommend.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

        // The selected row gets the red selected background and selete_bg text color; every other
        // row gets the normal background and mini_gray text.
        if (mSelectPosition == position) {
            holder.mLayout.setBackgroundResource(R.drawable.bg_red_selected);
            holder.mTextTitle.setTextColor(mContext.getResources().getColor(R.color.selete_bg));
        } else {
            holder.mLayout.setBackgroundResource(R.drawable.bg_phone_num_select);
            holder.mTextTitle.setTextColor(mContext.getResources().getColor(R.color.mini_gray));
        }

        holder.mTextTitle.setText(title);
    }

    @Override
    public int getAdapterItemCount() {
        // Always three rows, whatever the size of mList.
        return 3;
    }

    @Override
    public long generateHeaderId(int i) {
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return null;
    }

    private void changeSelected(int position) {
        // Tapping the row that is already selected causes no refresh.
        if (position != mSelectPosition) {
            mSelectPosition = position;
            notifyDataSetChanged();
        }
    }

    public void setmOnMyItemClickListener(OnListItemClickListener listener) {
        this.mOnListItemClickListener = listener;
    }


    public class ViewHolder extends UltimateRecyclerviewViewHolder implements View.OnClickListener {
        RelativeLayout mLayout;
        TextView mTextTitle;
        ImageView mImageRecommend;

        public ViewHolder(View itemView) {
            super(itemView);
            mLayout = (RelativeLayout) itemView.findViewById(R.id.layout_expense);
            mTextTitle = (TextView) itemView.findViewById(R.id.text_title);
            mImageRecommend = (ImageView) itemView.findViewById(R.id.image_recommend);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // mSelectPosition is already updated when the listener is called. The listener is
            // called with no null check, so setmOnMyItemClickListener must be called before a tap.
            changeSelected(getLayoutPosition());

            mOnListItemClickListener.onItemClick(v, getLayoutPosition());
        }
    }
}
