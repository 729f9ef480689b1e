package com.dallavex;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the reader client, kept in the app's private files directory.
 */
public class Files {
    private final File mDir;

    public Files(Context context) {
        mDir = context.getFilesDir();
    }

    public void WriteByteToFile(String name, byte[] buf, int offset, int len, boolean append) throws IOException {
        FileOutputStream out = new FileOutputStream(new File(mDir, name), append);
        try {
            out.write(buf, offset, len);
        } finally {
            out.close();
        }
    }

    /**
     * Reads the start of the file into buf; returns the number of bytes read (-1 for an empty
     * file). A missing file throws FileNotFoundException.
     */
    public int ReadByteToBuf(String name, byte[] buf) throws IOException {
        FileInputStream in = new FileInputStream(new File(mDir, name));
        try {
            int total = 0;
            int n;
            while (total < buf.length && (n = in.read(buf, total, buf.length - total)) > 0) {
                total += n;
            }
            return total > 0 ? total : -1;
        } finally {
            in.close();
        }
    }

    public boolean DeleteFile(String name) {
        return new File(mDir, name).delete();
    }
}
