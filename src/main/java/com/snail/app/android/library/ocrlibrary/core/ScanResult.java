/*
 * A single process-wide instance holds the last fields and picture until clear or the next set.
 * Each getter returns the stored reference, or null before a set or after clear. Info and picture
 * are set separately, so one may come from a newer scan than the other.
 */
package com.snail.app.android.library.ocrlibrary.core;

import android.graphics.Bitmap;

import com.snail.app.android.library.ocrlibrary.core.engine.InfoCollection;

/**
 * Hands the last recognised card (fields and picture) from the capture screen to its caller.
 */
public class ScanResult {
    private static final ScanResult sInstance = new ScanResult();

    private InfoCollection scanInfo;
    private Bitmap scanPic;

    public static ScanResult getInstance() {
        return sInstance;
    }

    public synchronized void setScanInfo(InfoCollection info) {
        scanInfo = info;
    }

    public synchronized InfoCollection getScanInfo() {
        return scanInfo;
    }

    public synchronized void setScanPic(Bitmap pic) {
        scanPic = pic;
    }

    public synchronized Bitmap getScanPic() {
        return scanPic;
    }

    /**
     * Dropping both references lets the picture be reclaimed once no one else holds it.
     */
    public synchronized void clear() {
        scanInfo = null;
        scanPic = null;
    }
}
