package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentManager;

/** Opens the diamond store dialog for a source ("purchase", "theme", ...). */
public final class DialogLauncher {
    private DialogLauncher() {
    }

    /**
     * The arguments are the fragment manager with the name it is checked under, the source, and
     * the manager and tag the dialog is shown with.
     */
    public static void showStoreDialog(FragmentManager fragmentManager, String name, String from,
                                       FragmentManager showManager, String tag) {
        if (fragmentManager == null) {
            throw new NullPointerException(name);
        }
        PromotionStoreDialog.Companion.newInstance(from).show(showManager, tag);
    }
}
