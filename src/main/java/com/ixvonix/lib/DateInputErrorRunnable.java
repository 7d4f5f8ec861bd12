/*
 * Puts a three-line date-format error on the picker's TextInputLayout (the invalid-format notice,
 * the expected pattern, and an example date made by formatting CalendarProvider's calendar time
 * with the picker's DateFormat), then calls the picker's a().
 */
package com.ixvonix.lib;

import android.content.Context;

import com.google.android.material.R;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.util.Date;

public final class DateInputErrorRunnable implements Runnable {
    public final com.google.android.material.datepicker.a picker;
    public final String pattern;

    public DateInputErrorRunnable(com.google.android.material.datepicker.a picker, String datePattern) {
        this.picker = picker;
        this.pattern = datePattern;
    }

    @Override public void run() {
        TextInputLayout inputLayout = picker.n;
        DateFormat format = picker.t;
        Context context = inputLayout.getContext();
        // The pattern is the argument to the usage string and the formatted date the argument to
        // the example string; newlines join the three lines.
        String dateErrorMsg = TextJoiner.concat(
                context.getString(R.string.mtrl_picker_invalid_format),
                "\n",
                String.format(context.getString(R.string.mtrl_picker_invalid_format_use), pattern),
                "\n",
                String.format(context.getString(R.string.mtrl_picker_invalid_format_example), format.format(new Date(CalendarProvider.getCalendar().getTimeInMillis()))));
        inputLayout.setError(dateErrorMsg);
        picker.a();
    }
}
