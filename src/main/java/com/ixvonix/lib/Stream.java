package com.ixvonix.lib;

import java.util.regex.Pattern;

/**
 * Screens text before it is parsed as a double: it matches only a well-formed floating-point
 * literal (decimal or hexadecimal, optional sign, exponent and type suffix, NaN and Infinity),
 * with surrounding blanks allowed as Double.parseDouble allows them.
 */
public final class Stream {
    private static final String DIGITS = "(\\p{Digit}+)";
    private static final String HEX_DIGITS = "(\\p{XDigit}+)";
    private static final String EXP = "[eE][+-]?" + DIGITS;
    private static final Pattern FLOAT = Pattern.compile("[\\x00-\\x20]*[+-]?(NaN|Infinity|((("
            + DIGITS + "(\\.)?(" + DIGITS + "?)(" + EXP + ")?)|"
            + "(\\.(" + DIGITS + ")(" + EXP + ")?)|"
            + "(((0[xX]" + HEX_DIGITS + "(\\.)?)|(0[xX]" + HEX_DIGITS + "?(\\.)" + HEX_DIGITS + "))"
            + "[pP][+-]?" + DIGITS + "))[fFdD]?))[\\x00-\\x20]*");

    public static final Stream INSTANCE = new Stream();

    private Stream() {
    }

    public boolean matches(String text) {
        return FLOAT.matcher(text).matches();
    }
}
