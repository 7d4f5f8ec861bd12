// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (the version the app was built with
// is not served, and the real library needs a Firebase project and Google's servers). There is no
// push service here: each app's instance answers its token task at once with a local token.
// c() is the token task under the name the app calls it by (getToken() in the real library).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseMessaging {
    private static final Map<String, FirebaseMessaging> INSTANCES = new HashMap<>();

    private final String token;

    private FirebaseMessaging(FirebaseApp app) {
        this.token = app.getName() + ":" + UUID.randomUUID();
    }

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        FirebaseMessaging instance = INSTANCES.get(app.getName());
        if (instance == null) {
            instance = new FirebaseMessaging(app);
            INSTANCES.put(app.getName(), instance);
        }
        return instance;
    }

    /** The registration token task: it completes with this app's local token. */
    public Task<String> c() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        source.setResult(token);
        return source.getTask();
    }
}
