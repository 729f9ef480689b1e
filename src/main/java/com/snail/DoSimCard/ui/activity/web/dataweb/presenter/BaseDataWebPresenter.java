/*
 * Base for presenters that fetch one piece of text and show it as HTML in the data web screen.
 * loadData shows the loading state, then calls the subclass's onLoadData. The subclass calls
 * loadComplete when its request ends, which hides the loading state and then calls onLoadComplete.
 * The loading helper is optional and is set after construction. producePresenter chooses the
 * subclass from an action string.
 */
package com.snail.DoSimCard.ui.activity.web.dataweb.presenter;

import android.text.TextUtils;

import com.snail.DoSimCard.ui.activity.web.dataweb.view.DataWebLoadingHelper;
import com.snail.DoSimCard.ui.activity.web.dataweb.view.IDataWebView;
import com.snail.DoSimCard.utils.HtmlUtils;

public abstract class BaseDataWebPresenter {

    /**
     * The action strings that producePresenter recognises.
     */
    public static class DataWebActionType {
        public static final String NOTICE = "notice";
        public static final String MESSAGE = "message";
        public static final String B2B = "b2b";
    }

    /**
     * May stay null, in which case startLoading and endLoading do nothing.
     */
    protected DataWebLoadingHelper mLoadingHelper;

    protected IDataWebView mView;

    public BaseDataWebPresenter(IDataWebView view) {
        this.mView = view;
    }

    public void setLoadingHelper(DataWebLoadingHelper loadingHelper) {
        mLoadingHelper = loadingHelper;
    }

    public void loadData() {
        startLoading();
        onLoadData();
    }

    public abstract void onLoadData();

    public void loadComplete() {
        endLoading();
        onLoadComplete();
    }

    public abstract void onLoadComplete();

    public void startLoading() {
        if (mLoadingHelper != null) {
            mLoadingHelper.startLoading();
        }
    }

    public void endLoading() {
        if (mLoadingHelper != null) {
            mLoadingHelper.endLoading();
        }
    }

    public String formatHtml(String data) {
        // A null or empty input is replaced with "" before wrapping, so the HTML helper is not
        // given null from here.
        data = TextUtils.isEmpty(data) ? "" : data;

        return HtmlUtils.formatHtmlForBody(data);
    }

    /**
     * Returns null for any action other than the three known ones. A null action throws
     * NullPointerException at the first equals call.
     */
    public static BaseDataWebPresenter producePresenter(IDataWebView view, String action) {
        BaseDataWebPresenter presenter = null;
        if (action.equals(DataWebActionType.NOTICE)) {
            presenter = new NoticeDataWebPresenter(view);
        } else if (action.equals(DataWebActionType.MESSAGE)) {
            presenter = new MessageDataWebPresenter(view);
        } else if (action.equals(DataWebActionType.B2B)) {
            presenter = new B2bDataWebPresenter(view);
        }
        return presenter;
    }
}
