/*
 * Fired by processFrame once counted NoFace frames exceed the configured limit.
 */
package com.dravelin.garrador;

public interface NoFaceListener {
    void onNoFaceResult();
}
