/*
 * Holds the local-city record (province, city, codes and localNet), fetched from the server and
 * persisted as JSON in preferences. init() starts a fetch with bounded retries, and a successful
 * response with code "0" replaces both the in-memory model and the stored copy. Readers go through
 * getLocalCity, which prefers memory and falls back to the stored copy. As a result, a record
 * saved earlier is available before the current fetch completes.
 */
package com.snail.DoSimCard.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.bean.fsreponse.LocalCityModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.utils.PreferencesUtils;

public class LocalCityManager {

    private static final String TAG = "LocalCityManager";
    private static volatile LocalCityManager ourInstance;

    /**
     * Counts the requests sent in the current init cycle; it is incremented before each send and
     * reset by init.
     */
    private int mPostIndex = 0;
    private LocalCityModel mLocalCityModel;

    private LocalCityManager() {

    }

    public static LocalCityManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new LocalCityManager();
        }
        return ourInstance;
    }

    public void init() {
        mPostIndex = 0;
        getLocalCityFromNet();
    }

    public String getLocalNet() {
        LocalCityModel localCity = getLocalCity();
        if (localCity != null) {
            return localCity.getData().getValue().getLocalNet();
        }
        return null;
    }


    public String getProvince() {
        LocalCityModel localCity = getLocalCity();
        if (localCity != null) {
            return localCity.getData().getValue().getProvince();
        }
        return null;
    }

    public String getCity() {
        LocalCityModel localCity = getLocalCity();
        if (localCity != null) {
            return localCity.getData().getValue().getCity();
        }
        return null;
    }

    public String getProvinceCode() {
        LocalCityModel localCity = getLocalCity();
        if (localCity != null) {
            return localCity.getData().getValue().getProvinceCode();
        }
        return null;
    }


    /**
     * A stored copy is accepted only if data, value and a non-empty localNet are present, and it
     * is then cached in memory. Both this path and onSuccess check data and value first, which the
     * getters above rely on when chaining getData().getValue(). Returns null when neither source
     * has a usable record.
     */
    public  LocalCityModel getLocalCity() {
        if (mLocalCityModel != null) {
            return mLocalCityModel;
        } else {
            LocalCityModel local = getLocalCityFromSp();
            if (local != null && local.getData() != null
                    && local.getData().getValue() != null
                    && !TextUtils.isEmpty(local.getData().getValue().getLocalNet())) {
                mLocalCityModel = local;
                return mLocalCityModel;
            }
        }
        return null;
    }

    private void getLocalCityFromNet() {
        mPostIndex++;
        FSNetTask.getLocalCity(TAG, new LocalCityCallBack());
    }

    /**
     * Because the counter is incremented before each send, init sends request 1 (counter 1).
     * Failures at counts 1, 2 and 3 each retry, and a failure at count 4 stops, so each init sends
     * at most four requests.
     */
    private boolean ifRetry() {
        return mPostIndex <= 3;
    }

    private LocalCityModel getLocalCityFromSp() {
        String jsonString = PreferencesUtils.getString(DoSimCardApp.getContext(), getKey());
        if (!TextUtils.isEmpty(jsonString)) {
            LocalCityModel model = JSON.parseObject(jsonString, LocalCityModel.class);
            return model;
        } else {
            return null;
        }
    }

    private void saveLocalCity2Sp(LocalCityModel model) {
        String jsonString = JSON.toJSONString(model);
        PreferencesUtils.putString(DoSimCardApp.getContext(), getKey(), jsonString);
    }

    /**
     * Clears only the in-memory copy; the preferences entry stays, so the next getLocalCity call
     * reloads it.
     */
    public void logout() {
        mLocalCityModel = null;
    }

    private String getKey() {
        return "localCity";
    }


    private class LocalCityCallBack implements IFSResponse<LocalCityModel> {
        @Override
        public void onException(LocalCityModel localCityModel) {
            //请求不成功，未超过次数则重试
            if (ifRetry()) {
                getLocalCityFromNet();
            }
        }

        @Override
        public void onSuccess(LocalCityModel localCityModel) {
            // A response without data or value is ignored, and the previous model is kept.
            if (localCityModel.getData() == null || localCityModel.getData().getValue() == null) {
                return;
            }
            // Only code "0" is stored; any other code leaves the current model and the stored copy
            // unchanged and does not retry.
            if (localCityModel.getData().getCode().equals("0")) {
                mLocalCityModel = localCityModel;
                saveLocalCity2Sp(mLocalCityModel);
            }
        }

        @Override
        public void onNetWorkError() {
            if (ifRetry()) {
                getLocalCityFromNet();
            }
        }

        /**
         * Server errors end the cycle without a retry, unlike exceptions and network errors.
         */
        @Override
        public void onServerError() {

        }
    }
}
