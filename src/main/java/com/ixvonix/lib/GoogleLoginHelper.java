package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

/**
 * Sign-in with a Google account into Firebase: the sign-in intent, then the Google account it
 * returns is signed into Firebase with its id token.
 */
public final class GoogleLoginHelper {
    private GoogleLoginHelper() {
    }

    /** Told once the sign-in result has been handled. */
    public interface SignInCallback {
        void onSuccess();

        void onFailure();
    }

    public static Intent getSignInIntent(Activity activity) {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getPackageName())
                .requestEmail()
                .build();
        return GoogleSignIn.getClient(activity, options).getSignInIntent();
    }

    /** The signed-in user's name, else the Google account's, else "". */
    public static String getAccountName(Context context) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null && user.getDisplayName() != null) {
            return user.getDisplayName();
        }
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account != null && account.getDisplayName() != null) {
            return account.getDisplayName();
        }
        return "";
    }

    public static boolean isSignedIn() {
        return FirebaseAuth.getInstance().getCurrentUser() != null;
    }

    /** Signs the account of the sign-in result into Firebase; the callback runs on the main thread. */
    public static void handleSignInResult(Activity activity, Intent data, SignInCallback callback) {
        Task<GoogleSignInAccount> accountTask = GoogleSignIn.getSignedInAccountFromIntent(data);
        if (!accountTask.isSuccessful() || accountTask.getResult() == null) {
            LogUtils.log("GoogleLoginHelper", "sign-in failed: " + accountTask.getException());
            callback.onFailure();
            return;
        }
        GoogleSignInAccount account = accountTask.getResult();
        FirebaseAuth.getInstance()
                .signInWithCredential(GoogleAuthProvider.getCredential(account.getIdToken(), null))
                .addOnCompleteListener(activity, task -> {
                    if (task.isSuccessful()) {
                        callback.onSuccess();
                    } else {
                        LogUtils.log("GoogleLoginHelper", "firebase sign-in failed: " + task.getException());
                        callback.onFailure();
                    }
                });
    }
}
