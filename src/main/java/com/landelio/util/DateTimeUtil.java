package com.landelio.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server and the database keep them ("yyyy-MM-dd HH:mm:ss") and as screens show
 * them ("dd MMM yyyy").
 */
public class DateTimeUtil {
    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DISPLAY_FORMAT = "dd MMM yyyy";

    /**
     * Now, in the server's format.
     */
    public static String getDateTime() {
        // Locale.US keeps ASCII digits and English month names whatever the device locale.
        return new SimpleDateFormat(SERVER_FORMAT, Locale.US).format(new Date());
    }

    /**
     * "2021-07-09 12:00:00" (or "2021-07-09") gives "09 Jul 2021"; other text comes back as it
     * is.
     */
    public static String convertServerDateTime(String dateTime) {
        if (dateTime == null) {
            return null;
        }
        try {
            // Longer than 10 characters, the length of "yyyy-MM-dd", means a time part follows.
            String pattern = dateTime.trim().length() > 10 ? SERVER_FORMAT : "yyyy-MM-dd";
            Date date = new SimpleDateFormat(pattern, Locale.US).parse(dateTime.trim());
            return new SimpleDateFormat(DISPLAY_FORMAT, Locale.US).format(date);
        } catch (ParseException e) {
            // Text that does not parse is shown as it came, rather than failing.
            return dateTime;
        }
    }

    public static String formatDate(long timeMillis) {
        return new SimpleDateFormat(DISPLAY_FORMAT, Locale.US).format(new Date(timeMillis));
    }

    /**
     * A duration as "mm:ss", or "h:mm:ss" from an hour on; e.g. 65000 ms gives "01:05".
     */
    public static String formatDuration(long millis) {
        // A negative duration counts as 0, so -500 gives "00:00".
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            // 3725000 ms is 3725 s, which gives "1:02:05".
            return String.format(Locale.US, "%d:%02d:%02d", hours, (seconds % 3600) / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
