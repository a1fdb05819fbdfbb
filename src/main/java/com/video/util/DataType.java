/*
 * Codes telling SupportUtil.getFragmentForType which list fragment to create.
 */
package com.video.util;

public interface DataType {
    int CONTAINS_SUB_CATEGORIES = 1;
    int CONTAINS_CONTENT = 2;
}
