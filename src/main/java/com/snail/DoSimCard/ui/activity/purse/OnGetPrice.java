package com.snail.DoSimCard.ui.activity.purse;

/**
 * Callback that reports the currently selected amount as a string.
 */
public interface OnGetPrice {

	/**
	 * 返回当前选择的金额
	 * @param price
	 */
	void getPrice(String price);
}
