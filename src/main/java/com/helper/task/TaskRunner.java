/*
 * Holds one process-wide runner with a cached thread pool and a main-looper handler. executeAsync
 * runs the callable on a pool thread and, when a callback is given, posts the result to the main
 * thread. Exceptions are printed and become a null result.
 */
package com.helper.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread and hands its result back on the main thread.
 */
public class TaskRunner {
    private static TaskRunner instance;
    /**
     * A cached pool makes threads as needed and reuses idle ones, so tasks run concurrently with
     * no fixed order.
     */
    private final Executor executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface Callback<R> {
        void onComplete(R result);
    }

    public static TaskRunner getInstance() {
        if (instance == null) {
            // Locks on the class only while no instance exists, and checks again inside the lock
            // so two threads cannot both create one.
            synchronized (TaskRunner.class) {
                if (instance == null) {
                    instance = new TaskRunner();
                }
            }
        }
        return instance;
    }

    public <R> void executeAsync(Callable<R> callable) {
        executeAsync(callable, null);
    }

    /**
     * A callable that throws hands null to the callback.
     */
    public <R> void executeAsync(Callable<R> callable, Callback<R> callback) {
        executor.execute(() -> {
            R result = null;
            try {
                result = callable.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
            final R finalResult = result;
            if (callback != null) {
                // The callback runs on the main thread even for a null result, so a callable that
                // returns null looks the same as one that threw.
                handler.post(() -> callback.onComplete(finalResult));
            }
        });
    }
}
