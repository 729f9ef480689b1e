package com.dralero.dev.pinpad;

/**
 * Result of a PIN pad production test; called on the main thread.
 */
public interface ProduceTestCallBack {
    void onResult(int ret, byte[] data);
}
