// Part of the Google sign-in stand-in (play-services-auth is not served here): the one local
// account that the stand-in signs in when the user asks. Firebase auth's stand-in signs in the
// same account. Whether it is signed in is kept in the app's preferences ("gms_signin"), as the
// real library keeps the last signed-in account.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.SharedPreferences;

public final class LocalAccount {
    public static final String ID = "local-account";
    public static final String EMAIL = "player@localhost";
    public static final String DISPLAY_NAME = "Local player";
    public static final String ID_TOKEN = "local-id-token";

    private static final String PREFS = "gms_signin";
    private static final String KEY_SIGNED_IN = "signed_in";

    private LocalAccount() {
    }

    public static boolean isSignedIn(Context context) {
        return prefs(context).getBoolean(KEY_SIGNED_IN, false);
    }

    public static void setSignedIn(Context context, boolean signedIn) {
        prefs(context).edit().putBoolean(KEY_SIGNED_IN, signedIn).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
