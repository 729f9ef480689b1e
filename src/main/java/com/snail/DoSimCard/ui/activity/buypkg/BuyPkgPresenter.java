/*
 * Drives the three server requests of the package-purchase screen: sending an SMS validation code,
 * subscribing or unsubscribing a monthly flow package, and buying a package. Each reply becomes
 * calls on the attached BuyPkgView. Each public request method shows a progress message on the
 * view, then passes the request to FSNetTask with a new object of one of the three inner response
 * classes. Those classes share the outer mView field, and every callback first dismisses the
 * progress, then reports success to the view or shows a toast. attachView must run before any
 * request method, because those methods use mView without a null check.
 */
package com.snail.DoSimCard.ui.activity.buypkg;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.BuyPackagesModel;
import com.snail.DoSimCard.bean.fsreponse.DataModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.BasePresenter;
import com.snail.DoSimCard.ui.BaseView;
import com.snail.DoSimCard.utils.ToastUtils;

/**
 * 订购套餐
 */
public class BuyPkgPresenter implements BasePresenter {

    /**
     * Set by attachView and cleared by detachView. Every response callback returns early when it is
     * null, so a reply that arrives after detach is ignored.
     */
    private BuyPkgView mView;

    @Override
    public void attachView(BaseView baseView) {
        // The cast means only a BuyPkgView can be attached; any other BaseView throws
        // ClassCastException here.
        mView = (BuyPkgView) baseView;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * The reply arrives later in SendMsgValidateCodeResponse, and only a success there reaches the
     * view through onSendMsgSucess.
     */
    public void sendMsgValidateCode(String phone, String packageId) {
        mView.showProgress(R.string.str_send_msg_validate_code_now);
        FSNetTask.buyPkgSendMsgValidateCode(phone, packageId, new SendMsgValidateCodeResponse());
    }

    public void orderFlowMonthly(boolean isUnsubscribe, String phoneNum, String remindMobile,
                                 String autoSubscribeTag, String packageId, String productCode,
                                 String remind, String autoSubscribeDay) {
        // isUnsubscribe is not sent with the request; it only picks the progress text. The same
        // FSNetTask call serves both directions.
        if (isUnsubscribe) {
            mView.showProgress(R.string.str_now_unsubscribe);
        } else {
            mView.showProgress(R.string.str_now_buy_packges);
        }
        FSNetTask.buyPkgMonthSubscribeAndUnsubscribe(phoneNum, remindMobile, autoSubscribeTag,
                packageId, productCode, remind, autoSubscribeDay, new OrderFlowMonthlyResponse());
    }

    public void buyPackage(String phoneNum, String packageId, String remindMobile, int subFeeModel,
                           double handlingCharge, String payDeadline, String productCode) {
        // Same pattern as the other requests: progress first, then the outcome is handled in
        // BuyPackagesResponse.
        mView.showProgress(R.string.str_now_buy_packges);
        FSNetTask.buyPackages(phoneNum, packageId, remindMobile, subFeeModel, handlingCharge,
                payDeadline, productCode, new BuyPackagesResponse());
    }

    private class SendMsgValidateCodeResponse implements IFSResponse<DataModel> {

        @Override
        public void onException(DataModel dataModel) {
            if (mView == null) {
                return;
            }
            mView.dismissProgress();
            // A failure shows the server's own message from the model, and the view gets no
            // callback, so it stays as it was apart from the dismissed progress.
            ToastUtils.showLong(dataModel.getMsg());
        }

        @Override
        public void onSuccess(DataModel dataModel) {
            if (mView == null) {
                return;
            }
            mView.dismissProgress();
            ToastUtils.showLong(R.string.code_success);
            // Only this success path calls the view; the other three callbacks end with a toast.
            mView.onSendMsgSucess();
        }

        @Override
        public void onNetWorkError() {
            if (mView == null) {
                return;
            }
            mView.dismissProgress();
            ToastUtils.showLong(R.string.network_not_available);
        }

        @Override
        public void onServerError() {
            if (mView == null) {
                return;
            }
            mView.dismissProgress();
            ToastUtils.showLong(R.string.server_error);
        }
    }

    private class OrderFlowMonthlyResponse implements IFSResponse<DataModel> {

        @Override
        public void onException(DataModel dataModel) {
            if (mView == null) {
                return;
            }
            mView.dismissProgress();
            // Reply code "1362" is set apart from other failures: the view gets
            // onValidateCodeError and no toast is shown here. Any other code calls onBuyPkyFailure
            // and toasts the server's message.
            if (dataModel.getCode().equals("1362")) {
                mView.onValidateCodeError();
            } else {
                mView.onBuyPkyFailure();
                ToastUtils.showLong(dataModel.getMsg());
            }
        }

        @Override
        public void onSuccess(DataModel dataModel) {
            if (mView == null) {
                return;
            }
            mView.dismissProgress();
            mView.onOrderMonthySucess();
        }

        @Override
        public void onNetWorkError() {
            if (mView == null) {
                return;
            }
            mView.dismissProgress();
            // Network and server errors only toast; onBuyPkyFailure is not called, so the view is
            // not told the order failed.
            ToastUtils.showLong(R.string.network_not_available);
        }

        @Override
        public void onServerError() {
            if (mView == null) {
                return;
            }
            mView.dismissProgress();
            ToastUtils.showLong(R.string.server_error);
        }
    }

    private class BuyPackagesResponse implements IFSResponse<BuyPackagesModel> {

        @Override
        public void onException(BuyPackagesModel buyPackagesModel) {
            if (mView == null) {
                return;
            }
            mView.dismissProgress();
            // Same split as in OrderFlowMonthlyResponse: "1362" goes to onValidateCodeError, and
            // every other code goes to onBuyPkyFailure plus the server message.
            if (buyPackagesModel.getCode().equals("1362")) {
                mView.onValidateCodeError();
            } else {
                mView.onBuyPkyFailure();
                ToastUtils.showLong(buyPackagesModel.getMsg());
            }
        }

        @Override
        public void onSuccess(BuyPackagesModel o) {
            if (mView == null) {
                return;
            }
            mView.dismissProgress();
            mView.onBuyPkgSucess();
        }

        @Override
        public void onNetWorkError() {
            if (mView == null) {
                return;
            }
            mView.dismissProgress();
            ToastUtils.showLong(R.string.network_not_available);
        }

        @Override
        public void onServerError() {
            if (mView == null) {
                return;
            }
            mView.dismissProgress();
            ToastUtils.showLong(R.string.server_error);
        }
    }
}
