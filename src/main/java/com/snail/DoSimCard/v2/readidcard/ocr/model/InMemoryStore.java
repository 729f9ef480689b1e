/*
 * Keeps one process-wide store of the latest ID card scan. It holds copies of the front and back
 * pictures in a two-slot bitmap array (slot 0 front, slot 1 back) and the recognised text in one
 * IDCard object. Each picture setter recycles the bitmap already in its slot before saving a fresh
 * copy, and clear recycles both and empties the text. Validation succeeds only when both slots
 * hold a picture.
 */
package com.snail.DoSimCard.v2.readidcard.ocr.model;

import android.graphics.Bitmap;

import com.snail.app.android.library.ocrlibrary.core.config.TFieldID;
import com.snail.app.android.library.ocrlibrary.core.engine.InfoCollection;

public class InMemoryStore {

    private static InMemoryStore mInstance;

    private Bitmap[] mScanResultBitmaps = new Bitmap[2];

    private IDCard mIDCard = new IDCard();

    /**
     * Creates the instance lazily; synchronized so two threads calling at once cannot build two
     * stores.
     */
    public static synchronized InMemoryStore getInstance() {
        if (mInstance == null) {
            mInstance = new InMemoryStore();
        }
        return mInstance;
    }

    public void setFrontPic(Bitmap pic) {
        recycleOldPicture(0);
        saveNewPicture(0, pic);
    }

    public void setBackPic(Bitmap pic) {
        recycleOldPicture(1);
        saveNewPicture(1, pic);
    }

    public void setFrontInfo(InfoCollection info) {
        mIDCard.frontName = info.getFieldString(TFieldID.NAME);
        mIDCard.frontNum = info.getFieldString(TFieldID.NUM);
        mIDCard.frontAddress = info.getFieldString(TFieldID.ADDRESS);
    }

    public void setBackInfo(InfoCollection info) {
        mIDCard.backIssue = info.getFieldString(TFieldID.ISSUE);
        mIDCard.backData = info.getFieldString(TFieldID.PERIOD);
    }

    private void saveNewPicture(int pos, Bitmap bitmap) {
        // Stores a mutable copy of the bitmap, so the caller may recycle its own bitmap afterwards
        // without affecting the stored one.
        mScanResultBitmaps[pos] = copyPicture(bitmap);
    }

    private void recycleOldPicture(int pos) {
        if (mScanResultBitmaps[pos] != null) {
            mScanResultBitmaps[pos].recycle();
            mScanResultBitmaps[pos] = null;
        }
    }

    public Bitmap getFrontPic() {
        return mScanResultBitmaps[0];
    }

    /**
     * Returns the live IDCard object, so clear() also empties what an earlier caller is holding.
     */
    public IDCard getIDCardInfo() {
        return mIDCard;
    }

    public Bitmap getBackPic() {
        return mScanResultBitmaps[1];
    }

    private Bitmap copyPicture(Bitmap source) {
        return source.copy(source.getConfig(), true);
    }

    public void clear() {
        for (int i = 0; i < mScanResultBitmaps.length; i++) {
            recycleOldPicture(i);
        }
        mIDCard.clear();
    }

    /**
     * 是否通过验证, 如果验证通过, 则内部拿到了正反面的照片
     *
     * @return 是否验证成功
     */
    public boolean isValidateSuccess() {
        for (Bitmap b : mScanResultBitmaps) {
            if (b == null) {
                return false;
            }
        }
        return true;
    }
}
