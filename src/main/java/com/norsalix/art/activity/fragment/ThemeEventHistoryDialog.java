package com.norsalix.art.activity.fragment;

import com.norsalix.art.model.EventType;

/**
 * The past theme (puzzle) events (the event tab's theme history button, ClickHandler 2), listed
 * like the card events' history.
 */
public final class ThemeEventHistoryDialog extends CardEventHistoryDialog {
    public static final class Companion {
        private Companion() {}

        public static BaseDialogFragment newInstance(boolean finishedOnly) {
            return withArguments(new ThemeEventHistoryDialog(), finishedOnly);
        }
    }

    @Override
    protected int getEventType() {
        return EventType.PUZZLE.type;
    }
}
