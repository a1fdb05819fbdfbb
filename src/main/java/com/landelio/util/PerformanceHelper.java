package com.landelio.util;

/**
 * A rating out of 10 shown on two 5-star bars.
 */
public class PerformanceHelper {

    /**
     * The part of the rating on the first bar (up to 5) or on the second (what is above 5).
     */
    public static float getValidRating(float rating, boolean isFirstBar) {
        if (isFirstBar) {
            return Math.max(0, Math.min(rating, 5));
        }
        // For example, 7.5 gives 5 on the first bar and 2.5 on the second, while 3 gives 0 on the
        // second.
        return Math.max(0, Math.min(rating - 5, 5));
    }
}
