// Stand-in for Material's date text watcher (DateFormatTextWatcher in material's datepicker
// package) under the R8 name the app uses, com.google.android.material.datepicker.a; material
// 1.9.0 has no class of that name. The app's DateInputErrorRunnable and DateErrorUpdater set the
// error on its input layout (n), with its date format (t) and its out-of-range message (v), and
// then call a(), the watcher's hook for an invalid date, which each watcher defines.
package com.google.android.material.datepicker;

import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;

public abstract class a implements TextWatcher {
    public final TextInputLayout n;
    public final DateFormat t;
    public final String v;

    protected a(TextInputLayout textInputLayout, DateFormat dateFormat, String outOfRangeErrorMessage) {
        this.n = textInputLayout;
        this.t = dateFormat;
        this.v = outOfRangeErrorMessage;
    }

    /** Called after an invalid or out-of-range date has been marked on the input layout. */
    public abstract void a();
}
