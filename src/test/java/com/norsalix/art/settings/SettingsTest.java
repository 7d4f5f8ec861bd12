/*
 * Covers the settings screen and its ties to My works. One test signs in from My works against a
 * local game server, opens settings from there, logs out, retries sign-in and turns on the
 * show-finished switch to watch the library count go from 2 to 3. Another checks that the sign-in
 * dialog's positive button reports success to its listener and then dismisses. A third clicks each
 * row and checks stored preferences, launched screens, the rate link and cache clearing. After
 * each test the Firebase user is signed out and the view-model factory's cached instance is
 * cleared, so neither carries into the next test.
 */
package com.norsalix.art.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.ixvonix.lib.CloudSyncManager;
import com.ixvonix.lib.TaskStore;
import com.norsalix.art.AppTestHelper;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.EffectsActivity;
import com.norsalix.art.activity.FeedbackActivity;
import com.norsalix.art.activity.HighlightAreaActivity;
import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.activity.SkinActivity;
import com.norsalix.art.activity.fragment.LoginDialogFragment;
import com.norsalix.art.model.ExecuteStatus;
import com.paint.by.numbers.coloring.book.R;

import gameserver.GameServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The settings rows (opened as My works' settings button opens it); sign-in and sync from My works, log out and Log in again; the sign-in dialog; the library follows "Show finished pictures". */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @After
    public void signOutAndDropSharedViewModelFactory() throws Exception {
        FirebaseAuth.getInstance().signOut();
        // Invokes the generated static setter behind AndroidViewModelFactory's cached instance
        // with null, so the next lookup creates a fresh factory instead of reusing this test's.
        ViewModelProvider.AndroidViewModelFactory.class
                .getDeclaredMethod("access$setSInstance$cp", ViewModelProvider.AndroidViewModelFactory.class)
                .invoke(null, (Object) null);
    }

    @Test
    public void signInFromMyWorksSyncsAndSettingsLogsOut() throws Exception {
        // Try-with-resources closes the game server even when an assertion fails; the finally
        // block below also resets the House brief.
        try (GameServer ignored = AppTestHelper.startServer()) {
            Application app = RuntimeEnvironment.getApplication();
            // Marks t_house done before the home screen opens, so the library starts with it
            // hidden.
            TaskStore.instance.getTaskStates().setValue(Collections.singletonMap("t_house", ExecuteStatus.Done));
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            PaintingTaskListActivity home = Robolectric.buildActivity(PaintingTaskListActivity.class, launcher).setup().get();
            RecyclerView library = home.findViewById(R.id.rv_painting_task_list);
            assertTrue(AppTestHelper.waitFor(() -> library.getAdapter().getItemCount() == 2)); // the finished House is left out
            TabLayout tabs = home.findViewById(R.id.tab_layout);
            // Selects the fourth tab, which holds the log-in button used below; the idle lets its
            // content attach before views are looked up.
            tabs.getTabAt(3).select();
            AppTestHelper.idleFor(100);

            home.findViewById(R.id.tv_log_in_button).performClick();
            // The sign-in request is caught as a started-for-result intent and run in a built
            // SignInHubActivity. Its result code and intent are then handed back to home, the
            // round trip a device would make.
            Intent signIn = shadowOf(home).getNextStartedActivityForResult().intent;
            SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn).setup().get();
            shadowOf(home).receiveResult(signIn, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
            // waitFor returns a boolean, so a condition that never holds fails the assertion
            // rather than passing silently.
            assertTrue(AppTestHelper.waitFor(() -> "SYNCED".equals(CloudSyncManager.getSyncState(app))));
            assertTrue(AppTestHelper.waitFor(() -> home.findViewById(R.id.cl_log_in_synced).getVisibility() == View.VISIBLE));

            home.findViewById(R.id.iv_settings).performClick();
            Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
            // Settings is built from the intent My works started, so it opens the way the settings
            // button opens it.
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
            assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_log_out).getVisibility());
            settings.findViewById(R.id.tv_log_out).performClick();
            // The log-out row is hidden and the Firebase user is cleared right after the click, so
            // no wait is needed here, unlike the My works check below.
            assertEquals(View.GONE, settings.findViewById(R.id.tv_log_out).getVisibility());
            assertTrue(FirebaseAuth.getInstance().getCurrentUser() == null);

            // Logged out, My works offers Log in again; a cancelled sign-in leaves it working.
            assertTrue(AppTestHelper.waitFor(() -> home.findViewById(R.id.ll_not_log_in).getVisibility() == View.VISIBLE));
            home.findViewById(R.id.tv_log_in_button).performClick();
            // Cancelled with no data; the next click must still start a fresh sign-in, which the
            // following assertion checks by component class.
            shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
            home.findViewById(R.id.tv_log_in_button).performClick();
            assertEquals(SignInHubActivity.class.getName(),
                    shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());

            // "Show finished pictures in library" on: the library lists the House again.
            settings.findViewById(R.id.switch_show_complete).performClick();
            tabs.getTabAt(0).select();
            AppTestHelper.idleFor(100);
            RecyclerView shown = home.findViewById(R.id.rv_painting_task_list);
            assertTrue(AppTestHelper.waitFor(() -> shown.getAdapter().getItemCount() == 3));
        } finally {
            // My works marked the cached brief finished; the briefs outlive a test in the same JVM.
            TaskStore.instance.getTaskBrief("t_house").setExecuteStatus(ExecuteStatus.None);
        }
    }

    @Test
    public void theSignInDialogHearsTheAccountItsButtonAskedFor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup().get();
        LoginDialogFragment login = new LoginDialogFragment();
        boolean[] signedIn = {false};
        // An array holds the result because a lambda can capture only effectively final locals.
        login.listener = success -> signedIn[0] = success;
        login.show(settings.getSupportFragmentManager(), "login");
        AppTestHelper.idleFor(100);
        ((AlertDialog) login.requireDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestHelper.idleFor(100);
        // The positive button starts sign-in for result from the hosting activity, so the request
        // is read from the settings shadow.
        Intent signIn = shadowOf(settings).getNextStartedActivityForResult().intent;
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn).setup().get();
        shadowOf(settings).receiveResult(signIn, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        assertTrue(AppTestHelper.waitFor(() -> signedIn[0]));
        AppTestHelper.idleFor(100);
        // Once the listener hears success the dialog removes itself; the extra idle lets that
        // dismissal commit.
        assertFalse(login.isAdded());
    }

    @Test
    public void eachRowWorks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup().get();

        // The version row shows the build's version name, 1.0 under tests.
        assertEquals("Version 1.0", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        settings.findViewById(R.id.vibration_switch).performClick();
        settings.findViewById(R.id.music_switch).performClick(); // on at first, as the painting screen plays music
        settings.findViewById(R.id.switch_show_complete).performClick();
        // Each getBoolean default is the opposite of the expected value, so an assertion fails if
        // the click never wrote its key.
        assertTrue(app.getSharedPreferences("misc_prefs", 0).getBoolean("prefFinishedVibration", false));
        assertFalse(app.getSharedPreferences("misc_prefs", 0).getBoolean("prefPlayPaintingMusic", true));
        assertTrue(app.getSharedPreferences("misc_prefs", 0).getBoolean("prefShowCompleteInLibrary", false));

        assertOpens(settings, R.id.tv_skin, SkinActivity.class);
        assertOpens(settings, R.id.tv_highlight_areas, HighlightAreaActivity.class);
        assertOpens(settings, R.id.tv_effect, EffectsActivity.class);
        assertOpens(settings, R.id.tv_contact_us, FeedbackActivity.class);
        settings.findViewById(R.id.tv_rate_us).performClick();
        // Rate us opens the store details page for the app's own package.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(settings).getNextStartedActivity().getDataString());
        assertEquals(View.GONE, settings.findViewById(R.id.tv_log_out).getVisibility());

        File cached = new File(app.getCacheDir(), "old.bin");
        // Writes a 3000-byte file into the cache directory so clearing has something to delete.
        Files.write(cached.toPath(), new byte[3000]);
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        settings.findViewById(R.id.tv_clear_cache).performClick();
        assertTrue(AppTestHelper.waitFor(() -> ShadowToast.getLatestToast() != null));
        // The toast must equal the cleared-cache string formatted with 2, and the file written
        // above must be gone.
        assertEquals(settings.getString(R.string.settings_clear_cache_message, 2), ShadowToast.getTextOfLatestToast());
        assertTrue(!cached.exists());
    }

    /**
     * Each call reads one started intent, so clicks and checks must pair one to one or a later
     * check sees the wrong screen.
     */
    private static void assertOpens(SettingsActivity settings, int row, Class<?> screen) {
        settings.findViewById(row).performClick();
        assertEquals(screen.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
