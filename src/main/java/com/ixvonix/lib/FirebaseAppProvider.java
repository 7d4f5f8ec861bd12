package com.ixvonix.lib;

import com.google.firebase.FirebaseApp;

/**
 * The app's default Firebase app, the one the push messaging instance belongs to.
 */
public final class FirebaseAppProvider {
    private FirebaseAppProvider() {}

    public static FirebaseApp getDefaultApp() {
        return FirebaseApp.getInstance();
    }
}
