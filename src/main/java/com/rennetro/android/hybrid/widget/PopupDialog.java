/*
 * A Dialog built with a caller-chosen theme and no added behavior.
 */
package com.rennetro.android.hybrid.widget;

import android.app.Dialog;
import android.content.Context;

public class PopupDialog  extends Dialog{

	public PopupDialog(Context context, int theme) {
		super(context, theme);
	}
}
