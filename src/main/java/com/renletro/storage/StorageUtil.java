package com.renletro.storage;

import android.os.Environment;

import java.io.File;

public class StorageUtil {

    /**
     * The crash log folder on the external storage, created when missing.
     */
    public static File getLogDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "renletro/log");
        dir.mkdirs();
        return dir;
    }
}
