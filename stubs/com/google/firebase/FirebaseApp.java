// Stand-in for Firebase's FirebaseApp (firebase-common is not used here; see the Crashlytics
// stand-in): the default app that Firebase services are looked up for. There is no Firebase
// project config to read, so the default app is simply there.
package com.google.firebase;

public class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static FirebaseApp defaultApp;

    private final String name;

    private FirebaseApp(String name) {
        this.name = name;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(DEFAULT_APP_NAME);
        }
        return defaultApp;
    }

    public String getName() {
        return name;
    }
}
