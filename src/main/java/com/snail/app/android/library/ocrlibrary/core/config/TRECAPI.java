package com.snail.app.android.library.ocrlibrary.core.config;

import android.content.Context;
import android.graphics.Bitmap;

import com.snail.app.android.library.ocrlibrary.core.engine.InfoCollection;

import java.io.Serializable;

/**
 * The OCR engine. It is handed to the capture screen in an Intent, so implementations are
 * Serializable. Start-up takes the engine's own time key and must succeed before the engine is
 * configured.
 */
public interface TRECAPI extends Serializable {

    TStatus TR_StartUP(Context context, String timeKey);

    String TR_GetEngineTimeKey();

    TStatus TR_SetSupportEngine(TengineID engineID);

    TStatus TR_SetParam(TParam param, int value);

    TStatus TR_ClearUP();

    /**
     * Recognises the card in a captured image with the engine set by TR_SetSupportEngine; null when
     * nothing is recognised.
     */
    InfoCollection TR_RecognizeBitmap(Bitmap image);
}
