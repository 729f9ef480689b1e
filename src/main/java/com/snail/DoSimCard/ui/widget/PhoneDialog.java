/*
 * Wraps an AlertDialog that is shown as soon as it is constructed, with the phone_dialog layout
 * centred in its window and dismissed by a tap outside it. Callers attach click handlers to the
 * call and feedback entries, and the close icon does nothing until setFinish is called.
 */
package com.snail.DoSimCard.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.snail.DoSimCard.R;

public class PhoneDialog {

	private TextView phoneCall,feed_back;
	private ImageView finish;
	private AlertDialog dialog;

	public PhoneDialog(Context context) {
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
		// The layout is set after show so it replaces the content AlertDialog installs when first
		// shown, and the findViewById lookups below depend on it being in place.
		window.setContentView(R.layout.phone_dialog);
		dialog.setCanceledOnTouchOutside(true); // 外部点击取消
		// 对window内部的控件赋值
		phoneCall = (TextView) window.findViewById(R.id.phone_call);
		feed_back = (TextView) window.findViewById(R.id.feed_back);
		finish = (ImageView) window.findViewById(R.id.finish);
	}


	public void setPhoneCallOnClickListener(OnClickListener listener) {
		phoneCall.setOnClickListener(listener);
	}


	public void setFeedBackOnClickListener(OnClickListener listener) {
		feed_back.setOnClickListener(listener);
	}


	public void setFinish() {
		finish.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}


	public void dismiss() {
		dialog.dismiss();
	}
}
