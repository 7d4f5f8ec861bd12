package com.norsalix.art.screens;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.norsalix.art.AppTestHelper;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.paint.by.numbers.coloring.book.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens a launcher tab the way a user does; drops androidx's process-wide view-model factory after a test. */
final class Screens {
    private Screens() {
    }

    static PaintingTaskListActivity openTab(int tab) throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.paint.by.numbers.coloring.book");
        PaintingTaskListActivity activity = Robolectric.buildActivity(PaintingTaskListActivity.class, launcher).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        AppTestHelper.idleFor(100);
        return activity;
    }

    /** The first fragment of the class with a view in the activity or any fragment inside it. */
    static <T extends Fragment> T find(PaintingTaskListActivity activity, Class<T> type) {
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

    static void resetViewModelFactory() throws Exception {
        ViewModelProvider.AndroidViewModelFactory.class
                .getDeclaredMethod("access$setSInstance$cp", ViewModelProvider.AndroidViewModelFactory.class)
                .invoke(null, (Object) null);
    }
}
