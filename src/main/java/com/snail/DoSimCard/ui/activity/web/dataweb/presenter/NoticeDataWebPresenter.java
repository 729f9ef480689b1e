/*
 * Fetches the detail of one notice by the "notice_info_id" extra and shows its content as HTML in
 * the data web screen. The constructor reads the id and sets the detail title when the id is not
 * null. onLoadData then requests the notice, even with a null id. Whatever the outcome, each
 * callback ends with loadComplete, which hides the loading state.
 */
package com.snail.DoSimCard.ui.activity.web.dataweb.presenter;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.NoticeInfoDetailModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.web.dataweb.view.IDataWebView;
import com.snail.DoSimCard.utils.ToastUtils;
import com.tortetro.fastdev.util.ResUtil;

public class NoticeDataWebPresenter extends BaseDataWebPresenter {

    /**
     * Null when the intent lacks the id extra; the request is still sent with that null.
     */
    private String mId;

    public NoticeDataWebPresenter(IDataWebView view) {
        super(view);

        // hasExtra can be true while the stored value is null, hence the separate null check
        // below.
        if (view.getIntent().hasExtra("notice_info_id")) {
            mId = view.getIntent().getStringExtra("notice_info_id");
            if (mId != null) {
                view.setTitle(ResUtil.getString(R.string.str_msg_detail));
            }
        }
    }

    @Override
    public void onLoadData() {
        FSNetTask.getNoticeDetail(mView.getTag(),mId, new NoticDetailResponse());
    }

    @Override
    public void onLoadComplete() {

    }

    private class NoticDetailResponse implements IFSResponse<NoticeInfoDetailModel> {
        @Override
        public void onException(NoticeInfoDetailModel response) {
            ToastUtils.showLong(response.getMsg());
            loadComplete();
        }

        @Override
        public void onSuccess(NoticeInfoDetailModel response) {
            String cContent = response.getValue().getCContent();
            // formatHtml turns a null or empty notice body into an empty page body before it is
            // shown.
            String content = formatHtml(cContent);
            if (content != null) {
                mView.setData(content);
            }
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
