/*
 * No-op PrincessEventDialog.Callback: the completion hook deliberately does nothing.
 */
package com.norsalix.art.activity.fragment;

public final class EmptyCallback implements PrincessEventDialog.Callback {
    @Override
    public final void onCompleted() {
    }
}
