package com.norsalix.art.view.callback;

/**
 * Owner of the plain "run this callback" click (ClickDispatcher type 13 invokes the callback it
 * was given).
 */
public final class CallbackHolder {
    /** Read by ClickDispatcher before it runs the callback; it only makes sure the class is loaded. */
    public static int $r8$clinit;

    private CallbackHolder() {
    }
}
