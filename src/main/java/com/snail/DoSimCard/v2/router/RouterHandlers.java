/*
 * Maps a URL scheme to the screen it opens: each constant pairs a scheme key with a handleAction
 * override that starts one activity from the given activity. Router parses the scheme, resolves it
 * through of() and the static key map, then calls handleAction with the full URL. Only the two web
 * view constants use that URL; the others ignore it.
 */
package com.snail.DoSimCard.v2.router;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.snail.DoSimCard.ui.activity.buypkg.BuyPkgContentActivity;
import com.snail.DoSimCard.ui.activity.cordova.CordovaWVActivity;
import com.snail.DoSimCard.v2.model.EnumKey;
import com.snail.DoSimCard.v2.model.EnumKeyMap;
import com.snail.DoSimCard.v2.recharge.RechargeActivity;

public enum RouterHandlers implements EnumKey {
    RECHARGE_CUSTOMER("agentpay") {
        @NonNull
        @Override
        public void handleAction(@NonNull Activity activity, String action) {
            // Starts the same recharge activity as RECHARGE_SELF; the two differ only in the int
            // passed to newIntent.
            activity.startActivity(RechargeActivity.newIntent(activity, 0));
        }
    },
    RECHARGE_SELF("addmoney") {
        @NonNull
        @Override
        public void handleAction(@NonNull Activity activity, String action) {
            activity.startActivity(RechargeActivity.newIntent(activity, 1));
        }
    },
    /**
     * Both http and https URLs open the web view activity with the URL passed on as received, so
     * path and query reach the page.
     */
    HTTP_WEB_VIEW("http") {
        @NonNull
        @Override
        public void handleAction(@NonNull Activity activity, String url) {
            activity.startActivity(CordovaWVActivity.newIntent(activity, url));
        }
    },
    HTTPS_WEB_VIEW("https") {
        @NonNull
        @Override
        public void handleAction(@NonNull Activity activity, String url) {
            activity.startActivity(CordovaWVActivity.newIntent(activity, url));
        }
    },
    BUY_PACKAGE("buypackage") {
        @NonNull
        @Override
        public void handleAction(@NonNull Activity activity, String action) {
            activity.startActivity(new Intent(activity, BuyPkgContentActivity.class));
        }
    },
    ;
    /**
     * Static fields initialize after the enum constants, so this map is built when all five
     * constants already exist; of() is its only reader.
     */
    private final static EnumKeyMap<RouterHandlers> MAP = new EnumKeyMap<>(RouterHandlers.class);
    private final String key;

    @Override
    public String key() {
        return key;
    }

    RouterHandlers(String key) {
        this.key = key;
    }

    public String getScheme() {
        return String.format("%s://", key);
    }

    @NonNull
    public static RouterHandlers of(String key) {
        return MAP.get(key);
    }

    @NonNull
    public void handleAction(@NonNull Activity activity, String action) {
        throw new UnsupportedOperationException();
    }
}
