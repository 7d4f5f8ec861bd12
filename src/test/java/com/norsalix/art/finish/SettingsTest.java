package com.norsalix.art.finish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.norsalix.art.AppTestHelper;
import com.norsalix.art.activity.EffectsActivity;
import com.norsalix.art.activity.FeedbackActivity;
import com.norsalix.art.activity.HighlightAreaActivity;
import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.activity.SkinActivity;
import com.paint.by.numbers.coloring.book.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J26: the settings rows (opened as My works' settings button opens it). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void eachRowWorks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup().get();

        settings.findViewById(R.id.vibration_switch).performClick();
        settings.findViewById(R.id.music_switch).performClick();
        settings.findViewById(R.id.switch_show_complete).performClick();
        assertTrue(app.getSharedPreferences("misc_prefs", 0).getBoolean("prefFinishedVibration", false));
        assertTrue(app.getSharedPreferences("misc_prefs", 0).getBoolean("prefPlayMusic", false));
        assertTrue(app.getSharedPreferences("misc_prefs", 0).getBoolean("prefShowCompleteInLibrary", false));

        assertOpens(settings, R.id.tv_skin, SkinActivity.class);
        assertOpens(settings, R.id.tv_highlight_areas, HighlightAreaActivity.class);
        assertOpens(settings, R.id.tv_effect, EffectsActivity.class);
        assertOpens(settings, R.id.tv_contact_us, FeedbackActivity.class);
        settings.findViewById(R.id.tv_rate_us).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(settings).getNextStartedActivity().getDataString());
        assertEquals(View.GONE, settings.findViewById(R.id.tv_log_out).getVisibility());

        File cached = new File(app.getCacheDir(), "old.bin");
        Files.write(cached.toPath(), new byte[3000]);
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        settings.findViewById(R.id.tv_clear_cache).performClick();
        assertTrue(AppTestHelper.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals(settings.getString(R.string.settings_clear_cache_message, 2), ShadowToast.getTextOfLatestToast());
        assertTrue(!cached.exists());
    }

    private static void assertOpens(SettingsActivity settings, int row, Class<?> screen) {
        settings.findViewById(row).performClick();
        assertEquals(screen.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
