package com.ixvonix.lib;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;

/**
 * The user's account as the settings screen sees it: whether someone is signed in (Firebase's
 * current user), signing out (Firebase and the Google account), and what follows a sign-in (the
 * event, then the cloud copy is brought in line with this device).
 */
public final class LoginManager {
    private LoginManager() {}

    public static boolean isLoggedIn() {
        return FirebaseAuth.getInstance().getCurrentUser() != null;
    }

    public static void logOut(Activity activity) {
        FirebaseAuth.getInstance().signOut();
        GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
        CloudSyncManager.setSyncState(activity, "NONE");
        Analytics.logEvent("Logout_onClick");
    }

    /** type names where the sign-in was asked from (e.g. "type_settings"). */
    public static void onLoginSuccess(Activity activity, String type) {
        Bundle params = new Bundle();
        params.putString("from", type);
        Analytics.logEvent(params, "Login_success");
        if (CloudSyncManager.isEnabled()) {
            CloudSyncManager.startLogin(activity, null, true);
        }
    }
}
