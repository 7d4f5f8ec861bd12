/*
 * Packs a target and a boolean into a Runnable, so either of two SDK static calls can be posted
 * and run later. The constructor used fixes kind: the Rewarded overload sets 0 and the audio event
 * dispatcher overload sets 1.
 */
package com.ixvonix.lib;

import com.chartboost.sdk.ads.Rewarded;

import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;

public final class DispatchRunnable implements Runnable {
    public final boolean flag;
    public final Object target;
    public final int kind;

    public DispatchRunnable(final AudioRendererEventListener.EventDispatcher target, final boolean flag) {
        this.kind = 1;
        this.target = target;
        this.flag = flag;
    }

    public DispatchRunnable(final boolean flag, final Rewarded target) {
        this.kind = 0;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Rewarded.a(this.flag, (Rewarded)this.target);
                return;
            }
            // Any kind other than 0 casts the target to the audio event dispatcher.
            default: {
                AudioRendererEventListener.EventDispatcher.b((AudioRendererEventListener.EventDispatcher)this.target, this.flag);
                return;
            }
        }
    }
}
