/*
 * Downloads a URL synchronously to a named file through the shared OkHttp client from HttpWrapper,
 * creates the target directory when needed and returns the saved file's absolute path.
 */
package com.rennetro.android.hybrid.util;

import android.support.annotation.NonNull;

import com.rennetro.android.hybrid.engine.HttpWrapper;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class FileUtil {

    @NonNull
    public static String fileDownload(String filePath, String fileUrl, String name) throws IOException {
        Request request = new Request.Builder().url(fileUrl).build();
        // execute() blocks the calling thread until the response arrives, so callers must run this
        // off the Android main thread.
        Response response = HttpWrapper.getInstance().getClient().newCall(request).execute();
        if (!response.isSuccessful()) {
            response.body().close();
            throw new IOException("Unexpected response code " + response.code());
        }
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(filePath, name);
        // A file that already has this name is overwritten.
        BufferedSink sink = Okio.buffer(Okio.sink(file));
        try {
            sink.writeAll(response.body().source());
        } finally {
            response.body().close();
            sink.close();
        }
        return file.getAbsolutePath();
    }
}
