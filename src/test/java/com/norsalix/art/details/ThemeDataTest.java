/*
 * Loads theme_garden through ModuleDetailViewModel and ThemeViewModel against a GameServer, then
 * checks the parsed picture fields, the display duration and how many rewards Theme.getRewardList
 * returns for three flag combinations. Each LiveData is first given a no-op forever-observer,
 * which keeps it active while the test polls getValue until the load delivers.
 */
package com.norsalix.art.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixvonix.lib.ModuleDetailViewModel;
import com.ixvonix.lib.ThemeViewModel;
import com.norsalix.art.AppTestHelper;
import com.norsalix.art.model.Theme;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A theme and its pictures from the server stand-in; the rewards a user can get: ad tickets only
 * for one who sees ads and holds none, card props only while a card event collects.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeDataTest {
    @Test
    public void themeTasksAndRewardRules() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (GameServer server = AppTestHelper.startServer()) {
            ModuleDetailViewModel tasks = new ModuleDetailViewModel(app, "theme_garden", 1);
            tasks.moduleTasks().observeForever(list -> { });
            // getValue stays null until the server's data arrives; waitFor must see it set, or the
            // assertion fails.
            assertTrue(AppTestHelper.waitFor(() -> tasks.moduleTasks().getValue() != null));
            assertEquals(3, tasks.moduleTasks().getValue().size());
            assertEquals(10, tasks.moduleTasks().getValue().get(1).getDiamondPrice());
            assertEquals(6, tasks.moduleTasks().getValue().get(2).getSubScript());

            ThemeViewModel model = new ThemeViewModel(app, "theme_garden");
            model.theme.observeForever(theme -> { });
            assertTrue(AppTestHelper.waitFor(() -> model.theme.getValue() != null));
            Theme theme = model.theme.getValue();
            // The duration is compared as text, so its toString form is what this test fixes.
            assertEquals("Mar 1 - Mar 31", theme.getDisplayDuration().toString());
            // One theme gives 2 rewards for this flag combination and 1 for each of the other two
            // tested, so each flag changes which rewards are included.
            assertEquals(2, theme.getRewardList(true, true, false).size());
            assertEquals(1, theme.getRewardList(false, true, false).size());
            assertEquals(1, theme.getRewardList(true, false, true).size());
        }
    }
}
