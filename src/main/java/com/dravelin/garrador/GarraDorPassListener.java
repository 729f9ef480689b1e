/*
 * Fired by GarraDorHelper.processFrame on a pass while livePassed is false.
 */
package com.dravelin.garrador;

public interface GarraDorPassListener {
    /*
     * 活体检测通过
     */
    void onGarraDorPass();
}
