/*
 * Lists the message-center tabs, each pairing a title string resource with a factory for its page
 * fragment. code() is the ordinal, so of(0) is the notice board and of(1) the message board;
 * reordering the constants reorders both pages and titles.
 */
package com.snail.DoSimCard.v2.message;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.fragment.msg.MsgListFragment;
import com.snail.DoSimCard.ui.fragment.msg.NoticeListFragment;
import com.snail.DoSimCard.v2.model.EnumCode;
import com.snail.DoSimCard.v2.model.EnumCodeMap;

/**
 * 消息中心枚举.
 */

public enum MessageCenterTab implements EnumCode {
    /**
     * 公告栏.
     */
    ANNUNCIATOR_BOARDS(R.string.notice) {
        @NonNull
        @Override
        public Fragment newInstance() {
            return new NoticeListFragment();
        }
    },

    /**
     * 消息栏.
     */
    MESSAGE_BOARDS(R.string.msg) {
        @NonNull
        @Override
        public Fragment newInstance() {
            return new MsgListFragment();
        }
    };

    /**
     * Built once from the enum class and serves both of and size.
     */
    private static final EnumCodeMap<MessageCenterTab> MAP = new EnumCodeMap<>(MessageCenterTab.class);

    @Override
    public int code() {
        return ordinal();
    }

    @StringRes
    private final int text;

    @StringRes
    public int text() {
        return text;
    }

    @NonNull
    public static MessageCenterTab of(int code) {
        return MAP.get(code);
    }

    public static int size() {
        return MAP.size();
    }

    @NonNull
    public abstract Fragment newInstance();

    MessageCenterTab(@StringRes int text) {
        this.text = text;
    }
}
