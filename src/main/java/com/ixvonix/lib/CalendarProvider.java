package com.ixvonix.lib;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The date picker's calendar: dates are kept as midnight UTC of the day.
 */
public final class CalendarProvider {
    private CalendarProvider() {
    }

    /** Today (the device's local date) at midnight UTC. */
    public static Calendar getCalendar() {
        Calendar local = Calendar.getInstance();
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        today.clear();
        today.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return today;
    }
}
