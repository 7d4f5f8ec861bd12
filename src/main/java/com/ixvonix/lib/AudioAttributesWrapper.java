/*
 * Holds five integer audio settings as an immutable value and turns them, on demand, into a
 * platform AudioAttributes that is built once and cached. AudioAttributesHolder always feeds
 * contentType, flags and usage to the builder. It adds capture policy from API 29 and
 * spatialization behavior from API 32 through small helper classes, so older releases never reach
 * those setters. equals and hashCode both cover exactly the five fields, so equal wrappers hash
 * alike.
 */
package com.ixvonix.lib;

import android.media.AudioAttributes;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public final class AudioAttributesWrapper implements BundleConvertible {
    
    /**
     * Keeping the newer API call in its own class, marked DoNotInline, stops it from being inlined
     * into code that runs on older releases.
     */
    @RequiresApi(29)
    public static final class CapturePolicyHelper {
        @DoNotInline
        public static void applyAllowedCapturePolicy(final android.media.AudioAttributes.Builder builder, final int allowedCapturePolicy) {
            builder.setAllowedCapturePolicy(allowedCapturePolicy);
        }
    }
    
    @RequiresApi(21)
    public static final class AudioAttributesHolder {
        public final android.media.AudioAttributes audioAttributes;
        
        public AudioAttributesHolder(final AudioAttributesWrapper audioAttributesWrapper) {
            final android.media.AudioAttributes.Builder setUsage = new android.media.AudioAttributes.Builder().setContentType(audioAttributesWrapper.contentType).setFlags(audioAttributesWrapper.flags).setUsage(audioAttributesWrapper.usage);
            // MediaUtil.SDK_INT gates each optional setter; below 29 the builder keeps its own
            // default capture policy.
            if (MediaUtil.SDK_INT >= 29) {
                CapturePolicyHelper.applyAllowedCapturePolicy(setUsage, audioAttributesWrapper.allowedCapturePolicy);
            }
            if (MediaUtil.SDK_INT >= 32) {
                SpatializationHelper.applySpatializationBehavior(setUsage, audioAttributesWrapper.spatializationBehavior);
            }
            this.audioAttributes = setUsage.build();
        }
    }
    
    @RequiresApi(32)
    public static final class SpatializationHelper {
        @DoNotInline
        public static void applySpatializationBehavior(final android.media.AudioAttributes.Builder builder, final int spatializationBehavior) {
            builder.setSpatializationBehavior(spatializationBehavior);
        }
    }
    
    /**
     * Arguments follow constructor order: contentType 0, flags 0, usage 1, allowedCapturePolicy 1,
     * spatializationBehavior 0.
     */
    public static final AudioAttributesWrapper DEFAULT = new AudioAttributesWrapper(0, 0, 1, 1, 0);
    /**
     * Built lazily by getAudioAttributes and reused; it stays null until the first call.
     */
    @Nullable
    public AudioAttributesHolder cachedAttributes;
    public final int contentType;
    public final int flags;
    public final int usage;
    public final int allowedCapturePolicy;
    public final int spatializationBehavior;
    
    static {
        MediaUtil.toFieldKey(0);
        MediaUtil.toFieldKey(1);
        MediaUtil.toFieldKey(2);
        MediaUtil.toFieldKey(3);
        MediaUtil.toFieldKey(4);
    }
    
    public AudioAttributesWrapper(final int contentType, final int flags, final int usage, 
            final int allowedCapturePolicy, final int spatializationBehavior) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
        this.spatializationBehavior = spatializationBehavior;
    }
    
    @RequiresApi(21)
    public final AudioAttributesHolder getAudioAttributes() {
        // The first call builds the holder and later calls return that same instance, which stays
        // valid because every field it was built from is final.
        if (this.cachedAttributes == null) {
            this.cachedAttributes = new AudioAttributesHolder(this);
        }
        return this.cachedAttributes;
    }
    
    @Override
    public final boolean equals(@Nullable final Object o) {
        boolean b = true;
        if (this == o) {
            return true;
        }
        if (o == null || AudioAttributesWrapper.class != o.getClass()) {
            return false;
        }
        final AudioAttributesWrapper audioAttributesWrapper = (AudioAttributesWrapper)o;
        return this.contentType == audioAttributesWrapper.contentType && this.flags == audioAttributesWrapper.flags && this.usage == audioAttributesWrapper.usage && this.allowedCapturePolicy == audioAttributesWrapper.allowedCapturePolicy && this.spatializationBehavior == audioAttributesWrapper.spatializationBehavior && b;
    }
    
    @Override
    public final int hashCode() {
        // Starts at 527, which is 17 times 31, then folds in each field with multiplier 31; for
        // DEFAULT this gives 486696559.
        return ((((527 + this.contentType) * 31 + this.flags) * 31 + this.usage) * 31 + this.allowedCapturePolicy) * 31 + this.spatializationBehavior;
    }
}
