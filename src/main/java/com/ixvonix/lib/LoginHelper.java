package com.ixvonix.lib;

import android.app.Activity;
import android.content.Intent;

/**
 * Actions that need a signed-in user, and the handling of the sign-in activity's result. The
 * screens ask for sign-in themselves (GoogleLoginHelper.getSignInIntent, for their own result)
 * before they hand an action here.
 */
public final class LoginHelper {
    private LoginHelper() {
    }

    public interface LoggedInAction {
        void onLoggedIn();
    }

    public interface LoginResultListener {
        void onLoginSucceeded();

        void onLoginFailed();
    }

    public static boolean isLoggedIn() {
        return GoogleLoginHelper.isSignedIn();
    }

    /** Runs the action when a user is signed in; without one it is not run. */
    public static void runWhenLoggedIn(Activity activity, LoggedInAction action) {
        if (isLoggedIn()) {
            action.onLoggedIn();
        } else {
            LogUtils.log("LoginHelper", "not signed in, " + action + " not run");
        }
    }

    public static void handleLoginResult(Activity activity, Intent data, LoginResultListener listener) {
        GoogleLoginHelper.handleSignInResult(activity, data, new GoogleLoginHelper.SignInCallback() {
            @Override
            public void onSuccess() {
                listener.onLoginSucceeded();
            }

            @Override
            public void onFailure() {
                listener.onLoginFailed();
            }
        });
    }
}
