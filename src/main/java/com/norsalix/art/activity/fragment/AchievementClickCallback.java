/*
 * Opens the detail screen for a tapped achievement badge on the My Works page. MyWorksFragment
 * installs an instance as the badge adapter's listener. onAchievementClick builds an intent
 * carrying the badge type and hands it to startActivityFromFragment. That method reports the
 * intent to the SafeDK brand-safety helper and starts it from the fragment, after which an
 * analytics event is logged.
 */
package com.norsalix.art.activity.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AchievementBadgeAdapter;
import com.ixvonix.lib.Analytics;
import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.model.Achievement;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import org.jetbrains.annotations.NotNull;

public final class AchievementClickCallback implements AchievementBadgeAdapter.Listener {
    public final MyWorksFragment fragment;
    public final FragmentActivity activity;

    public AchievementClickCallback(FragmentActivity activity, MyWorksFragment fragment) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onAchievementClick(@NotNull Achievement achievement) {
        final Intent intent2;
        MyWorksFragment myWorksFragment = fragment;

        intent2 = new Intent(activity, AchievementActivity.class);
        // The badge type travels as the key_achievement_type extra and is the only data sent to
        // the detail screen from here.
        intent2.putExtra("key_achievement_type", achievement.getType());
        startActivityFromFragment(myWorksFragment, intent2);

        Analytics.INSTANCE.logEvent_Alpha("MyWorks_Honor_onClick");
    }

    public static void startActivityFromFragment(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns here, after the log line but before detectAdClick is called or
        // anything is started.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivity(intent);
    }
}
