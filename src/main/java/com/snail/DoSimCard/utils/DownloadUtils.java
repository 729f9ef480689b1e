package com.snail.DoSimCard.utils;

import java.io.File;

/**
 * Download callbacks.
 */
public class DownloadUtils {

    /**
     * Progress and outcome of one file download.
     */
    public interface DownloadListener {
        /**
         * @param progress percent done, 0-100
         */
        void downloading(int progress);

        void downloaded(File file);

        void exception(Throwable t);
    }
}
