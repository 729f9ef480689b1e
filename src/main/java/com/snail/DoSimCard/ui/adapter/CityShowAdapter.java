/*
 * Backs a ListView of cities grouped by index letter. Each row shows a city name, plus a catalog
 * letter and divider only when its letter differs from the row before. Groups therefore come out
 * right only if entries with the same letter are next to each other. setList swaps the data and
 * triggers a redraw, and a null list shows no rows. Taps on a row's content area report the view
 * and that row's CityIndex to the select listener, if one is set.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.CityIndex;

import java.util.List;

public class CityShowAdapter extends BaseAdapter {
    private List<CityIndex> list;
    private Context context;
    private OnCitySelectListener onCitySelectListener;

    public void setOnCitySelectListener(OnCitySelectListener onCitySelectListener) {
        this.onCitySelectListener = onCitySelectListener;
    }

    /**
     * Replaces the reference without copying and asks the ListView to redraw from it.
     */
    public void setList(List<CityIndex> list) {
        this.list =list;
        notifyDataSetChanged();
    }

    public CityShowAdapter(Context context, List<CityIndex> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is not asked for any position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated and its views looked up only once. The holder is kept in the
        // view's tag, and a recycled convertView takes it back from there.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.city_show_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.catalog = (TextView) convertView.findViewById(R.id.catalogTv);
            holder.divide1 = convertView.findViewById(R.id.divide1);
            holder.content = (LinearLayout) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else{
            holder = (ViewHolder) convertView.getTag();
        }


        String sindex =list.get(position).getAlpha();
        // Position 0 always shows its letter; later rows show it only on a change. For alphas A,
        // A, B, headers appear at rows 0 and 2, and row 1 hides both the catalog and the divider.
        // Every branch sets visibility explicitly because views are recycled.
        if (position == 0) {
            holder.catalog.setVisibility(View.VISIBLE);
            holder.divide1.setVisibility(View.VISIBLE);

            holder.catalog.setText(sindex);
        } else {
            String preLetter = list.get(position-1).getAlpha();
            if (sindex.equals(preLetter)) {
                holder.catalog.setVisibility(View.GONE);
                holder.divide1.setVisibility(View.GONE);
            } else {
                holder.catalog.setVisibility(View.VISIBLE);
                holder.divide1.setVisibility(View.VISIBLE);
                holder.catalog.setText(sindex);
            }
        }
        holder.title.setText(list.get(position).getsName());
        // A fresh listener is attached on each bind so that it captures this row's position. The
        // entry is read from the list when the tap happens.
        holder.content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The null check lets rows be tapped before any listener has been set.
                if (onCitySelectListener!=null) {
                    onCitySelectListener.OnCitySelect(v, list.get(position));
                }

            }
        });


        return convertView;
    }

    /**
     * Caches the row's child views so they are looked up only when a row is first inflated.
     */
    public final class ViewHolder {
        public TextView title,catalog;
        public LinearLayout content;
        public View divide1;
    }

    //把监听回调出去
    public interface OnCitySelectListener {
        /**
         * Receives the tapped content view and the CityIndex shown in that row.
         */
        void OnCitySelect(View view, CityIndex cityIndex);
    }

}
