package com.norsalix.art.events;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norsalix.art.activity.PaintingTaskListActivity;

import java.lang.reflect.Method;

/** The event pages' fragments in the launcher, and a clean view-model factory per test. */
final class SwimTestSupport {
    private SwimTestSupport() {
    }

    /** The first fragment of the class in the activity (the event page inside its dialog). */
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

    /** androidx keeps one view-model factory per process, made with the first test's Application. */
    static void resetViewModels() throws Exception {
        Method setter = ViewModelProvider.AndroidViewModelFactory.class
                .getDeclaredMethod("access$setSInstance$cp", ViewModelProvider.AndroidViewModelFactory.class);
        setter.invoke(null, (Object) null);
    }
}
