// Stand-in for Firebase Crashlytics' FirebaseCrashlytics. firebase-crashlytics 18.4.3 is served,
// but it does not run here: it needs a FirebaseApp set up from the project's Firebase config (app
// id, API key, build id), which this project does not have, and once running it sends its settings
// requests and reports to Crashlytics' servers, which are outside this machine's network. The
// stand-in records each non-fatal exception the app hands it to the log instead.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    /** Records a non-fatal exception: it goes to the log. */
    public void recordException(Throwable throwable) {
        Log.w(TAG, "Non-fatal exception recorded", throwable);
    }
}
