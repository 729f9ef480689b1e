/*
 * Wraps a PopupWindow around an inflated layout that holds one ListView. Callers reach only the
 * adapter, the item click listener and the animation style, so they fill the popup like a plain
 * list.
 */
package com.rennetro.android.hybrid.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.rennetro.android.hybrid.R;

public class ListPopupWindow  extends PopupWindow{

	private View mMenuView;
	private ListView listView;
	
	
	public ListPopupWindow(Activity context){
		super(context);
		init(context);
	}

	private void init(Activity context){
		LayoutInflater inflater = LayoutInflater.from(context);
		// Null root: the view is not attached to a parent here but set as the popup's content
		// below.
		mMenuView = inflater.inflate(R.layout.list_popup_window_layout, null);
		listView = (ListView) mMenuView.findViewById(R.id.popup_list);
		listView.setDividerHeight(0);
		this.setContentView(mMenuView);
		// Only the height is set here; the caller must set the width, as HeaderView does with
		// setWidth.
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable lets the popup take key events such as back, and the ColorDrawable with color
		// 0 gives it a non-null but fully transparent background.
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(0));
	}

	public void setAdapter(BaseAdapter adapter){
		listView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
		listView.setOnItemClickListener(onItemClickListener);
	}
	public void setAnimation(int animationStyle){
		this.setAnimationStyle(animationStyle); 
	}
}
