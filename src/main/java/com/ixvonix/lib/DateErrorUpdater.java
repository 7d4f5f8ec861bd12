/*
 * Runnable that formats dateMillis with DateLabels.format and inserts it into the held object's v
 * format string. It passes the result to n.setError, then calls a() on that object.
 */
package com.ixvonix.lib;

public final class DateErrorUpdater implements Runnable {
    public final com.google.android.material.datepicker.a picker;
    public final long dateMillis;

    public DateErrorUpdater(com.google.android.material.datepicker.a picker, long l) {
        this.picker = picker;
        this.dateMillis = l;
    }

    @Override
    public final void run() {
        picker.n.setError(String.format(this.picker.v, DateLabels.format(dateMillis)));
        picker.a();
    }
}
