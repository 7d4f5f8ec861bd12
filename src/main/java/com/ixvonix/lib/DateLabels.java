package com.ixvonix.lib;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Labels for the date picker's dates (UTC milliseconds): month and day, with the year when it is
 * not this year.
 */
public final class DateLabels {
    private DateLabels() {
    }

    /** The date's label as the arguments of a message format. */
    public static Object[] format(long dateMillis) {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        Calendar date = Calendar.getInstance(utc);
        date.setTimeInMillis(dateMillis);
        boolean thisYear = date.get(Calendar.YEAR) == CalendarProvider.getCalendar().get(Calendar.YEAR);
        SimpleDateFormat format = new SimpleDateFormat(thisYear ? "MMM d" : "MMM d, yyyy", Locale.getDefault());
        format.setTimeZone(utc);
        return new Object[] {format.format(new Date(dateMillis))};
    }
}
