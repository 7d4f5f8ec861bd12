package com.ixvonix.lib;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Percent-encoding of URL parameters (UTF-8).
 */
public final class UrlCodec {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private UrlCodec() {
    }

    /**
     * Encodes every byte but letters, digits and "-._~" as %XX; a space becomes '+' when
     * spaceToPlus is set, else %20.
     */
    public static String encode(String text, boolean spaceToPlus) {
        StringBuilder out = new StringBuilder(text.length());
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            char c = (char) (b & 0xFF);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "-._~".indexOf(c) >= 0) {
                out.append(c);
            } else if (c == ' ' && spaceToPlus) {
                out.append('+');
            } else {
                out.append('%').append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
            }
        }
        return out.toString();
    }

    /**
     * Decodes %XX sequences (UTF-8) of text[start, end), and '+' as a space when plusIsSpace is
     * set. The bits of {@code defaults} stand for arguments left at their defaults: 1 start (0),
     * 2 end (the text's length), 4 plusIsSpace (false), 8 the charset (UTF-8, the only one).
     */
    public static String decode(String text, int start, int end, boolean plusIsSpace, int defaults) {
        if ((defaults & 1) != 0) {
            start = 0;
        }
        if ((defaults & 2) != 0) {
            end = text.length();
        }
        if ((defaults & 4) != 0) {
            plusIsSpace = false;
        }
        StringBuilder out = new StringBuilder(end - start);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int i = start;
        while (i < end) {
            char c = text.charAt(i);
            if (c == '%') {
                bytes.reset();
                while (i < end && text.charAt(i) == '%') {
                    if (i + 2 >= end) {
                        throw new IllegalArgumentException("Incomplete trailing HEX escape: " + text.substring(i, end) + ", in " + text + " at " + i);
                    }
                    int high = Character.digit(text.charAt(i + 1), 16);
                    int low = Character.digit(text.charAt(i + 2), 16);
                    if (high < 0 || low < 0) {
                        throw new IllegalArgumentException("Wrong HEX escape: %" + text.charAt(i + 1) + text.charAt(i + 2) + ", in " + text + ", at " + i);
                    }
                    bytes.write(high * 16 + low);
                    i += 3;
                }
                out.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            } else {
                out.append(c == '+' && plusIsSpace ? ' ' : c);
                i++;
            }
        }
        return out.toString();
    }
}
