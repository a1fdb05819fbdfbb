/*
 * Declares a nested callback that receives a map from Integer keys to CategoryBean values.
 */
package gk.gkcurrentaffairs.listeners;

import java.util.HashMap;

import gk.gkcurrentaffairs.bean.CategoryBean;

/**
 * Callbacks between the app's screens.
 */
public interface AppCallback {

    interface CategoryCallback {
        void onCategoryLoaded(HashMap<Integer, CategoryBean> list);
    }
}
