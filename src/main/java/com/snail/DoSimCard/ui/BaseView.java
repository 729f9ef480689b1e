package com.snail.DoSimCard.ui;

/**
 * View contract a presenter drives to show or hide a loading dialog.
 */
public interface BaseView {

    /**
     * 显示loading对话框
     *
     * @param resId 描述资源
     */
    void showProgress(int resId);

    /**
     * 取消loading对话框
     */
    void dismissProgress();

}
