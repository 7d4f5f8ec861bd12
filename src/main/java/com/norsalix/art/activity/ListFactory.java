package com.norsalix.art.activity;

import com.ixvonix.lib.dt1;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/**
 * Creates a new empty ArrayList on each invoke; supplies the event list.
 */
public final class ListFactory extends dt1 implements Function0 {
    public static final ListFactory INSTANCE = new ListFactory();

    public ListFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ArrayList();
    }
}
