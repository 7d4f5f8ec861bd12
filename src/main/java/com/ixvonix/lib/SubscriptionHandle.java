package com.ixvonix.lib;

/**
 * The handle a single-result source gives its observer when the observer subscribes.
 */
public interface SubscriptionHandle {
}
