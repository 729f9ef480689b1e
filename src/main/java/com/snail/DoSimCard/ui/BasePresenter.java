package com.snail.DoSimCard.ui;

/**
 * Presenter contract: attachView binds a BaseView, detachView releases it.
 */
public interface BasePresenter {
    /**
     * 绑定View
     *
     * @param view view
     */
    void attachView(BaseView view);

    /**
     * 取消View绑定
     */
    void detachView();

}
