/*
 * Asks whether back history exists and steps back through it.
 */
package com.snail.DoSimCard.ui.activity;

public interface IViewBack {
	boolean canGoBack();

	void goBack();
}
