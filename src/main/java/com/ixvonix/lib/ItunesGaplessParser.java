/*
 * Reads encoder delay and padding from iTunSMPB gapless tags in media metadata. It scans comment
 * frames and com.apple.iTunes internal frames in order and stops at the first one that parses.
 * Both fields stay -1 until a tag succeeds.
 */
package com.ixvonix.lib;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.CommentFrame;
import com.google.android.exoplayer2.metadata.id3.InternalFrame;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ItunesGaplessParser {

    public int encoderDelay = -1;
    public int encoderPadding = -1;

    /**
     * Skips a leading space and one hex word, then captures the next two 8-digit hex words as
     * delay and padding; for example " 00000000 00000210 000007C0" gives delay 528 and padding
     * 1984.
     */
    public static final Pattern GAPLESS_PATTERN = Pattern.compile("^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");

    public final void parseMetadata(Metadata metadata) {
        for (int i = 0; i < metadata.length(); i++) {
            Metadata.Entry entry = metadata.get(i);
            if (entry instanceof CommentFrame) {
                CommentFrame commentFrame = (CommentFrame) entry;
                if ("iTunSMPB".equals(commentFrame.description) && parseGaplessInfo(commentFrame.text)) {
                    return;
                }
            } else if (entry instanceof InternalFrame) {
                InternalFrame internalFrame = (InternalFrame) entry;
                if ("com.apple.iTunes".equals(internalFrame.domain) && "iTunSMPB".equals(internalFrame.description) && parseGaplessInfo(internalFrame.text)) {
                    return;
                }
            } else {
                continue;
            }
        }
    }

    public final boolean parseGaplessInfo(String str) {
        Matcher matcher = GAPLESS_PATTERN.matcher(str);
        if (matcher.find()) {
            try {
                // Eight hex digits can exceed Integer.MAX_VALUE; that throws
                // NumberFormatException, which is treated the same as no match.
                int parseInt = Integer.parseInt(matcher.group(1), 16);
                int parseInt2 = Integer.parseInt(matcher.group(2), 16);
                // A tag whose two values are both zero is rejected, so scanning moves on to later
                // entries.
                if (parseInt > 0 || parseInt2 > 0) {
                    encoderDelay = parseInt;
                    encoderPadding = parseInt2;
                    return true;
                }
            } catch (NumberFormatException unused) {
            }
        }
        return false;
    }
}
