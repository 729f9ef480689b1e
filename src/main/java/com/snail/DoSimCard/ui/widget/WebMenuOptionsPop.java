/*
 * Shows a drop-down menu of web menu options under an anchor view and turns a tap into an event.
 * show inflates the popup layout from the anchor's Activity, makes the popup focusable and
 * outside-touchable with a translucent rounded background, binds the options through
 * WebMenuOptionsAdapter and anchors it below the view. The adapter holds the popup, so each row's
 * click posts a WebMenuOptionClickEvent carrying that option's action on the default EventBus and
 * then dismisses the popup.
 */
package com.snail.DoSimCard.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.WebMenuConfig;
import com.snail.DoSimCard.event.WebMenuOptionClickEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WebMenuOptionsPop extends PopupWindow {


    public WebMenuOptionsPop(Context context) {
        super(context);
    }

    public WebMenuOptionsPop(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * The anchor's context must be an Activity, because both inflaters come from a cast to
     * Activity.
     */
    public static void show(View view, List<WebMenuConfig.OptionsEntity> list) {


        View layout = ((Activity) view.getContext()).getLayoutInflater().inflate(R.layout.pop_menu_dropdown, null);
        // WRAP_CONTENT in both directions sizes the popup to its list content.
        final WebMenuOptionsPop popupWindow = new WebMenuOptionsPop(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置PopupWindow的背景

        popupWindow.setBackgroundDrawable(view.getContext().getResources().getDrawable(R.drawable.shape_round_rect_translucent));
        // 设置PopupWindow可获得焦点
        popupWindow.setFocusable(true);

        // 设置PopupWindow是否能响应外部点击事件
        popupWindow.setOutsideTouchable(true);

        ListView listView = (ListView) layout.findViewById(R.id.list);
        // The popup is passed in so that a row click can close it.
        WebMenuOptionsAdapter adapter = new WebMenuOptionsAdapter(((Activity) view.getContext()).getLayoutInflater(), list, popupWindow);
        listView.setAdapter(adapter);

        // 在view下方显示PopupWindow
        popupWindow.showAsDropDown(view);

    }

    public static class WebMenuOptionsAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<WebMenuConfig.OptionsEntity> optionList;
        private PopupWindow mPopupWindow;

        public WebMenuOptionsAdapter(LayoutInflater mInflater, List<WebMenuConfig.OptionsEntity> optionList, PopupWindow mPopupWindow) {
            this.optionList = optionList;
            this.mInflater = mInflater;
            this.mPopupWindow = mPopupWindow;
        }

        @Override
        public int getCount() {
            return optionList.size();
        }

        @Override
        public Object getItem(int position) {
            return optionList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is just the row position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, and any recycled convertView passed in is
            // replaced.
            convertView = mInflater.inflate(R.layout.web_menu_dropdown_item, null);
            // The row layout must contain a TextView with android.R.id.text1.
            TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            textView.setText(optionList.get(position).getTitle());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action is looked up when the row is clicked, using the position captured
                    // for this row.
                    String action = optionList.get(position).getAction();
                    EventBus.getDefault().post(new WebMenuOptionClickEvent(action));
                    // Dismissing after posting means one tap both dispatches the action and closes
                    // the menu.
                    mPopupWindow.dismiss();
                }

            });
            return convertView;
        }
    }

}
