/*
 * Shows the fixed recharge amounts in PRICE followed by one free-entry box, and keeps the current
 * choice in mSelectPosition. Positions below PRICE.length bind a fixed-price row that is
 * highlighted when selected and shows a tag from mList whose ttb value matches the amount; the
 * last position binds an EditText whose typed text is kept in mPrice. Clicking a fixed row or
 * typing in the box moves the selection, rebinds every row through notifyDataSetChanged and
 * informs a listener. getSelectPrice turns the selection into a string: a PRICE entry, the typed
 * text, or empty.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.TtbcfgListModel;
import com.snail.DoSimCard.utils.InputMethodUtils;

import java.util.List;

public class RemitAccountPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_NORMAL = 1;
    private static final int ITEM_EDIT = 2;


    private Context mContext;
    private List<TtbcfgListModel.ValueEntity> mList;
    private OnListItemClickListener mOnListItemClickListener;
    private OnListEditItemChangedListener mOnListEditItemChangedListener;
    /**
     * Fixed amounts as strings; they are shown as-is, compared with each entry's ttb and returned
     * by getSelectPrice.
     */
    private String[] PRICE = {"10", "20", "30", "50", "100", "300", "500"};
    /**
     * Default selection; with the default PRICE array index 3 is "50".
     * resetSelectedPositionByDefault restores the same value.
     */
    private int mSelectPosition = 3;
    /**
     * Text typed in the edit box; it is reset to "" whenever the edit row is bound while
     * unselected.
     */
    private String mPrice = "";

    public RemitAccountPriceAdapter(Context context, List<TtbcfgListModel.ValueEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * With this constructor mList stays null, so no fixed row ever shows the tag text.
     */
    public RemitAccountPriceAdapter(Context context, String[] PRICE) {
        this.mContext = context;
        this.PRICE = PRICE;
    }

    public void setOnListItemClickListener(OnListItemClickListener listener) {

        this.mOnListItemClickListener = listener;
    }

    public void setOnListEditItemChangedListener(OnListEditItemChangedListener listener) {

        this.mOnListEditItemChangedListener = listener;
    }


    /**
     * The single position equal to PRICE.length, the extra slot added by getItemCount, gets the
     * edit layout; with the default 7 prices, positions 0 to 6 are fixed rows and 7 is the edit
     * box.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < PRICE.length) {
            return ITEM_NORMAL;
        } else {
            return ITEM_EDIT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (ITEM_NORMAL == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remit_account_price, parent, false);
            holder = new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remit_account_edit_price, parent, false);
            holder = new EditViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder mHolder = (ViewHolder) holder;
            // The tag is hidden first because holders are reused, then shown only if a matching
            // entry is found below.
            mHolder.mTextViewPic.setVisibility(View.GONE);
            mHolder.mTextPrice.setText(PRICE[position]);
            if (null == mList)
                ;
            else {
                // The first entry whose ttb string equals this row's price supplies the tag text;
                // matching is exact text equality, so "50" does not match "50.0".
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getTtb().equals(PRICE[position])) {
                        mHolder.mTextViewPic.setVisibility(View.VISIBLE);
                        mHolder.mTextViewPic.setText(mList.get(i).getDesc());
                        break;
                    }
                }
            }
            // Both branches set the container state, colour and typeface, since a recycled holder
            // may carry the previous row's highlight.
            if (mSelectPosition == position) {
                mHolder.mLayoutContainer.setSelected(true);
                mHolder.mTextPrice.setTextColor(mContext.getResources().getColor(R.color.new_green));
                mHolder.mTextPrice.setTypeface(null, Typeface.BOLD);
                mHolder.mTextUnit.setTextColor(mContext.getResources().getColor(R.color.new_green));
                mHolder.mTextUnit.setTypeface(null, Typeface.BOLD);
            } else {
                mHolder.mLayoutContainer.setSelected(false);
                mHolder.mTextPrice.setTextColor(mContext.getResources().getColor(R.color.str_select_phone_num));
                mHolder.mTextPrice.setTypeface(null, Typeface.NORMAL);
                mHolder.mTextUnit.setTextColor(mContext.getResources().getColor(R.color.str_select_phone_num));
                mHolder.mTextUnit.setTypeface(null, Typeface.NORMAL);
            }
        } else if (holder instanceof EditViewHolder) {
            EditViewHolder mHolder = (EditViewHolder) holder;
            // Binding the unselected edit box clears its text and mPrice, with the text watcher
            // detached while the text is cleared.
            if (mSelectPosition == position) {
                // Rebinding the selected edit row keeps it focused, which afterTextChanged depends
                // on because it ignores changes without focus.
                mHolder.mEditPrice.requestFocus();
                mHolder.mLayoutContainer.setSelected(true);
            } else {
                mHolder.mEditPrice.removeTextChangedListener(mHolder);
                mHolder.mEditPrice.setText("");
                mHolder.mEditPrice.addTextChangedListener(mHolder);
                mPrice = "";
                mHolder.mLayoutContainer.setSelected(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return PRICE.length + 1;// 加多一个输入框
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.act_pic)
        TextView mTextViewPic;
        @BindView(R.id.layout_container)
        RelativeLayout mLayoutContainer;
        @BindView(R.id.text_price)
        TextView mTextPrice;
        @BindView(R.id.text_unit)
        TextView mTextUnit;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            InputMethodUtils.hide(v);
            // The clicked row becomes the selection before the rebind, and the rebind also clears
            // the now-unselected edit box and mPrice.
            mSelectPosition = getLayoutPosition();
            notifyDataSetChanged();
            mOnListItemClickListener.onItemClick(v, getLayoutPosition());
        }
    }

    public class EditViewHolder extends RecyclerView.ViewHolder implements TextWatcher, View.OnTouchListener {

        @BindView(R.id.edit_price)
        EditText mEditPrice;

        @BindView(R.id.layout_container)
        RelativeLayout mLayoutContainer;


        public EditViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mEditPrice.setOnTouchListener(this);
            mEditPrice.addTextChangedListener(this);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_UP reacts, and returning false lets the EditText still handle the touch
            // itself. The listener is told about the touch, but the selection moves only once text
            // changes.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                InputMethodUtils.showFast(v);
                mOnListItemClickListener.onItemClick(v, getLayoutPosition());
            }

            return false;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text equal to the stored mPrice triggers no selection change, rebind or callback.
            if (s.toString().equals(mPrice)) {
                return;
            }
            // Changes while the box lacks focus are ignored, so the edit slot is not selected by
            // them.
            if (!mEditPrice.hasFocus()) {
                return;
            }
            if (!TextUtils.isEmpty(s.toString())) {
                mPrice = s.toString();
            } else {
                mPrice = "";
            }

            // Typing, even down to an empty box, selects the edit slot so the fixed rows lose
            // their highlight; the listener then receives the new text, possibly "".
            mSelectPosition = getLayoutPosition();
            notifyDataSetChanged();

            if (mOnListEditItemChangedListener != null) {
                mOnListEditItemChangedListener.afterChanged(mEditPrice, getLayoutPosition(), mPrice);
            }

        }
    }

    public void resetSelectedPositionByDefault() {
        mSelectPosition = 3;
    }

    /**
     * Maps the selection to a price string: PRICE.length means the edit box and returns mPrice (""
     * when nothing was typed), 0 to PRICE.length-1 returns that fixed amount, e.g. 3 gives "50"
     * with the default array, and any other value gives "".
     */
    public String getSelectPrice() {

        if (mSelectPosition == PRICE.length) {
            if (mPrice == null) {
                mPrice = "";
            }
            return mPrice;
        } else if (mSelectPosition >= 0 && mSelectPosition < PRICE.length) {

            return PRICE[mSelectPosition];
        } else {
            return "";
        }

    }
}
