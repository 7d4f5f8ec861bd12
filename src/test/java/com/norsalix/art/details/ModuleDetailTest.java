/*
 * Checks ModuleDetailActivity through two entry points: a click on the launcher's module tab, and
 * intents built with newModuleIntent for other module types. It also checks ModuleThemeActivity's
 * refresh. The collected set in preferences is seeded with t_flower before any screen loads, so
 * exactly one of the first two pictures shows as collected. Every module screen is opened through
 * open(Intent), which asserts the target class and waits for three items.
 */
package com.norsalix.art.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixvonix.lib.CollectRepository;
import com.ixvonix.lib.ListenerAdapter;
import com.ixvonix.lib.PrefUtils;
import com.norsalix.art.AppTestHelper;
import com.norsalix.art.ViewModelFactoryReset;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.ModuleThemeActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.TaskListPresenter;
import com.norsalix.art.model.Module;
import com.paint.by.numbers.coloring.book.R;

import gameserver.GameServer;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher's module page lists the modules and a module opens its page; that page in its
 * three layouts (module, daily module, designer) lists the module's pictures with their collect
 * state; ModuleThemeActivity lists the modules and reloads them when pulled.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleDetailTest {
    @After
    public void reset() throws Exception {
        ViewModelFactoryReset.reset();
        // Empties the collected set seeded by the test, so later tests start with nothing
        // collected.
        PrefUtils.putStringSet(RuntimeEnvironment.getApplication(), CollectRepository.KEY_COLLECTED, Collections.emptySet());
    }

    @Test
    public void threeLayoutsWithCollectState() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefUtils.putStringSet(context, CollectRepository.KEY_COLLECTED, Collections.singleton("t_flower"));
        try (GameServer server = AppTestHelper.startServer()) {
            // The launcher's module page lists the server's modules; a module opens its page.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage("com.paint.by.numbers.coloring.book");
            PaintingTaskListActivity host = Robolectric.buildActivity(PaintingTaskListActivity.class, launch).setup().get();
            ((TabLayout) host.findViewById(R.id.tab_layout)).getTabAt(6).select();
            AppTestHelper.idleFor(100);
            TaskListPresenter page = (TaskListPresenter) host.getSupportFragmentManager().findFragmentByTag("tab_6");
            RecyclerView modules = page.requireView().findViewById(R.id.rv_module_list);
            assertTrue(AppTestHelper.waitFor(() -> modules.getAdapter().getItemCount() == 1));
            layout(modules);
            modules.findViewHolderForAdapterPosition(0).itemView.performClick();
            ModuleDetailActivity module = open(shadowOf(host).getNextStartedActivity());
            assertNotNull(module.findViewById(R.id.iv_banner));
            // The layout opened from the launcher has a banner and no designer name, unlike the
            // type 1 layout below.
            assertNull(module.findViewById(R.id.tv_designer_name));
            assertEquals("Nature", ((TextView) module.findViewById(R.id.tv_title)).getText().toString());
            RecyclerView list = module.findViewById(R.id.task_list);
            layout(list);
            // isSelected on iv_collect carries the collect state; only the seeded id is in the
            // collected set, so one picture is selected and the other is not.
            assertFalse(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_collect).isSelected());
            assertTrue(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_collect).isSelected());

            // Type 4 builds the layout with neither banner nor designer name.
            ModuleDetailActivity daily = open(host, 4);
            assertNull(daily.findViewById(R.id.iv_banner));
            assertNull(daily.findViewById(R.id.tv_designer_name));

            // Type 1 builds the layout that includes tv_designer_name.
            ModuleDetailActivity designer = open(host, 1);
            assertNotNull(designer.findViewById(R.id.tv_designer_name));

            // ModuleThemeActivity shows the module list; pulled to refresh, it loads it again.
            ModuleThemeActivity themes = Robolectric.buildActivity(ModuleThemeActivity.class).setup().get();
            RecyclerView themeList = themes.findViewById(R.id.rv_module_list);
            assertTrue(AppTestHelper.waitFor(() -> themeList.getAdapter().getItemCount() == 1));
            // Builds a ListenerAdapter around the screen and calls onRefresh directly, in place of
            // a pull gesture.
            new ListenerAdapter(themes, 9).onRefresh();
            // isRefreshing is already true right after onRefresh; the wait then requires it to go
            // false once the reload completes.
            assertTrue(themes.isRefreshing);
            assertTrue(AppTestHelper.waitFor(() -> !themes.isRefreshing));
        }
    }

    private static ModuleDetailActivity open(FragmentActivity host, int type) throws InterruptedException {
        // Every module built here has the same id, title and image and differs only in type, so
        // any difference between the screens comes from the type alone.
        return open(ModuleDetailActivity.Companion.newModuleIntent(host, new Module("module_nature", "Nature", "t_fish.png", type)));
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static ModuleDetailActivity open(Intent intent) throws InterruptedException {
        assertEquals(ModuleDetailActivity.class.getName(), intent.getComponent().getClassName());
        ModuleDetailActivity activity = Robolectric.buildActivity(ModuleDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.task_list);
        // The adapter may still be unset when waiting starts, so it is null-checked before its
        // count is read.
        assertTrue(AppTestHelper.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        return activity;
    }
}
