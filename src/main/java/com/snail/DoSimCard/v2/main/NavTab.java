/*
 * Bottom-navigation tabs. Each constant has a title string, an icon selector, and a factory for
 * its page fragment. code() is the declaration index, and of() resolves a code through MAP.
 * Because the pager adapter passes its positions to of() and uses size() for its page count, the
 * declaration order sets the tab order.
 */
package com.snail.DoSimCard.v2.main;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.v2.home.HomeFragmentV3;
import com.snail.DoSimCard.v2.mall.MallFragment;
import com.snail.DoSimCard.v2.message.MessageCenterFragment;
import com.snail.DoSimCard.v2.mine.PersonalFragmentV2;
import com.snail.DoSimCard.v2.model.EnumCode;
import com.snail.DoSimCard.v2.model.EnumCodeMap;
import com.snail.DoSimCard.v2.recharge.RechargeFragment;

public enum NavTab implements EnumCode {
	HOME(R.string.tab_title_home, R.drawable.tab_home_selector) {
		@Override
		@NonNull
		public Fragment newInstance() {
			return HomeFragmentV3.newInstance();
		}
	},
	MALL(R.string.tab_title_esim, R.drawable.tab_esim_selector) {
		@Override
		@NonNull
		public Fragment newInstance() {
			return MallFragment.newInstance();
		}
	},
	/**
	 * -1 is not a string resource; this tab has no title, only an icon.
	 */
	RECHARGE(-1, R.drawable.tab_add_moeny_selector) {
		@Override
		@NonNull
		public Fragment newInstance() {
			return RechargeFragment.newInstance(0);
		}
	},
	MESSAGE(R.string.tab_msg_center, R.drawable.tab_msg_center_selector) {
		@Override
		@NonNull
		public Fragment newInstance() {
			return MessageCenterFragment.newInstance();
		}
	},
	PERSONAL(R.string.tab_title_personal, R.drawable.tab_person_selector) {
		@Override
		@NonNull
		public Fragment newInstance() {
			return PersonalFragmentV2.newInstance();
		}
	};

	private static final EnumCodeMap<NavTab> MAP = new EnumCodeMap<>(NavTab.class);

	/**
	 * HOME is 0, MALL 1, RECHARGE 2, MESSAGE 3, PERSONAL 4. Reordering the constants moves pager
	 * positions.
	 */
	@Override
	public int code() {
		return ordinal();
	}

	@NonNull
	public static NavTab of(int code) {
		return MAP.get(code);
	}

	public static int size() {
		return MAP.size();
	}

	@StringRes
	private final int text;

	@DrawableRes
	private final int icon;

	NavTab(@StringRes int text, @DrawableRes int icon) {
		this.text = text;
		this.icon = icon;
	}

	@StringRes
	public int text() {
		return this.text;
	}

	@DrawableRes
	public int icon() {
		return this.icon;
	}

	/**
	 * Returns a new fragment on each call. The pager calls it when it creates a page.
	 */
	@NonNull
	public abstract Fragment newInstance();
}
