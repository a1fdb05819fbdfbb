/*
 * Two-method callback for a database operation: a result of type T on success, or the exception on
 * failure.
 */
package com.landelio.listeners.database;

public interface MCQDbCallback<T> {
    void onSuccess(T result);

    void onFailure(Exception e);
}
