/*
 * Lets the presenter hand a successfully loaded record page to its screen.
 */
package com.snail.DoSimCard.ui.activity.buypkg.record;

import com.snail.DoSimCard.bean.fsreponse.ZifeiInfoModel;
import com.snail.DoSimCard.ui.BaseView;

public interface RecordView extends BaseView {

    void onLoadSucess(ZifeiInfoModel model);
}
