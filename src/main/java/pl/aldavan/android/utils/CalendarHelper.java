package pl.aldavan.android.utils;

import java.util.Calendar;

import javax.annotation.Nonnull;

/**
 * Day keys: the start (local midnight) of a calendar's day. Both methods move the given calendar
 * to that midnight.
 */
public class CalendarHelper {

    public static long getDateInMillis(@Nonnull Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getDateInMillis(@Nonnull Calendar calendar, long timeInMillis) {
        calendar.setTimeInMillis(timeInMillis);
        return getDateInMillis(calendar);
    }
}
