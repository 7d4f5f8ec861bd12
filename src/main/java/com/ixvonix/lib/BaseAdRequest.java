/*
 * Abstract ad request that passes its ad id and mediation flag on to AdLoadRequest and rejects a
 * null ad id.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseAdRequest extends AdLoadRequest {

    public BaseAdRequest(@NotNull String adId, boolean mediation) {
        super(adId, mediation);
        Intrinsics.checkNotNullParameter(adId, "adId");
    }
}
