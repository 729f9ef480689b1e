/*
 * Base for cashier screens: onCreate picks a translucent or opaque window background from
 * DataCache's pageStyle, inflates the layout a subclass returns from getLayoutResId, then calls
 * the initToolbar hook, so the subclass's views already exist when that hook runs.
 */
package com.cyrorel.cashier;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.utils.ResUtil;

public abstract class BaseBillingActivity extends FragmentActivity {

	protected BaseBillingActivity context;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(DataCache.getInstance().pageStyle == 1){
			getWindow().setBackgroundDrawableResource(ResUtil.getResId("sc_bg_Translucent_color","color"));
		}else{
			getWindow().setBackgroundDrawableResource(ResUtil.getResId("sc_layout_background_color","color"));
		}
		// Assigned before setContentView, so getContext already returns this activity inside
		// getLayoutResId and initToolbar.
		context = this;
		setContentView(getLayoutResId());
		initToolbar();
	}
	
	protected void initToolbar(){}
	
	protected abstract int getLayoutResId();

	public Context getContext() {
		return context;
	}
}
