package com.snail.app.android.library.ocrlibrary.core.config;

/**
 * Recognition engines: second-generation ID card, bank card.
 */
public enum TengineID {
    TIDCARD2, TIDBANK
}
