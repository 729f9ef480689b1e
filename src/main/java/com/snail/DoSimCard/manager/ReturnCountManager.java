/*
 * Sends a return-count request to the server on demand. No count is kept locally, and the
 * callbacks only log the outcome.
 */
package com.snail.DoSimCard.manager;

import com.snail.DoSimCard.bean.fsreponse.ReturnCount;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.utils.Logger;

public class ReturnCountManager {
    private static final String TAG = "ReturnCountManager";
    private static volatile ReturnCountManager ourInstance;

    public static ReturnCountManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new ReturnCountManager();
        }
        return ourInstance;
    }

    private ReturnCountManager() {

    }

    /**
     * Each call sends one request, with no batching or retry.
     */
    public void addCount() {
        post();
    }

    private void post() {
        FSNetTask.getReturnCount(TAG, new ReturnCountCallBack());
    }

    private class ReturnCountCallBack implements IFSResponse<ReturnCount> {
        @Override
        public void onException(ReturnCount returnCount) {
            // Logs the message carried by the failed response; network and server errors are
            // ignored.
            Logger.e(TAG, "returnCount fail:" + returnCount.getMsg());
        }

        @Override
        public void onSuccess(ReturnCount returnCount) {
            Logger.i(TAG, "returnCount success");
        }

        @Override
        public void onNetWorkError() {
        }

        @Override
        public void onServerError() {

        }
    }
}
