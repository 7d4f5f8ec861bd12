package com.ixvonix.lib;

import io.reactivex.rxjava3.core.CompletableEmitter;

/**
 * A piece of work that tells its emitter when it has completed.
 */
public interface CompletionSource {
    void onSaveComplete(CompletableEmitter emitter);
}
