/*
 * Holds one header value with its parameter list, and is compared and hashed by both. On
 * construction it searches the parameters for the first one named exactly "q". If that parameter's
 * text passes Stream.INSTANCE.matches and parses as a double, it checks that the number lies in
 * the closed range 0 to 1.
 */
package com.ixvonix.lib;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

/**
 * A header value together with its list of parameters.
 */
public final class HeaderValue {
    @NotNull
    public final String value;
    @NotNull
    public final List<HeaderValueParam> params;

    public HeaderValue(@NotNull String value, @NotNull List<HeaderValueParam> params) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(params, "params");
        this.value = value;
        this.params = params;
        // Looks up the "q" parameter and checks that it is a number between 0 and 1; the result is not kept.
        Iterator<HeaderValueParam> iterator = params.iterator();
        // Stays null when no parameter is named "q"; the name comparison is case-sensitive, so a
        // parameter named "Q" is not matched.
        HeaderValueParam param = null;
        while (iterator.hasNext()) {
            HeaderValueParam next = iterator.next();
            if (Intrinsics.areEqual(next.name, "q")) {
                param = next;
                // Only the first "q" parameter is considered; any later one with the same name is
                // ignored.
                break;
            }
        }
        if (param != null) {
            String value2 = param.value;
            // A "q" parameter that has no value skips the numeric check entirely.
            if (value2 != null) {
                Double valueOf;
                try {
                    // Text rejected by the matcher gives null without being parsed; a parse
                    // failure that gets past the matcher is caught below and also gives null.
                    valueOf = Stream.INSTANCE.matches(value2) ? Double.valueOf(Double.parseDouble(value2)) : null;
                } catch (NumberFormatException e) {
                    valueOf = null;
                }
                if (valueOf != null) {
                    double d = valueOf.doubleValue();
                    boolean z = false;
                    // Both ends are inclusive: "0", "0.5" and "1" pass, while "1.5" or "-0.1" set
                    // the value back to null.
                    if (0.0 <= d && d <= 1.0) {
                        z = true;
                    }
                    if (!z) {
                        valueOf = null;
                    }
                    if (valueOf != null) {
                        valueOf.doubleValue();
                    }
                }
            }
        }
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder sb = new StringBuilder("HeaderValue(value=");
        sb.append(this.value);
        sb.append(", params=");
        return sb.append(this.params).append(')').toString();
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HeaderValue)) {
            return false;
        }
        HeaderValue headerValue = (HeaderValue) o;
        if (!Intrinsics.areEqual(this.value, headerValue.value)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.params, headerValue.params)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes with the usual multiplier of 31, consistent with equals: a value
        // and params that are equal always give the same hash.
        return this.params.hashCode() + (this.value.hashCode() * 31);
    }
}
