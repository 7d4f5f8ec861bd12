package com.ixvonix.lib;

import kotlin.NoWhenBranchMatchedException;

/** Kotlin's error for a `when` over an enum that met a value none of its branches names. */
public class WhenBranchNotMatchedException extends NoWhenBranchMatchedException {
    public WhenBranchNotMatchedException() {
        super();
    }
}
