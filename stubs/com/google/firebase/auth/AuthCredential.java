// Stand-in for Firebase auth's AuthCredential (firebase-auth is not served here): a credential
// from a sign-in provider, handed to FirebaseAuth.signInWithCredential.
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;
    final String idToken;

    AuthCredential(String provider, String idToken) {
        this.provider = provider;
        this.idToken = idToken;
    }

    public String getProvider() {
        return provider;
    }
}
