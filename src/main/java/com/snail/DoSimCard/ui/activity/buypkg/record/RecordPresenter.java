/*
 * Loads one page of package records through FSNetTask and passes the outcome to an attached
 * RecordView. A view must be attached before loadRecord, because it calls showProgress at once.
 * Each callback returns early once detachView has cleared the view, so a response arriving after
 * the screen's view is gone is dropped.
 */
package com.snail.DoSimCard.ui.activity.buypkg.record;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.ZifeiInfoModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.BasePresenter;
import com.snail.DoSimCard.ui.BaseView;
import com.snail.DoSimCard.utils.ToastUtils;

public class RecordPresenter implements BasePresenter {

    public static final String TYPE_FLUE_PKG = "1";     //流量包
    public static final String TYPE_MONTHY_PKG = "2";   //包月包

    private RecordView mView;

    @Override
    public void attachView(BaseView view) {
        // A view that does not implement RecordView throws ClassCastException here.
        mView = (RecordView) view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * 查询记录
     *
     * @param tag       请求标记
     * @param pageNum   页码
     * @param month     月份
     * @param orderType 消费类型：1、流量包，2、套餐包
     */
    public void loadRecord(String tag, int pageNum, String month, String orderType) {
        mView.showProgress(-1);
        FSNetTask.queryPackageOrderList(tag, pageNum, month, orderType, new QuerryZifeiResponse());
    }

    /**
     * 查询资费响应
     */
    private class QuerryZifeiResponse implements IFSResponse<ZifeiInfoModel> {
        @Override
        public void onException(ZifeiInfoModel model) {
            if (mView == null) return;
            mView.dismissProgress();
            // Shows the message carried by the failed response model.
            ToastUtils.showLong(model.getMsg());
        }

        @Override
        public void onSuccess(ZifeiInfoModel model) {
            if (mView == null) return;
            // No dismissProgress on success; the view's onLoadSucess finishes the load itself.
            mView.onLoadSucess(model);
        }

        @Override
        public void onNetWorkError() {
            if (mView == null) return;
            mView.dismissProgress();
            ToastUtils.showLong(R.string.network_not_available);
        }

        @Override
        public void onServerError() {
            if (mView == null) return;
            mView.dismissProgress();
            ToastUtils.showLong(R.string.server_error);
        }
    }

}
