package com.norsalix.art.screens;

import android.content.Intent;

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

    static void resetViewModelFactory() throws Exception {
        ViewModelProvider.AndroidViewModelFactory.class
                .getDeclaredMethod("access$setSInstance$cp", ViewModelProvider.AndroidViewModelFactory.class)
                .invoke(null, (Object) null);
    }
}
