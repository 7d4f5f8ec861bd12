package com.ixvonix.lib;

/**
 * Holds the listener type of an option list; OptionViewHolder reports a tapped option through it.
 */
public final class OptionAdapter {
    private OptionAdapter() {
    }

    public interface Listener {
        void onOptionClick();
    }
}
