/*
 * Reads and updates the payment account and name kept on the account detail cached in UserCache,
 * and announces a successful binding on the default EventBus. Each method fetches the cached
 * detail anew, so results follow whatever UserCache holds at that moment; with nothing cached, the
 * getters return empty strings and the check returns false.
 */
package com.snail.DoSimCard.manager;

import android.text.TextUtils;

import com.snail.DoSimCard.bean.fsreponse.MyAccountDetailModel;
import com.snail.DoSimCard.event.BindAlipaySucessEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：AlipayManager
 */

public class AlipayManager {

    private static volatile AlipayManager instance;

    private AlipayManager() {
    }

    /**
     * Double-checked locking: the volatile field and the second null check inside the lock keep
     * creation to one instance when threads race.
     */
    public static AlipayManager getInstance() {
        if (instance == null) {
            synchronized (AlipayManager.class) {
                if (instance == null) {
                    instance = new AlipayManager();
                }
            }
        }
        return instance;
    }

    /**
     * True only when a detail is cached and both the account and the name are non-empty; a single
     * filled field counts as unbound.
     */
    public boolean isBindAlipay() {
        MyAccountDetailModel model = UserCache.getInstance().getMyAccountDetail();
        return model != null
                && !TextUtils.isEmpty(model.getValue().getAliPayAccount())
                && !TextUtils.isEmpty(model.getValue().getAliPayName());
    }

    /**
     * Updates the cached account and name, then posts the event. If no account detail is cached,
     * nothing is changed and nothing is posted.
     */
    public void postAlipayBindSucessEvent(String alipayAct, String aliasName) {
        MyAccountDetailModel model = UserCache.getInstance().getMyAccountDetail();
        if (model != null) {
            model.getValue().setAliPayAccount(alipayAct);
            model.getValue().setAliPayName(aliasName);
            // Posted after both setters, so subscribers that read the cache see the new values.
            EventBus.getDefault().post(new BindAlipaySucessEvent(alipayAct));
        }
    }

    /**
     * Falls back to the empty string only when no detail is cached; getAlipayName works the same
     * way.
     */
    public String getAlipayAccount() {
        String alipayAcount = "";
        MyAccountDetailModel model = UserCache.getInstance().getMyAccountDetail();
        if (model != null) {
            alipayAcount = model.getValue().getAliPayAccount();
        }
        return alipayAcount;
    }

    public String getAlipayName() {
        String alipayName = "";
        MyAccountDetailModel model = UserCache.getInstance().getMyAccountDetail();
        if (model != null) {
            alipayName = model.getValue().getAliPayName();
        }
        return alipayName;
    }

}
