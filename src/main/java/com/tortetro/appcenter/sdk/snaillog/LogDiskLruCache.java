/*
 * Keeps a capped log in one text file. Each public call works synchronously under the object's
 * lock and opens and closes a fresh writer per write. Trimming reads the whole log and rewrites
 * only its newest lines. The cap is read back from its own file on every append, so a cap set
 * earlier, even through another instance on the same directory, applies. open must come first;
 * close only releases a writer left open.
 */
package com.tortetro.appcenter.sdk.snaillog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK log kept in one file, "nethallLog", in a directory: one entry per line, at most
 * maxLogNum entries (the oldest are dropped first). The limit is kept in "nethallLog.max" beside
 * it, so every open sees the number last set.
 */
public class LogDiskLruCache {
    private static final String LOG_FILE = "nethallLog";
    private static final int DEFAULT_MAX_LOG_NUM = 1000;

    private final File logFile;
    private final File maxFile;
    private Writer writer;

    private LogDiskLruCache(File directory) {
        logFile = new File(directory, LOG_FILE);
        maxFile = new File(directory, LOG_FILE + ".max");
    }

    public static LogDiskLruCache open(File directory) throws IOException {
        // mkdirs returns false when the directory already exists, so isDirectory decides whether
        // that is an error.
        if (!directory.mkdirs() && !directory.isDirectory()) {
            throw new IOException("cannot create " + directory);
        }
        return new LogDiskLruCache(directory);
    }

    public synchronized void setMaxLogNum(int num) throws IOException {
        // The cap is stored before trimming, so the next append reads it; a lower cap trims the
        // file at once.
        write(maxFile, String.valueOf(num), false);
        trim(num);
    }

    /**
     * Appends one entry (line breaks inside it are kept as spaces) and drops the oldest beyond the
     * limit.
     */
    public synchronized void addOneLog(String log) throws IOException {
        // Replacing line breaks keeps the one-entry-per-line rule that trim and its line count
        // depend on.
        write(logFile, log.replace('\n', ' ').replace('\r', ' ') + "\n", true);
        trim(maxLogNum());
    }

    public synchronized void close() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
        }
    }

    private int maxLogNum() {
        try {
            List<String> lines = read(maxFile);
            // A missing or empty file, or text that is not a number, falls back to 1000.
            return lines.isEmpty() ? DEFAULT_MAX_LOG_NUM : Integer.parseInt(lines.get(0).trim());
        } catch (Exception e) {
            return DEFAULT_MAX_LOG_NUM;
        }
    }

    private void trim(int max) throws IOException {
        List<String> lines = read(logFile);
        // Example: 1003 lines with max 1000 keep subList(3, 1003), the newest 1000; a zero or
        // negative max keeps none and empties the file.
        if (lines.size() <= max) {
            return;
        }
        StringBuilder kept = new StringBuilder();
        for (String line : lines.subList(lines.size() - Math.max(max, 0), lines.size())) {
            kept.append(line).append('\n');
        }
        write(logFile, kept.toString(), false);
    }

    private void write(File file, String text, boolean append) throws IOException {
        // writer is held in the field only for one write; close() in finally closes and clears it
        // even when writing throws.
        writer = new OutputStreamWriter(new FileOutputStream(file, append), "UTF-8");
        try {
            writer.write(text);
        } finally {
            close();
        }
    }

    private static List<String> read(File file) throws IOException {
        List<String> lines = new ArrayList<String>();
        // A log or cap file not yet written reads as no lines.
        if (!file.isFile()) {
            return lines;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } finally {
            reader.close();
        }
        return lines;
    }
}
