// Stand-in for Firebase auth's FirebaseAuth (firebase-auth is not served here): there is no
// current user until the app signs in with a credential; a Google credential from the Google
// sign-in stand-in signs in its one local account. The user is held for the process, as the real
// library holds it for the app (tests that sign in sign out afterwards).
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs in the Google account whose id token the credential carries. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        GoogleSignInAccount account = GoogleSignInAccount.local();
        if (!GoogleAuthProvider.PROVIDER_ID.equals(credential.getProvider())
                || !account.getIdToken().equals(credential.idToken)) {
            return Tasks.forException(new IllegalArgumentException("The credential is not the local account's"));
        }
        final FirebaseUser user = new FirebaseUser(account.getId(), account.getDisplayName(), account.getEmail(),
                account.getPhotoUrl());
        synchronized (this) {
            currentUser = user;
        }
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
