/*
 * Queries the cash balance and publishes a BalanceCashModel on the default EventBus for every
 * outcome. Success caches the server's model and posts it. Each failure shows a toast, then posts
 * an empty model without changing the cache. getBalance therefore keeps the last successful value,
 * or null before the first success.
 */
package com.snail.DoSimCard.manager;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.BalanceCashModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：BalanceManager
 */

public class BalanceManager {

    private static final String TAG = "BalanceManager";

    private static volatile BalanceManager ourInstance;

    private BalanceCashModel mBalanceCashModel;

    /**
     * Lazy singleton with no locking; the first caller creates it.
     */
    public static BalanceManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new BalanceManager();
        }
        return ourInstance;
    }

    private BalanceManager() {
    }

    public void queryBalanceCash() {
        FSNetTask.queryBalanceCash(TAG, new QueryBalanceCashResponse());
    }

    private void postEmptyBalance() {
        BalanceCashModel balanceCashModel = new BalanceCashModel();
        EventBus.getDefault().post(balanceCashModel);
    }

    private class QueryBalanceCashResponse implements IFSResponse<BalanceCashModel> {

        @Override
        public void onSuccess(BalanceCashModel balanceCashModel) {
            mBalanceCashModel = balanceCashModel;
            EventBus.getDefault().post(balanceCashModel);
        }

        @Override
        public void onException(BalanceCashModel balanceCashModel) {
            // Shows the server's own message from the failed reply before posting the empty model;
            // the other two failures toast fixed string resources instead.
            ToastUtils.showLong(balanceCashModel.getMsg());
            postEmptyBalance();
        }

        @Override
        public void onNetWorkError() {
            ToastUtils.showLong(R.string.network_not_available);
            postEmptyBalance();
        }

        @Override
        public void onServerError() {
            ToastUtils.showLong(R.string.server_error);
            postEmptyBalance();
        }
    }

    public BalanceCashModel getBalance() {
        return mBalanceCashModel;
    }
}
