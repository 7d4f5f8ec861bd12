package com.ixvonix.lib;

import android.view.View;

/**
 * The views of an achievement card that fade in together (AnimatorUpdateDispatcher kind 2 sets
 * each one's alpha from the animated value).
 */
public final class AchievementViews {
    public final View title;
    public final View image;
    public final View star1;
    public final View star2;
    public final View star3;
    public final View description;

    public AchievementViews(View title, View image, View star1, View star2, View star3, View description) {
        this.title = title;
        this.image = image;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.description = description;
    }
}
