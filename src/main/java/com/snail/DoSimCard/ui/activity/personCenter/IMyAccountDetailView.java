/*
 * The screen side of the account detail flow: MyAccountPresenter shows and hides progress and
 * passes the loaded value to bindData.
 */
package com.snail.DoSimCard.ui.activity.personCenter;

import com.snail.DoSimCard.bean.fsreponse.MyAccountDetailModel;

public interface IMyAccountDetailView {
    
    void bindData(MyAccountDetailModel.ValueEntity myAccountDetailModel);

    void showProgress();

    void hideProgress();

    void showError(String msg);
}
