/*
 * An immutable pair whose equals and hashCode agree, so it works as a map key or set member.
 * Either field may be null.
 */
package com.ixvonix.lib;

import java.util.Objects;

/**
 * One parameter of a header value, such as {@code q=0.8}; equal when name and value are equal.
 */
public final class HeaderValueParam {
    public final String name;
    public final String value;

    public HeaderValueParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HeaderValueParam)) {
            return false;
        }
        HeaderValueParam other = (HeaderValueParam) o;
        // Objects.equals treats two null names or two null values as equal.
        return Objects.equals(name, other.name) && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null field hashes as 0, so equal pairs always give equal
        // hashes.
        return Objects.hashCode(name) * 31 + Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return "HeaderValueParam(name=" + name + ", value=" + value + ')';
    }
}
