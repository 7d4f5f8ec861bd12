package com.ixvonix.lib;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.norsalix.art.model.ExecuteStatus;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The swim event page's start-up action: the event's pictures ("prefSwimTaskIdSet") that are
 * painted to the end are recorded as finished ("prefSwimTaskFinishedIdSet"), which the page counts
 * to open its rewards.
 */
public final class SwimEventAction implements ActionDispatcher.Action {
    @Override
    public void run(Fragment fragment) {
        Context context = fragment.requireContext();
        Set<String> taskIds = PreferenceStore.getStringSet(context, "prefSwimTaskIdSet");
        Set<String> finished = new HashSet<>(PreferenceStore.getStringSet(context, "prefSwimTaskFinishedIdSet"));
        Map<String, ExecuteStatus> states = TaskStore.instance.getTaskStates().getValue();
        if (states == null) {
            return;
        }
        for (String id : taskIds) {
            if (states.get(id) == ExecuteStatus.Done) {
                finished.add(id);
            }
        }
        PreferenceStore.putStringSet(context, "prefSwimTaskFinishedIdSet", finished);
    }
}
