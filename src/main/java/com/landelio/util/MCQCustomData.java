package com.landelio.util;

import com.landelio.bean.MCQCategoryBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The sub-categories of each category and the host of each sub-category, as the category lists
 * were last read (for categories that mix their sub-categories' tests).
 */
public class MCQCustomData {
    private static MCQCustomData instance;
    private final HashMap<Integer, ArrayList<MCQCategoryBean>> catSubCatListHashMap = new HashMap<>();
    private final HashMap<Integer, String> catHostMap = new HashMap<>();

    public static MCQCustomData getInstance() {
        if (instance == null) {
            instance = new MCQCustomData();
        }
        return instance;
    }

    /**
     * Both maps are handed out as they are, and callers write into them directly.
     */
    public HashMap<Integer, ArrayList<MCQCategoryBean>> getCatSubCatListHashMap() {
        return catSubCatListHashMap;
    }

    public HashMap<Integer, String> getCatHostMap() {
        return catHostMap;
    }

    /**
     * The ids of the category's sub-categories; null when none were read.
     */
    public List<Integer> getSubCatIdList(int catId) {
        // Filled by TaskFetchCategoryList, so this is also null for a category it has not read
        // yet.
        ArrayList<MCQCategoryBean> list = catSubCatListHashMap.get(catId);
        if (list == null) {
            return null;
        }
        // Ids keep the order in which the list was read.
        List<Integer> ids = new ArrayList<>();
        for (MCQCategoryBean bean : list) {
            ids.add(bean.getCategoryId());
        }
        return ids;
    }
}
