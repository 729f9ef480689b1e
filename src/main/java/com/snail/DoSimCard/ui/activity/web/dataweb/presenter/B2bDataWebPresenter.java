/*
 * Loads a hint entry from the server for the data web screen, using the launching intent's "type"
 * extra, and shows the entry's name as the title and its value as HTML. Each of the four response
 * callbacks ends by calling loadComplete, so every outcome leaves the loading state.
 */
package com.snail.DoSimCard.ui.activity.web.dataweb.presenter;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.HintModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.web.dataweb.view.IDataWebView;
import com.snail.DoSimCard.utils.ToastUtils;

public class B2bDataWebPresenter extends BaseDataWebPresenter {

    public B2bDataWebPresenter(IDataWebView view) {
        super(view);
    }

    @Override
    public void onLoadData() {
        // If the intent carries no "type" extra this is null, and null is passed on to the
        // request.
        String type = mView.getIntent().getStringExtra("type");
        FSNetTask.gethint(mView.getTag(), type, new HintResponse());
    }

    @Override
    public void onLoadComplete() {

    }

    private class HintResponse implements IFSResponse<HintModel> {
        @Override
        public void onException(HintModel response) {
            ToastUtils.showLong(response.getMsg());
            loadComplete();
        }

        @Override
        public void onSuccess(HintModel response) {
            mView.setTitle(response.getItem().getParamName());
            // A null or empty param value becomes an empty body inside formatHtml instead of
            // failing here.
            String content = formatHtml(response.getItem().getParamValue());
            mView.setData(content);
            loadComplete();
        }

        @Override
        public void onNetWorkError() {
            ToastUtils.showLong(R.string.network_not_available);
            loadComplete();
        }

        @Override
        public void onServerError() {
            ToastUtils.showLong(R.string.server_error);
            loadComplete();
        }
    }
}
