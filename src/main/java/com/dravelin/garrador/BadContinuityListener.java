/*
 * Callback that GarraDorHelper.processFrame fires for a BadContinuity error result.
 */
package com.dravelin.garrador;

public interface BadContinuityListener {
    void onBadContinuityResult();
}
