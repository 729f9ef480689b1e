/*
 * Shows a list of names in a full-width popup anchored under a view, highlights the name the
 * caller marks as selected, and reports a tap through SelectCallback before closing. The
 * constructor inflates the layout and binds the ListView with ButterKnife, then NameAdapter
 * renders rows straight from the names array. The showAsDropDown overload that takes a name stores
 * it before showing, so the adapter compares each row against it as the rows are built.
 */
package com.snail.DoSimCard.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.utils.PixelFormat;

public class NamesHistoryPop extends PopupWindow {

    private Context mContext;
    private String[] mNames;

    private SelectCallback mSelectCallback;
    private String mSelectName;

    @BindView(R.id.list)
    ListView mListView;

    public NamesHistoryPop(Context context, String[] names, SelectCallback selectCallback) {
        super(context);
        this.mNames = names;
        this.mContext = context;
        this.mSelectCallback = selectCallback;
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_names_hostroy, null, false);
        // bind must run after inflating and before mListView is used, because it fills that field
        // from the inflated view.
        ButterKnife.bind(this, contentView);
        mListView.setAdapter(new NameAdapter());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mSelectCallback != null) {
                    // position indexes mNames directly because the adapter maps row n to
                    // mNames[n]; the popup closes after every tap, whether or not a callback was
                    // given.
                    mSelectCallback.onSelect(mNames[position], position);
                }
                dismiss();
            }
        });

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(PixelFormat.formatDipToPx(mContext, 122));
        // A colour value of 0 gives a transparent background.
        setBackgroundDrawable(new ColorDrawable(0));
        setContentView(contentView);
        setOutsideTouchable(false);
        setFocusable(true);

    }

    public void showAsDropDown(View parent, String selectName) {
        // Stores selectName before showing so the rows built on display pick up the highlight; the
        // popup opens one pixel below the anchor's bottom-left corner.
        mSelectName = selectName;
        showAsDropDown(parent, 0, 1);
    }

    private class NameAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mNames.length;
        }

        @Override
        public Object getItem(int position) {
            return mNames[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled through the ViewHolder tag, so the background is set in both
            // branches below; otherwise a reused row could keep the highlight of the name it
            // showed before.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.name_list_item, null);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvName.setText(mNames[position]);
            if (mNames[position].equals(mSelectName)) {
                holder.tvName.setBackgroundResource(R.color.bg_grey);
            } else {
                holder.tvName.setBackgroundResource(R.drawable.slt_list_item_bkg);
            }

            AbsListView.LayoutParams lp;
            // Each row's height is set from 40 via PixelFormat.formatDipToPx on every bind,
            // recycled or not.
            lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PixelFormat.formatDipToPx(mContext,
                    40));
            holder.tvName.setLayoutParams(lp);
            return convertView;
        }

        public class ViewHolder {
            TextView tvName;
        }
    }


    public interface SelectCallback {
        void onSelect(String name, int position);
    }


}
