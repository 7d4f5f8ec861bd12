package com.ixvonix.lib;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

/** Whether a Google account is signed in on this device. */
public final class SessionChecker {
    private SessionChecker() {}

    public static boolean hasSignedInAccount(Context context) {
        return GoogleSignIn.getLastSignedInAccount(context) != null;
    }
}
