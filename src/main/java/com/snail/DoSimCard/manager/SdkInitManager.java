/*
 * Keeps an SMS timeout value that starts at 30 and can be replaced by one from the server. init
 * starts an asynchronous request. Only a successful response that carries a non-empty smsTimeout
 * string changes the value, so getSmsTimeout returns 30 until then and after any failure.
 */
package com.snail.DoSimCard.manager;

import android.text.TextUtils;

import com.snail.DoSimCard.bean.fsreponse.SdkInitModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;

/**
 * 响应码过期时间
 */
public class SdkInitManager {
    private static final String TAG = "SdkInitManager";
    private static volatile SdkInitManager ourInstance;
    private int mSmsTimeOut = 30;



    public static SdkInitManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new SdkInitManager();
        }
        return ourInstance;
    }

    private SdkInitManager() {
    }

    public void init() {
        request();
    }


    private void request() {
        FSNetTask.sdkInit(new IFSResponse<SdkInitModel>() {
            @Override
            public void onSuccess(SdkInitModel data) {
                String timeout = data.getSmsTimeout();
                if (!TextUtils.isEmpty(timeout)) {
                    // A non-numeric string makes Integer.parseInt throw NumberFormatException
                    // inside the callback, and the previous value stays.
                    mSmsTimeOut = Integer.parseInt(timeout);
                }
            }

            @Override
            public void onException(SdkInitModel data) {

            }

            @Override
            public void onNetWorkError() {

            }

            @Override
            public void onServerError() {

            }
        });
    }

    /**
     * 短信超时时间
     *
     * @return 超时时间
     */
    public int getSmsTimeout() {
        return mSmsTimeOut;
    }
}
