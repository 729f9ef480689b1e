/*
 * Callback that GarraDorHelper.processFrame fires for a BadColor error result.
 */
package com.dravelin.garrador;

public interface BadColorListener {
	void onBadColorResult();
}
