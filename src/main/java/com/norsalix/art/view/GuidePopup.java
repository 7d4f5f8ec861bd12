package com.norsalix.art.view;

/**
 * Holds the listener type of a guide popup; ClickHandler kind 23 tells it when the popup's button
 * is tapped.
 */
public final class GuidePopup {
    private GuidePopup() {
    }

    public interface Listener {
        void onButtonClick();
    }
}
