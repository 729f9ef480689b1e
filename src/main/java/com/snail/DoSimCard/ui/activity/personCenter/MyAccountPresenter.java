/*
 * Loads account details in two network steps. getUserInfo requests the user info, and on success
 * it calls loadData with the account taken from that reply. loadData shows progress and then
 * requests the account detail. On success, the detail reply stores the model and passes its value
 * to the view's bindData. Every outcome of the detail request hides the progress again. The user
 * info request shows no progress, and on failure it only shows a toast.
 */
package com.snail.DoSimCard.ui.activity.personCenter;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.MyAccountDetailModel;
import com.snail.DoSimCard.bean.fsreponse.UserNewInfoModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.utils.ToastUtils;

/***
 * Presenter处理与UI交互，持有IMyAccountDetailView的引用，通过IMyAccountDetailView进行与UI交互
 */
public class MyAccountPresenter {

    /**
     * The class name is passed as the first argument of each FSNetTask call.
     */
    private static final String TAG = MyAccountPresenter.class.getName();
    private IMyAccountDetailView mMyAccountDetailView;
    private MyAccountDetailModel myAccountDetail;

    public MyAccountPresenter(IMyAccountDetailView myAccountDetailView) {
        this.mMyAccountDetailView = myAccountDetailView;
    }

    /**
     * This can also be called directly with a known account, which skips the user info step.
     */
    public void loadData(String account) {
        //获取账户信息前显示progress
        mMyAccountDetailView.showProgress();
        FSNetTask.getAccoutDetail(TAG, account, new AccountDetailResponse());
    }

    /*
     * 获取账号名称
     */
    public void getUserInfo() {
        FSNetTask.getUserNewInfo(TAG, new NewUserInfoResponse());
    }

    private class NewUserInfoResponse implements IFSResponse<UserNewInfoModel> {
        @Override
        public void onSuccess(UserNewInfoModel newInfoModel) {
            // This chains the second request, so the account detail is fetched only after the user
            // info call succeeds.
            loadData(newInfoModel.getValue().getAccount());
        }

        @Override
        public void onException(UserNewInfoModel model) {
            ToastUtils.showLong(R.string.server_error);
        }

        @Override
        public void onServerError() {
            ToastUtils.showLong(R.string.server_error);
        }

        @Override
        public void onNetWorkError() {
            ToastUtils.showLong(R.string.network_not_available);
        }
    }


    private class AccountDetailResponse implements IFSResponse<MyAccountDetailModel> {

        @Override
        public void onException(MyAccountDetailModel model) {
            mMyAccountDetailView.hideProgress();
            // Unlike the other failure branches, this toast uses the message from the server reply
            // instead of a fixed string resource.
            ToastUtils.showLong(model.getMsg());
        }

        @Override
        public void onSuccess(MyAccountDetailModel accountDetailModel) {
            // Progress is hidden before bindData is called, on success as well as on every
            // failure.
            mMyAccountDetailView.hideProgress();
            myAccountDetail = accountDetailModel;
            mMyAccountDetailView.bindData(myAccountDetail.getValue());
        }

        @Override
        public void onNetWorkError() {
            mMyAccountDetailView.hideProgress();
            ToastUtils.showLong(R.string.network_not_available);
        }

        @Override
        public void onServerError() {
            mMyAccountDetailView.hideProgress();
            ToastUtils.showLong(R.string.server_error);
        }
    }
}
