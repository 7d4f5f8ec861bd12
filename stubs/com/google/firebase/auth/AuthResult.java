// Stand-in for Firebase auth's AuthResult (firebase-auth is not served here): the result of a
// sign-in, holding the signed-in user.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
