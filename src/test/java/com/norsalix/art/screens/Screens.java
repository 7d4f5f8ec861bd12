package com.norsalix.art.screens;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.google.android.material.tabs.TabLayout;
import com.norsalix.art.AppTestHelper;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.database.AppDatabase;
import com.paint.by.numbers.coloring.book.R;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens a launcher tab the way a user does. */
public final class Screens {
    private Screens() {
    }

    public static PaintingTaskListActivity openTab(int tab) throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.paint.by.numbers.coloring.book");
        PaintingTaskListActivity activity = Robolectric.buildActivity(PaintingTaskListActivity.class, launcher).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        AppTestHelper.idleFor(100);
        return activity;
    }

    /** The first fragment of the class with a view in the activity or any fragment inside it. */
    public static <T extends Fragment> T find(PaintingTaskListActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment child : manager.getFragments()) {
            if (type.isInstance(child) && child.getView() != null) {
                return type.cast(child);
            }
            T inner = find(child.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * The database outlives a test, and so does its unlocked-tasks LiveData: a value an earlier test
     * posted whose main-looper run was dropped at that test's end keeps the LiveData's pending slot,
     * so later posts are never delivered. Delivers that value now.
     */
    static void deliverPendingUnlocks() throws Exception {
        LiveData<?> unlocks = AppDatabase.getInstance().unlockTaskDao().getLiveData();
        Field pending = LiveData.class.getDeclaredField("mPendingData");
        Field notSet = LiveData.class.getDeclaredField("NOT_SET");
        Field post = LiveData.class.getDeclaredField("mPostValueRunnable");
        pending.setAccessible(true);
        notSet.setAccessible(true);
        post.setAccessible(true);
        if (pending.get(unlocks) != notSet.get(null)) {
            ((Runnable) post.get(unlocks)).run();
        }
    }
}
