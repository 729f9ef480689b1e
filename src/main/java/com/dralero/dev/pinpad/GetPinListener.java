package com.dralero.dev.pinpad;

/**
 * Progress and result of a PIN entry started with PinPadManager.getPin; called on the main thread.
 */
public interface GetPinListener {
    /** A key was pressed; {@code len} digits are entered so far. */
    void onInputKey(int len);

    /** Entry confirmed; the encrypted PIN block. */
    void onConfirm(byte[] pinBlock);

    void onCancel();

    void onError(int errorCode);
}
