/*
 * Holds the user-info and account-detail models in memory behind one lazily created shared
 * instance. Setters replace the stored model. The getters dig nested values out of those models,
 * and for user ID and account they fall back to values read through LoginUtils. Nothing here is
 * persisted.
 */
package com.snail.DoSimCard.manager;

import android.text.TextUtils;

import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.bean.fsreponse.MyAccountDetailModel;
import com.snail.DoSimCard.bean.fsreponse.UserNewInfoModel;
import com.snail.DoSimCard.utils.LoginUtils;

public class UserCache {
    private static volatile UserCache ourInstance;
    private UserNewInfoModel mUserNewInfo;// 用户信息接口返回的model
    private MyAccountDetailModel mMyAccountDetail;// 账户详情接口返回的model

    public static UserCache getInstance() {
        if (ourInstance == null) {
            ourInstance = new UserCache();
        }
        return ourInstance;
    }

    private UserCache() {

    }

    public UserNewInfoModel getUserNewInfo() {
        return mUserNewInfo;
    }

    public void setUserNewInfo(UserNewInfoModel mUserNewInfo) {
        this.mUserNewInfo = mUserNewInfo;
    }

    public MyAccountDetailModel getMyAccountDetail() {
        return mMyAccountDetail;
    }

    public void setMyAccountDetail(MyAccountDetailModel mMyAccountDetail) {
        this.mMyAccountDetail = mMyAccountDetail;
    }

    /**
     * 获取用户登录的token
     *
     * @return
     */
    public String getToken() {
        // Unlike getUserId and getAccount, there is no fallback: the result is null when no user
        // info is set or it has no value.
        if (mUserNewInfo != null && mUserNewInfo.getValue() != null) {
            return mUserNewInfo.getValue().getIdentity();
        }
        return null;
    }

    /**
     * 获取登录用户ID
     *
     * @return
     */
    public String getUserId() {
        String userId = null;
        if (mUserNewInfo != null && mUserNewInfo.getValue() != null) {
            userId = String.valueOf(mUserNewInfo.getValue().getUserId());
        }
        // Falls back to the agent ID from LoginUtils when no user info is cached or the converted
        // ID is empty.
        if (TextUtils.isEmpty(userId)) {
            userId = LoginUtils.getAgentId(DoSimCardApp.getContext());
        }

        return userId;
    }

    public String getAccount() {
        String account = null;

        if (mMyAccountDetail != null && mMyAccountDetail.getValue() != null) {
            account = mMyAccountDetail.getValue().getAccount();
        }

        // The account-detail model takes priority. LoginUtils is read only when the model gives
        // null or an empty string.
        if (TextUtils.isEmpty(account)) {
            account = LoginUtils.getDlsAgentAcount(DoSimCardApp.getContext());
        }

        return account;
    }
}
