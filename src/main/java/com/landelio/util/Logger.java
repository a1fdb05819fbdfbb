package com.landelio.util;

import android.util.Log;

import java.util.Arrays;

/**
 * Logging for the MCQ module, tagged with the class and method that logs.
 */
public class Logger {
    private static final String TAG = "MCQSdk";

    public static void d(String message) {
        // String.valueOf turns a null message into "null", which Log accepts.
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    /**
     * d("x") and d("a", "b") pick the one- and two-String overloads, so this one only takes 0 or 3
     * or more messages.
     */
    public static void d(String... messages) {
        Log.d(TAG, Arrays.toString(messages));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    /**
     * "class.method", e.g. "com.landelio.util.database.MCQDbUtil.insertMockTest".
     */
    public static String getClassPath(Class<?> aClass, String method) {
        return aClass.getName() + "." + method;
    }

    /**
     * "class.method" of the code that took the stack trace (Thread.currentThread().getStackTrace()).
     */
    public static String getClassPath(StackTraceElement[] stackTrace) {
        // A trace too short to have element 1 gives the module's tag instead.
        if (stackTrace == null || stackTrace.length < 2) {
            return TAG;
        }
        StackTraceElement element = stackTrace[1];
        return element.getClassName() + "." + element.getMethodName();
    }

    /**
     * A message naming values that were missing, e.g. leak("testProperty").
     */
    public static String leak(String... values) {
        return "Missing value: " + Arrays.toString(values);
    }
}
