package com.norsalix.art.view;

/**
 * One stage of the Halloween journey: its 1-based position and the theme it opens.
 */
public final class JourneyStage {
    public final int stage;
    public final String themeName;

    public JourneyStage(int stage, String themeName) {
        this.stage = stage;
        this.themeName = themeName;
    }
}
