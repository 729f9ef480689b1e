/*
 * Callbacks a screen implements to show, update and hide page-load progress.
 */
package com.snail.DoSimCard.ui.activity.web;

public interface IWebViewProgress {

    void showProgress();

    void setLoadingProgress(int progress);

    void hideProgress();

}
