/*
 * Paging helper that runs BasePageHelper's own handling and then passes each load event to an
 * optional LoadListener. A screen can thereby react to first load, refresh, completion and error
 * without subclassing.
 */
package com.snail.DoSimCard.ui.activity;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

/** 后面若需要扩展，在这边所暴露的接口进行继承实现即可 **/
public class CustomPageHelper extends BasePageHelper {
	protected LoadListener mLoadListener;

	public CustomPageHelper(UltimateRecyclerView recyclerView, LoadListener listener) {
		super(recyclerView);
		mLoadListener = listener;
	}

	/**
	 * Unlike the other three events, first load skips the superclass and leaves the work to the
	 * listener alone.
	 */
	@Override
	public void prepareFirstLoad() {
		if (mLoadListener != null) {
			mLoadListener.prepareFirstLoad();
		}
	}

	@Override
	public void onLoadComplete() {
		super.onLoadComplete();

		if (mLoadListener != null) {
			mLoadListener.loadComplete();
		}
	}

	@Override
	public void onLoadError() {
		super.onLoadError();

		if (mLoadListener != null) {
			mLoadListener.loadError();
		}
	}

	@Override
	public void prepareRefresh() {
		super.prepareRefresh();

		if (mLoadListener != null) {
			mLoadListener.prepareRefresh();
		}
	}

	public static interface LoadListener {

		void prepareRefresh();

		void loadComplete();

		void loadError();

		void prepareFirstLoad();
	}
}
