/*
 * Drives a frame animation inside a loading layout. The layout must contain an ImageView with id
 * imageViewLoading whose drawable is an AnimationDrawable.
 */
package com.snail.DoSimCard.ui.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.snail.DoSimCard.R;

public class LoadingHelper {
	protected ViewGroup mLoadingLayout;
	protected ImageView mImageView_Loading;
	protected AnimationDrawable mLoadingDrawable;

	public LoadingHelper(ViewGroup loadingLayout) {
		mLoadingLayout = loadingLayout;
		mImageView_Loading = (ImageView) mLoadingLayout.findViewById(R.id.imageViewLoading);
		mLoadingDrawable = (AnimationDrawable) mImageView_Loading.getDrawable();
	}

	public void startLoading() {
		// start the animation once the layout has been attached
		mLoadingLayout.post(new Runnable() {

			@Override
			public void run() {
				mLoadingDrawable.start();
			}
		});
	}

	/**
	 * Stops right away, unlike startLoading; a start still waiting in the layout's queue runs
	 * after this call.
	 */
	public void endLoading() {
		mLoadingDrawable.stop();
	}

}
