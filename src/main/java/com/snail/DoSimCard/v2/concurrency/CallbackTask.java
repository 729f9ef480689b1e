/*
 * Runs a Callable on a shared thread pool and posts its outcome to the main looper, so that each
 * execute call leads to exactly one success or failure call on the main thread. Every Throwable,
 * Errors included, is caught and sent to failure. DefaultCallback supplies a logging failure, so a
 * subclass only has to implement success.
 */
package com.snail.DoSimCard.v2.concurrency;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a task off the main thread and hands its result, or what it threw, to a callback on the
 * main thread.
 */
public final class CallbackTask {

    private static final String TAG = "CallbackTask";

    /**
     * A cached pool reuses idle threads and has no upper bound, so each task running at the same
     * time gets its own thread.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private CallbackTask() {
    }

    public static <T> void execute(final Callable<T> task, final Callback<T> callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Anything thrown by callback.success is not routed to failure, because it
                    // runs later on the main thread, outside this try.
                    final T result = task.call();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.success(result);
                        }
                    });
                } catch (final Throwable t) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.failure(t);
                        }
                    });
                }
            }
        });
    }

    public interface Callback<T> {
        void success(T t);

        void failure(Throwable t);
    }

    /**
     * A callback that only logs failures.
     */
    public abstract static class DefaultCallback<T> implements Callback<T> {
        @Override
        public void failure(Throwable t) {
            Log.w(TAG, "task failed", t);
        }
    }
}
