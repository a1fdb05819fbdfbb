/*
 * Two-method callback for a network request: a result of type T on success, or the exception on
 * failure.
 */
package com.landelio.listeners.network;

public interface MCQNetworkCallback<T> {
    void onSuccess(T result);

    void onFailure(Exception e);
}
