package com.ixvonix.lib;

/**
 * Receives the one result (or the error) of a single-result source.
 */
public interface ResultObserver {
    void onSubscribe(SubscriptionHandle d);

    void onSuccess(Object result);

    void onError(Throwable e);
}
