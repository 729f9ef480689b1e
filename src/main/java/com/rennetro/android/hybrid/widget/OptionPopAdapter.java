/*
 * Turns a list of WebViewOptionItem into rows of the popup menu. Each row shows the item's title.
 * Tapping a row posts a success message with the item's callback id and action to the engine, then
 * closes the popup. The list is held by reference, so its owner changes it and calls
 * notifyDataSetChanged to refresh the rows.
 */
package com.rennetro.android.hybrid.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennetro.android.hybrid.R;
import com.rennetro.android.hybrid.engine.SHEngine;
import com.rennetro.android.hybrid.model.JsMessage;

import java.util.List;

public class OptionPopAdapter extends BaseAdapter{

	private ListPopupWindow mListPopupWindow;
	private LayoutInflater inflater;
	private SHEngine engine;
	private List<WebViewOptionItem> optionItemLists;

	public OptionPopAdapter(Context context,SHEngine engine,ListPopupWindow mListPopupWindow,List<WebViewOptionItem> optionItemLists){
		this.mListPopupWindow = mListPopupWindow;
		// Stored by reference, not copied; HeaderView adds items to and clears this same list.
		this.optionItemLists = optionItemLists;
		inflater = LayoutInflater.from(context);
		this.engine = engine;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		if(optionItemLists != null){
			return optionItemLists.size();
		}
		return 0;
	}

	@Override
	public WebViewOptionItem getItem(int position) {
		// A position past the end yields null instead of an exception.
		if(optionItemLists != null && position < optionItemLists.size()){
			return optionItemLists.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; convertView is not reused.
		View view = inflater.inflate(R.layout.option_popup_item_layout, parent,false);
		TextView textView = (TextView) view.findViewById(R.id.tv_option);
		final WebViewOptionItem item = getItem(position);
		// For a null item the row keeps its layout's default text and gets no click handler.
		if(item != null){
			textView.setText(item.mTitle);
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The callback id is paired with the action string so the receiver can tell
					// which option was picked.
					engine.addMsg(JsMessage.SuccessMessage(item.callBackId, item.mAction));
					mListPopupWindow.dismiss();
				}
			});
		}
		return view;
	}
}
