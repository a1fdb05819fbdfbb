package com.landelio.listeners;

/**
 * A result, alone or with the id of the item it is about.
 */
public interface MCQResponseCallback<T> {
    void onCallback(T t);

    void onResponseCallback(T t, String id);
}
