// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue (firebase-config is not served
// here): one value in its string form, read as the type asked for, plus where it came from.
package com.google.firebase.remoteconfig;

import java.util.regex.Pattern;

/**
 * Reads one stored string as a long, double or boolean. Where the text can't be converted,
 * Firebase throws IllegalArgumentException, but this stub returns 0, 0.0 or false instead.
 */
public class FirebaseRemoteConfigValue {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private final String value;
    private final int source;

    FirebaseRemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public String asString() {
        return value;
    }

    public long asLong() {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return FirebaseRemoteConfig.DEFAULT_VALUE_FOR_LONG;
        }
    }

    public double asDouble() {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return FirebaseRemoteConfig.DEFAULT_VALUE_FOR_DOUBLE;
        }
    }

    public boolean asBoolean() {
        String trimmed = value.trim();
        if (TRUE.matcher(trimmed).matches()) {
            return true;
        }
        if (FALSE.matcher(trimmed).matches()) {
            return false;
        }
        return FirebaseRemoteConfig.DEFAULT_VALUE_FOR_BOOLEAN;
    }

    public int getSource() {
        return source;
    }
}
