// Stand-in for the vendor OCR engine (com.idcard, not served) behind the OCR library's TRECAPI.
// Start-up checks the engine's time key (its licence/expiry); the stand-in has no key and can
// verify none, so start-up is always refused with TR_TIME_OUT. Recognition of the ID card engine
// returns the fields in /stubs/ocr.properties for any image; the bank card engine recognises
// nothing.
package com.idcard;

import android.content.Context;
import android.graphics.Bitmap;

import com.snail.app.android.library.ocrlibrary.core.config.TFieldID;
import com.snail.app.android.library.ocrlibrary.core.config.TParam;
import com.snail.app.android.library.ocrlibrary.core.config.TRECAPI;
import com.snail.app.android.library.ocrlibrary.core.config.TStatus;
import com.snail.app.android.library.ocrlibrary.core.config.TengineID;
import com.snail.app.android.library.ocrlibrary.core.engine.InfoCollection;

import java.util.Properties;

import stubs.StubData;

public class TRECAPIImpl implements TRECAPI {
    private TengineID engineID = TengineID.TIDCARD2;

    @Override
    public TStatus TR_StartUP(Context context, String timeKey) {
        return TStatus.TR_TIME_OUT;
    }

    @Override
    public String TR_GetEngineTimeKey() {
        return null;
    }

    @Override
    public TStatus TR_SetSupportEngine(TengineID engineID) {
        this.engineID = engineID;
        return TStatus.TR_OK;
    }

    @Override
    public TStatus TR_SetParam(TParam param, int value) {
        return TStatus.TR_OK;
    }

    @Override
    public TStatus TR_ClearUP() {
        return TStatus.TR_OK;
    }

    @Override
    public InfoCollection TR_RecognizeBitmap(Bitmap image) {
        if (image == null || engineID != TengineID.TIDCARD2) {
            return null;
        }
        Properties p = StubData.properties("ocr.properties");
        if (p.isEmpty()) {
            return null;
        }
        InfoCollection info = new InfoCollection();
        info.setFieldString(TFieldID.NAME, p.getProperty("name", ""));
        info.setFieldString(TFieldID.NUM, p.getProperty("num", ""));
        info.setFieldString(TFieldID.ADDRESS, p.getProperty("address", ""));
        info.setFieldString(TFieldID.ISSUE, p.getProperty("issue", ""));
        info.setFieldString(TFieldID.PERIOD, p.getProperty("period", ""));
        return info;
    }
}
