package com.snail.DoSimCard.net;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.Random;

/**
 * A multipart/form-data body (RFC 7578) built in memory. Parts are written in the order they are
 * added; the part added with isLast = true also writes the closing boundary, so nothing may be
 * added after it.
 */
public class MultipartEntity {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String CRLF = "\r\n";
    private static final char[] BOUNDARY_CHARS =
            "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private final String mBoundary;
    private final ByteArrayOutputStream mOut = new ByteArrayOutputStream();
    private boolean mClosed;
    /** The first file that could not be opened or read; writeTo throws it, so the request fails. */
    private IOException mError;

    public MultipartEntity() {
        StringBuilder sb = new StringBuilder("----");
        Random random = new Random();
        for (int i = 0; i < 30; i++) {
            sb.append(BOUNDARY_CHARS[random.nextInt(BOUNDARY_CHARS.length)]);
        }
        mBoundary = sb.toString();
    }

    /**
     * A text part, sent as UTF-8. A null value is sent as an empty part.
     */
    public void addPart(String key, String value, boolean isLast) {
        writeHeader("Content-Disposition: form-data; name=\"" + key + "\"" + CRLF
                + "Content-Type: text/plain; charset=UTF-8" + CRLF);
        write(value == null ? "" : value);
        finishPart(isLast);
    }

    /**
     * A file part read to its end from the stream, which is closed afterwards.
     */
    public void addPart(String key, String fileName, InputStream fin, String type, boolean isLast) {
        writeHeader("Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + fileName + "\"" + CRLF
                + "Content-Type: " + type + CRLF
                + "Content-Transfer-Encoding: binary" + CRLF);
        try {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = fin.read(buffer)) != -1) {
                mOut.write(buffer, 0, len);
            }
        } catch (IOException e) {
            if (mError == null) {
                mError = e;
            }
        } finally {
            try {
                fin.close();
            } catch (IOException ignored) {
            }
        }
        finishPart(isLast);
    }

    /**
     * A file part named after the file, typed by its extension (application/octet-stream when
     * unknown).
     */
    public void addPart(String key, File value, boolean isLast) {
        String type = URLConnection.guessContentTypeFromName(value.getName());
        if (type == null) {
            type = ParameterType.CONTENT_BINARY;
        }
        try {
            addPart(key, value.getName(), new FileInputStream(value), type, isLast);
        } catch (IOException e) {
            if (mError == null) {
                mError = e;
            }
        }
    }

    public long getContentLength() {
        return mOut.size();
    }

    public Header getContentType() {
        return new Header("Content-Type", "multipart/form-data; boundary=" + mBoundary);
    }

    public void writeTo(OutputStream outstream) throws IOException {
        if (mError != null) {
            throw mError;
        }
        mOut.writeTo(outstream);
    }

    private void writeHeader(String headers) {
        write("--" + mBoundary + CRLF + headers + CRLF);
    }

    private void finishPart(boolean isLast) {
        write(CRLF);
        if (isLast && !mClosed) {
            write("--" + mBoundary + "--" + CRLF);
            mClosed = true;
        }
    }

    private void write(String text) {
        byte[] bytes = text.getBytes(UTF_8);
        mOut.write(bytes, 0, bytes.length);
    }

    /**
     * A header name and value, as the multipart requests read the content type from.
     */
    public static class Header {
        private final String name;
        private final String value;

        public Header(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
