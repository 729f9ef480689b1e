/*
 * Fills a list with the strings "0" to "9" and passes that list to an IAuditingGameView, then asks
 * the view to refresh.
 */
package com.snail.DoSimCard.ui.activity.personCenter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AuditingGamePresenter {

    private List<String> mList;

    private IAuditingGameView mView;

    public AuditingGamePresenter(IAuditingGameView iView){
        mView = iView;
        // The view receives this same list instance, so later additions show up in it after
        // another notifyDataChanged.
        mList = new CopyOnWriteArrayList<>();
    }

    /**
     * Each call appends ten more entries, so calling it twice gives twenty entries, "0" to "9"
     * twice.
     */
    public void loadData() {
        for (int i = 0; i < 10; i++) {
            mList.add(i + "");
        }

        mView.setAdapter(mList);
        mView.notifyDataChanged();
    }

    public void loadMore() {

    }

    /**
     * 审核不通过
     * @param reason 不通过原因
     */
    public void noPassAuditing(String reason) {

    }

}
