/*
 * Lets card-reading code ask a screen for its read mode and tell it when reads, including NFC
 * reads, start and finish, and whether its button is enabled.
 */
package com.snail.DoSimCard.ui.activity.scan;

import com.snail.DoSimCard.config.ReadMode;

public interface IScanIdCard {

	ReadMode getReadMode();

	void readStart(boolean showProgress);

	void isEnableBtn(boolean enable);

	void readFinish();

	void readNfcStart(boolean showProgress);
}
