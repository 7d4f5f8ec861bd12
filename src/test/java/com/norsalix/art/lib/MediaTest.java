/*
 * Feeds ItunesGaplessParser ID3 comment and internal frames and checks which frame supplies
 * encoder delay and padding, and that unusable text leaves both at -1. It then builds
 * AudioAttributesWrapper values and checks the platform AudioAttributes they produce. It also
 * checks that this object is built once and that equality and hashing follow the constructor
 * fields.
 */
package com.norsalix.art.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.media.AudioAttributes;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.CommentFrame;
import com.google.android.exoplayer2.metadata.id3.InternalFrame;
import com.ixvonix.lib.AudioAttributesWrapper;
import com.ixvonix.lib.ItunesGaplessParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Gapless data from ID3 frames, and the platform audio attributes. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    @Test
    public void gaplessDataComesFromTheFirstFrameThatParses() {
        ItunesGaplessParser parser = new ItunesGaplessParser();
        // Only the third frame should supply values. The first iTunSMPB comment and the comment
        // with another description are expected to give nothing. The fourth frame's values are not
        // taken once one has been found. The third frame's hex fields give delay 0x840 = 2112 and
        // padding 0x1C8 = 456.
        parser.parseMetadata(new Metadata(
                new CommentFrame("eng", "iTunSMPB", " 00000000 00000000 00000000"),
                new CommentFrame("eng", "other", " 00000000 00000001 00000001"),
                new InternalFrame("com.apple.iTunes", "iTunSMPB", " 00000000 00000840 000001C8 00000000"),
                new CommentFrame("eng", "iTunSMPB", " 00000000 00000001 00000001")));
        assertEquals(2112, parser.encoderDelay);
        assertEquals(456, parser.encoderPadding);

        // [text that is not gapless data] leaves the values unset.
        ItunesGaplessParser bad = new ItunesGaplessParser();
        // Neither frame is expected to set anything, so both fields keep -1, which marks them
        // unset.
        bad.parseMetadata(new Metadata(new CommentFrame("eng", "iTunSMPB", "00000840 000001C8"),
                new CommentFrame("eng", "iTunSMPB", " 00000000 FFFFFFFF 00000001")));
        assertEquals(-1, bad.encoderDelay);
        assertEquals(-1, bad.encoderPadding);
    }

    @Test
    public void platformAttributesAreBuiltOnceFromTheFields() {
        AudioAttributesWrapper music = new AudioAttributesWrapper(AudioAttributes.CONTENT_TYPE_MUSIC, 0, AudioAttributes.USAGE_GAME, 1, 0);
        AudioAttributes attributes = music.getAudioAttributes().audioAttributes;
        assertEquals(AudioAttributes.USAGE_GAME, attributes.getUsage());
        assertEquals(AudioAttributes.CONTENT_TYPE_MUSIC, attributes.getContentType());
        // The same instance comes back on each call, so the platform object is built once and then
        // reused.
        assertSame(music.getAudioAttributes(), music.getAudioAttributes());
        // On Android CONTENT_TYPE_MUSIC is 2 and USAGE_GAME is 14, so this wrapper has the same
        // fields as music and must compare equal; changing only the fourth argument must break
        // equality.
        assertEquals(music, new AudioAttributesWrapper(2, 0, 14, 1, 0));
        assertNotEquals(music, new AudioAttributesWrapper(2, 0, 14, 2, 0));
        // Pins the hash of DEFAULT to a fixed value, so any change to the fields it hashes, or to
        // how they are combined, fails here.
        assertEquals(486696559, AudioAttributesWrapper.DEFAULT.hashCode());
    }
}
