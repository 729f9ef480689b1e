package com.lorravik.push.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The push client's worker: tasks run one after another on one background thread.
 */
public class b {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void a(Runnable task) {
        EXECUTOR.execute(task);
    }
}
