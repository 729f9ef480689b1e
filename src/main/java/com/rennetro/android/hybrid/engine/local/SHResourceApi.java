/*
 * Answers web resource requests from local files. It maps the URL's host to a directory through
 * the engine's ResourceProxy, appends the URL path, refuses any file that resolves outside that
 * directory, and returns an open stream with a MIME type guessed from the extension. Every refusal
 * or miss returns an error Result with null fields and status false.
 */
package com.rennetro.android.hybrid.engine.local;

import android.net.Uri;

import com.rennetro.android.hybrid.engine.SHEngine;
import com.rennetro.android.hybrid.log.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SHResourceApi {

    private SHEngine engine;

    public SHResourceApi(SHEngine engine) {
        this.engine = engine;
    }

    public Result getResource(String requestUrl) {
        Uri uri = Uri.parse(requestUrl);
        String host = uri.getHost();
        String localPath = engine.getResourceProxy().getLocalPath(host);
        String path = uri.getPath();
        if (localPath == null) {
            return Result.errorResult();
        }
        // For localPath "/files/webapp/a.com" and URL path "/js/app.js", this reads
        // "/files/webapp/a.com/js/app.js".
        File file = new File(localPath + path);
        // Canonical paths resolve "..", so a path such as "/../../x" lands outside the base and is
        // refused.
        if (!isWithin(new File(localPath), file)) {
            return Result.errorResult();
        }
        if (file.exists()) {
            try {
                // The stream is left open and handed to the caller inside the Result, so the
                // caller is responsible for closing it.
                FileInputStream is = new FileInputStream(file);
                String mimeType = getMimeType(requestUrl);
                return new Result(is, mimeType, true);
            } catch (IOException e) {
                LogUtils.e(e.getMessage());
            }
        }
        return Result.errorResult();
    }

    private static boolean isWithin(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // The trailing separator keeps a sibling such as ".../a.com2" from matching the base
            // ".../a.com".
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.equals(basePath) || filePath.startsWith(prefix);
        } catch (IOException e) {
            LogUtils.e(e.getMessage());
            return false;
        }
    }

    private String getMimeType(String requestUrl) {
        int startIndex;
        int endIndex = requestUrl.indexOf("?");
        if (endIndex == -1) {
            endIndex = requestUrl.length();
        }
        // only look for the extension before the query string
        if (!requestUrl.contains(".") || (startIndex = requestUrl.lastIndexOf(".", endIndex)) <= -1) {
            return "text/plain";
        }
        String suffix = requestUrl.substring(startIndex + 1, endIndex);
        switch (suffix) {
            case "js":
                return "text/javascript";
            case "css":
                return "text/css";
            case "html":
                return "text/html";
            case "png":
                return "image/png";
            case "jpg":
                return "image/jpg";
            case "gif":
                return "image/gif";
            default:
                return "text/plain";
        }
    }

    public static final class Result {
        public final InputStream inputStream;
        public final String mimeType;
        public final boolean status;

        public Result(InputStream inputStream, String mimeType, boolean status) {
            this.inputStream = inputStream;
            this.mimeType = mimeType;
            this.status = status;
        }

        public static Result errorResult() {
            return new Result(null, null, false);
        }
    }
}
