/*
 * Callbacks for losing network access and for a connection that reports a state code.
 */
package com.snail.DoSimCard.ui.activity;

public interface INetwork {
	void onNetworkInvalid();

	void onNetworkContected(int state);
}
