/*
 * Supplies the current calendar year as a boxed Integer through one shared no-argument function;
 * field 1 of Calendar is Calendar.YEAR, read in the default time zone.
 */
package com.ixvonix.lib;

import java.util.Calendar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CurrentYearProvider extends Lambda implements Function0
{
    public static final CurrentYearProvider INSTANCE;
    
    public CurrentYearProvider() {
        super(0);
    }
    
    @Override
    public final Object invoke() {
        return Calendar.getInstance().get(1);
    }
    
    static {
        INSTANCE = new CurrentYearProvider();
    }
}
