/*
 * Enumerates the possible sources of a recognition result, with NONE for none.
 */
package com.snail.app.android.library.ocrlibrary.core.util;

/**
 * 识别结果来源
 * 
 * **/
public enum IntentSource {
  NATIVE_APP_INTENT, PRODUCT_SEARCH_LINK, ZXING_LINK, NONE
}
