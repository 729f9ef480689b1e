/*
 * Extracts a zip archive into a target directory and creates that directory and every parent
 * directory an entry needs. Entries are streamed one at a time through an 8192-byte buffer. An
 * IOException stops extraction and leaves the entries already written on disk, and the archive
 * stream is closed in every case.
 */
package com.rennetro.android.hybrid.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    public static void unzip(File zipFileName, File targetDirectory) throws IOException {
        if (!targetDirectory.exists()) {
            targetDirectory.mkdirs();
        }
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFileName)));
        try {
            ZipEntry ze;
            int count;
            byte[] buffer = new byte[8192];
            String targetPath = targetDirectory.getCanonicalPath();
            while ((ze = zis.getNextEntry()) != null) {
                File file = new File(targetDirectory, ze.getName());
                // reject entries that would resolve outside the target directory
                String entryPath = file.getCanonicalPath();
                // Appending the separator means a target of /data/app accepts /data/app/a.html but
                // rejects /data/apple, and also rejects ../x, which resolves to /data/x.
                if (!entryPath.equals(targetPath) && !entryPath.startsWith(targetPath + File.separator))
                    throw new IOException("Entry outside target directory: " + ze.getName());
                File dir = ze.isDirectory() ? file : file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            dir.getAbsolutePath());
                // Directory entries need only the mkdirs above, so they skip the copy.
                if (ze.isDirectory())
                    continue;
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    while ((count = zis.read(buffer)) != -1)
                        fileOutputStream.write(buffer, 0, count);
                } finally {
                    // Closing each output file in finally stops a file descriptor from leaking for
                    // each entry whose write fails.
                    fileOutputStream.close();
                }
            }
        } finally {
            zis.close();
        }
    }
}
