/*
 * Tests cloud sync of local preferences against a local game server in one test. With nobody
 * signed in, the device check reports failure. After a Google sign-in, a first sync reaches the
 * SYNCED state. The preferences are then rewritten so the same account looks like another device
 * with overlapping keys; the check reports a login with intersection, and the following login
 * merges the values. Every callback outcome goes into one shared reference, which the test polls.
 */
package com.norsalix.art.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.ixvonix.lib.CloudSyncManager;
import com.norsalix.art.AppTestHelper;

import gameserver.GameServer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Cloud sync on the server stand-in: a second device's data sharing keys is merged on login. */
@RunWith(RobolectricTestRunner.class)
public class CloudSyncTest {
    /**
     * Kept in a field rather than a local so the tear-down can close it even when an assertion
     * fails partway.
     */
    private GameServer server;

    @After
    public void tearDown() {
        // Signing out here matters because the first check in the test expects the signed-out
        // failure.
        FirebaseAuth.getInstance().signOut();
        if (server != null) server.close();
    }

    @Test
    public void secondDeviceMergesOnLogin() throws Exception {
        server = AppTestHelper.startServer();
        Context context = RuntimeEnvironment.getApplication();
        // Holds the most recent word written by the callback; waitFor polls it, so each expected
        // outcome must differ from the one before it.
        AtomicReference<String> outcome = new AtomicReference<>();
        // Each of the four callback methods writes its own word, so the asserts can tell which
        // path the check took.
        CloudSyncManager.DeviceInfoCallback check = new CloudSyncManager.DeviceInfoCallback() {
            @Override public void onFailed(Throwable e) { outcome.set("failed"); }
            @Override public void onSyncRequired() { outcome.set("sync"); }
            @Override public void onLoginWithIntersection() { outcome.set("with"); }
            @Override public void onLoginWithoutIntersection() { outcome.set("without"); }
        };
        // Signed out, the check fails.
        CloudSyncManager.checkDeviceInfo(context, check);
        // Only the failure path is possible here: no user has signed in yet.
        assertTrue(AppTestHelper.waitFor(() -> "failed".equals(outcome.get())));

        // Signs in with the ID token of the local test account, so the later check and sync run
        // under that account.
        FirebaseAuth.getInstance().signInWithCredential(
                GoogleAuthProvider.getCredential(GoogleSignInAccount.local().getIdToken(), null));
        // The test writes and later reads back "misc_prefs", so the merged values must end up in
        // this file for the final asserts to pass.
        SharedPreferences prefs = context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        prefs.edit().putStringSet("prefTaskIdSetShownEnterAd", new HashSet<>(Arrays.asList("a")))
                .putInt("pref2024EasterEggCount", 5).commit();
        // Uploads this device's values: the set {"a"} and the count 5.
        CloudSyncManager.startSync(context, null);
        assertTrue(AppTestHelper.waitFor(() -> "SYNCED".equals(CloudSyncManager.getSyncState(context))));

        // The same account on another device with its own values for the same keys.
        prefs.edit().putString("prefCloudDeviceId", "other-device")
                .putStringSet("prefTaskIdSetShownEnterAd", new HashSet<>(Arrays.asList("b")))
                .putInt("pref2024EasterEggCount", 3).putString("prefCloudSyncState", "NONE").commit();
        // The device id now differs while the account and the keys are the same, so the expected
        // outcome is "with" (an intersection) and not "sync" or "without".
        CloudSyncManager.checkDeviceInfo(context, check);
        assertTrue(AppTestHelper.waitFor(() -> "with".equals(outcome.get())));

        // The third argument is true on this login path; the test then waits for the state to
        // return to SYNCED.
        CloudSyncManager.startLogin(context, null, true);
        assertTrue(AppTestHelper.waitFor(() -> "SYNCED".equals(CloudSyncManager.getSyncState(context))));
        // The string set is expected to be the union: {"a"} uploaded earlier plus the local {"b"}.
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), prefs.getStringSet("prefTaskIdSetShownEnterAd", null));
        // The count is expected to be 5, the uploaded value, not the local 3 written just before
        // the check.
        assertEquals(5, prefs.getInt("pref2024EasterEggCount", 0));
    }
}
