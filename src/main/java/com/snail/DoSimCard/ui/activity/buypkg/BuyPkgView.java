/*
 * Callbacks through which BuyPkgPresenter reports each request's outcome, beyond BaseView's
 * progress display.
 */
package com.snail.DoSimCard.ui.activity.buypkg;

import com.snail.DoSimCard.ui.BaseView;

/**
 * 套餐订服务器回调
 */
public interface BuyPkgView extends BaseView {
    void onSendMsgSucess();

    void onBuyPkgSucess();

    void onOrderMonthySucess();

    void onBuyPkyFailure();

    void onValidateCodeError();
}
