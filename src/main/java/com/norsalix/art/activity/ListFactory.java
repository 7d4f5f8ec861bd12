/*
 * Returns a new empty ArrayList on every invoke, serving as the lazy initializer for
 * EventReportActivity's shared event list.
 */
package com.norsalix.art.activity;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class ListFactory extends Lambda implements Function0 {
    public static final ListFactory INSTANCE = new ListFactory();

    public ListFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ArrayList();
    }
}
