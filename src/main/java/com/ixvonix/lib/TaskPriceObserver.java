/*
 * Dispatches a price-list change by its type code. Only code 3 acts: it casts the target to
 * ModuleDetailActivity, stores the pairs and refreshes the price views. Any other code ignores the
 * change.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ModuleDetailActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/** The listed tasks' diamond prices (type 3, the module screen): the buy bars show their sum. */
public final class TaskPriceObserver implements Observer<List<Pair<String, Integer>>> {
    public final Object target;
    public final int type;

    public TaskPriceObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(List<Pair<String, Integer>> prices) {
        switch (type) {
            case 3: {
                ModuleDetailActivity activity = (ModuleDetailActivity) target;
                // The activity receives a fresh ArrayList holding the pairs rather than the
                // observed list itself.
                activity.setTaskPrices(new ArrayList<>(prices));
                activity.updatePriceViews();
                break;
            }
        }
    }
}
