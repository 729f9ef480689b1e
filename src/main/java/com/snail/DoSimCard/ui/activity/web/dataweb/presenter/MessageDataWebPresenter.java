/*
 * Fetches the detail of one message, using the id and type taken from the launching intent, and
 * shows its content as HTML. The constructor reads both extras and sets the detail title only when
 * the id extra is present and not null. onLoadData sends the request with whatever was read, even
 * null. Every response callback ends with loadComplete, which leaves the loading state.
 */
package com.snail.DoSimCard.ui.activity.web.dataweb.presenter;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.MessageDetailModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.web.dataweb.view.IDataWebView;
import com.snail.DoSimCard.utils.ToastUtils;
import com.tortetro.fastdev.util.ResUtil;

public class MessageDataWebPresenter extends BaseDataWebPresenter {
    /**
     * Both fields stay null when the intent has no "notice_info_id" extra.
     */
    private String mId;
    private String mNeedType;

    public MessageDataWebPresenter(IDataWebView view) {
        super(view);

        // hasExtra is true even when the stored value is null, so mId is checked again before the
        // title is set.
        if (view.getIntent().hasExtra("notice_info_id")) {
            mId = view.getIntent().getStringExtra("notice_info_id");
            mNeedType = view.getIntent().getStringExtra("type");
            if (mId != null) {
                view.setTitle(ResUtil.getString(R.string.str_msg_detail));
            }
        }
    }

    @Override
    public void onLoadData() {
        FSNetTask.getMessageDetail(mView.getTag(),mId, mNeedType,new MessageDetailResponse());
    }

    @Override
    public void onLoadComplete() {

    }

    private class MessageDetailResponse implements IFSResponse<MessageDetailModel> {
        @Override
        public void onException(MessageDetailModel response) {
            ToastUtils.showLong(response.getMsg());
            loadComplete();
        }

        @Override
        public void onSuccess(MessageDetailModel response) {
            // A null or empty content becomes an empty body in formatHtml, so the view still
            // receives a page.
            String content = formatHtml(response.getValue().getContent());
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
