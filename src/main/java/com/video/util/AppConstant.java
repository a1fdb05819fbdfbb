package com.video.util;

/**
 * Shared constants; the string values act as bundle or JSON keys, so renaming a value breaks
 * readers that use the old key.
 */
public interface AppConstant {

    /**
     * Codes of VDSubListActivity's "type" extra: a category passed in, one day's contents, a
     * category fetched by its id, the bookmarks.
     */
    interface DATA_TYPE {
        int NORMAL = 1;
        int DATE = 2;
        int SECTION = 3;
        int BOOKMARK = 4;
    }

    String IMAGE = "image";
    String DATE = "date";
    String DATA = "data";
    String TYPE = "type";
    String EXAM_CATEGORY_ID = "exam_category_id";
    String EXAM_CATEGORY_TITLE = "exam_category_title";
    String BOOKMARK = "ic_bookmark";
    String PDF = "pdf";
    String CATEGORY_ID = "category_id";
    boolean IS_ADS_ENABLED = true;
    int ID_CONTENT_TYPE_HEADER = -102;
    int MIN_CONTENT_IN_API = 100;
}
