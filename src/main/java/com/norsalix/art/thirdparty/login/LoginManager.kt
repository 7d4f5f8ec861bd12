/*
 * Signs the user out of Firebase and then of the Google account, calling back once the Google
 * sign-out task completes.
 */
package com.norsalix.art.thirdparty.login

import android.app.Activity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.norsalix.art.activity.Callback

/** The account login: logging out of Firebase and the Google account. */
object LoginManager {
    @JvmStatic
    fun logout(activity: Activity, callback: Callback) {
        FirebaseAuth.getInstance().signOut()
        // The callback runs on completion whether the sign-out succeeded or failed.
        GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
            .addOnCompleteListener { callback.onComplete() }
    }
}
