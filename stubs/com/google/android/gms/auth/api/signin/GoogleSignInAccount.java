// Stand-in for Google sign-in's GoogleSignInAccount (play-services-auth is not served here):
// the signed-in account's details. The stand-in has one local account (internal.LocalAccount).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import com.google.android.gms.auth.api.signin.internal.LocalAccount;

public class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String displayName;
    private final String idToken;

    private GoogleSignInAccount(String id, String email, String displayName, String idToken) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.idToken = idToken;
    }

    /** The stand-in's one local account. */
    public static GoogleSignInAccount local() {
        return new GoogleSignInAccount(LocalAccount.ID, LocalAccount.EMAIL, LocalAccount.DISPLAY_NAME,
                LocalAccount.ID_TOKEN);
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIdToken() {
        return idToken;
    }

    /** The local account has no photo. */
    public Uri getPhotoUrl() {
        return null;
    }
}
