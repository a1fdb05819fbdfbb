package com.landelio.listeners;

import java.util.ArrayList;

/**
 * A list loaded from the database and refreshed from the server: may be told more than once.
 */
public interface MCQNetworkListListener<T> {
    void onSuccess(ArrayList<T> list);

    void onFailure(Exception e);

    void onDataRefresh(boolean isNeedToReset);
}
