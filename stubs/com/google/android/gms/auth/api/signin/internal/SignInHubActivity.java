// Part of the Google sign-in stand-in (play-services-auth is not served here): the screen that
// GoogleSignInClient.getSignInIntent() opens. There is no account picker: the user asked to sign
// in, so the one local account is signed in and handed back as the activity's result.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_ACCOUNT_ID = "googleSignInAccountId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalAccount.setSignedIn(this, true);
        Intent result = new Intent();
        result.putExtra(EXTRA_ACCOUNT_ID, GoogleSignInAccount.local().getId());
        setResult(RESULT_OK, result);
        finish();
    }
}
