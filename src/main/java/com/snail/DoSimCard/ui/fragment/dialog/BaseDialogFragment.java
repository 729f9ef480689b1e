/*
 * A dialog base that tags itself with its class name, shows and dismisses even after state is
 * saved, and cancels tagged queued requests when its view is destroyed.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.snail.DoSimCard.utils.Logger;
import com.tortetro.fastdev.FastDevApplication;

/**
 * DialogFragment base
 */

public class BaseDialogFragment extends DialogFragment {

	protected String TAG;

	protected void setTAG() {
		TAG = getClass().getName();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTAG();
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// Skips when already added, so repeated show calls on one instance add it only once.
		if(!isAdded()){
			try {
				FragmentTransaction transaction = manager.beginTransaction();
				transaction.add(this, tag);
				// Committing with state loss avoids the exception a plain commit throws after
				// state is saved. Any other failure is logged and the dialog just does not appear.
				transaction.commitAllowingStateLoss();
			} catch (Exception e) {
				Logger.e("BaseDialogFragment", "exception", e);
			}
		}
	}

	@Override
	public void dismiss() {
		dismissAllowingStateLoss();
	}

	@Override
	public void onDestroyView() {
		// TAG was set in onCreate, which runs before onDestroyView.
		FastDevApplication.getRequestQueue().cancelAll(TAG);
		super.onDestroyView();
	}
}
