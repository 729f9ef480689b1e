/*
 * Gives IFSResponse listeners default failure handling: a network error, a server error or an
 * exception each shows a long toast, then calls onError. Success handling is left abstract.
 */
package com.snail.DoSimCard.net;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.BaseDataModel;
import com.snail.DoSimCard.utils.ToastUtils;

/**
 * 有异常处理的Response Listener
 */
public abstract class SimpleResponseListener<T extends BaseDataModel> implements IFSResponse<T> {

    @Override
    public void onNetWorkError() {
        ToastUtils.showLong(R.string.network_not_available);
        onError();
    }

    @Override
    public void onServerError() {
        ToastUtils.showLong(R.string.server_error);
        onError();
    }

    @Override
    public void onException(T exceptionResult) {
        // exceptionResult must not be null; its getMsg text is shown as the toast.
        ToastUtils.showLong(exceptionResult.getMsg());
        onError();
    }

    /**
     * Runs after the toast in all three failure paths; the default does nothing.
     */
    protected void onError() {
        // hook for subclasses
    }
}
