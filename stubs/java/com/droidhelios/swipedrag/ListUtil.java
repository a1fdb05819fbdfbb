package com.droidhelios.swipedrag;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Stand-in for the SwipeDragHelper library's saved list order (not served): the order is kept as
 * JSON in the app's preferences.
 */
public class ListUtil {
    private static final String KEY_RANK_LIST = "swipe_drag_rank_list";
    private final Context context;

    public ListUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_swipe_drag", Context.MODE_PRIVATE);
    }

    public <T> void saveRankList(Context context, T list, TypeToken<T> typeToken) {
        setSavedListJsonData(context, new Gson().toJson(list, typeToken.getType()));
    }

    public void setSavedListJsonData(Context context, String json) {
        getPreferences(context).edit().putString(KEY_RANK_LIST, json).apply();
    }

    /**
     * The saved list, or null when none is saved or it is not of the given type.
     */
    public <T> T getRankList(TypeToken<T> typeToken) {
        String json = getPreferences(context).getString(KEY_RANK_LIST, "");
        if (json.isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(json, typeToken.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
