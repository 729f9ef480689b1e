/*
 * Fetches the transaction cash figure from the server and publishes the result on the default
 * EventBus as a B2bTransactionCashModel. Subscribers get a model for every outcome: the server's
 * on success, or a freshly constructed one on any failure. Only a successful reply is cached, so
 * getTransactionCashModel returns the last good value, or null before the first success.
 */
package com.snail.DoSimCard.manager;

import com.snail.DoSimCard.bean.fsreponse.B2bTransactionCashModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：B2bTransactionCashManager
 */

public class B2bTransactionCashManager {

    private static final String TAG = "B2bTransactionCashManager";

    private static volatile B2bTransactionCashManager instance;

    private B2bTransactionCashModel mB2bTransactionCashModel;

    private B2bTransactionCashManager() {
    }

    /**
     * Double-checked locking with a volatile field keeps creation to one instance.
     */
    public static B2bTransactionCashManager getInstance() {
        if (instance == null) {
            synchronized (B2bTransactionCashManager.class) {
                if (instance == null) {
                    instance = new B2bTransactionCashManager();
                }
            }
        }
        return instance;
    }


    public void queryTransactionCash() {
        FSNetTask.queryTransactionCash(TAG, new QueryTransactionCashResponse());
    }

    /**
     * Failures leave mB2bTransactionCashModel untouched; they only post a new default model so
     * listeners waiting on a result still receive one.
     */
    private void postEmptyBalance() {
        B2bTransactionCashModel b2bTransactionCashModel = new B2bTransactionCashModel();
        EventBus.getDefault().post(b2bTransactionCashModel);
    }

    private class QueryTransactionCashResponse implements IFSResponse<B2bTransactionCashModel> {

        @Override
        public void onSuccess(B2bTransactionCashModel b2bTransactionCashModel) {
            mB2bTransactionCashModel = b2bTransactionCashModel;
            EventBus.getDefault().post(b2bTransactionCashModel);
        }

        @Override
        public void onException(B2bTransactionCashModel b2bTransactionCashModel) {
            postEmptyBalance();
        }

        @Override
        public void onNetWorkError() {
            postEmptyBalance();
        }

        @Override
        public void onServerError() {
            postEmptyBalance();
        }
    }

    public B2bTransactionCashModel getTransactionCashModel() {
        return mB2bTransactionCashModel;
    }
}
