/*
 * Runs a seasonal event screen: the user checks in on ten days to earn eggs, spends eggs on three
 * rewards that each unlock a group of task views, and opens painting tasks. The egg count, the
 * check-in dates and the set of redeemed rewards live in the "misc_prefs" SharedPreferences. The
 * fragment writes them and then repaints itself through updateOwnCount and updateRedeemState.
 * onViewCreated must bind every view field first, because each accessor throws while its field is
 * still unset. A preferences listener is active only between onStart and onStop, and the ad loader
 * is preloaded in onCreate, toggled on resume and pause, and released with the view.
 */
package com.norsalix.art.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonix.lib.ActionClickListener;
import com.ixvonix.lib.ActivityEventCallback;
import com.ixvonix.lib.ActivityEventViewModel;
import com.ixvonix.lib.AdLoader;
import com.ixvonix.lib.AdLoaders;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.BaseFragment;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.ClickDispatchListener;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import com.ixvonix.lib.DispatchObserver;
import com.ixvonix.lib.EasterPrefsListener;
import com.ixvonix.lib.FragmentClickListener;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.LogUtils;
import com.ixvonix.lib.MakeUpCheckInCallback;
import com.ixvonix.lib.OwnerClickListener;
import com.ixvonix.lib.PrefsHelper;
import com.ixvonix.lib.PrefsUtils;
import com.ixvonix.lib.RewardAnimationListener;
import com.ixvonix.lib.TargetClickListener;
import com.ixvonix.lib.TaskListViewModel;
import com.ixvonix.lib.TaskListViewModelFactory;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.EasterCheckInDayView;
import com.norsalix.art.view.EasterTaskView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EasterFragment extends BaseFragment {

    /**
     * Log tag used when showTaskDetail ignores a tap on a task that is already being processed.
     */
    public static final String TAG = EasterFragment.class.getSimpleName();

    /**
     * IDs of tasks that showTaskDetail treats as busy: a tap on a task whose id is in this set is
     * logged and ignored. LinkedHashSet keeps the ids in insertion order.
     */
    @NotNull
    public final LinkedHashSet processingTaskIds = new LinkedHashSet();

    /**
     * Ad loader owned by this fragment. It is preloaded in onCreate with no callback, marked
     * active only between onResume and onPause, reused for make-up check-ins, and destroyed in
     * onDestroyView.
     */
    @NotNull
    public AdLoader adLoader = AdLoaders.create();

    /**
     * Made visible while an ad loads for a make-up check-in.
     */
    public View loadingView;

    /**
     * Bound in onViewCreated and null before then, so scrollToTop throws if it is called earlier.
     */
    public ScrollView scrollView;
    public AppCompatTextView tvDate;

    /**
     * Redeem rows and their egg icons, one pair per reward. updateRedeemState disables a pair once
     * its reward is in the redeemed set, and onViewCreated gives each of the three rows a click
     * handler.
     */
    public View vRedeemPics;
    public View vRedeemPicsEgg;
    public View vRedeemWallpaper;
    public View vRedeemWallpaperEgg;
    public View vRedeemGreetingCard;
    public View vRedeemGreetingCardEgg;

    /**
     * Row that starts painting; tvOwn shows the stored egg count.
     */
    public View vGo;
    public AppCompatTextView tvOwn;

    /**
     * Ten check-in days, reached by index 0–9 through getCheckInDayView. onViewCreated gives view
     * i the date of the event start plus i days.
     */
    public EasterCheckInDayView checkInDayView1;
    public EasterCheckInDayView checkInDayView2;
    public EasterCheckInDayView checkInDayView3;
    public EasterCheckInDayView checkInDayView4;
    public EasterCheckInDayView checkInDayView5;
    public EasterCheckInDayView checkInDayView6;
    public EasterCheckInDayView checkInDayView7;
    public EasterCheckInDayView checkInDayView8;
    public EasterCheckInDayView checkInDayView9;
    public EasterCheckInDayView checkInDayView10;

    /**
     * Seven task views, reached by index 0–6 through getEasterTaskView. Views 0–2 unlock with the
     * pictures reward, 3–5 with the wallpaper reward, and 6 with the greeting card.
     */
    public EasterTaskView easterTaskView1;
    public EasterTaskView easterTaskView2;
    public EasterTaskView easterTaskView3;
    public EasterTaskView easterTaskView4;
    public EasterTaskView easterTaskView5;
    public EasterTaskView easterTaskView6;
    public EasterTaskView easterTaskView7;

    /**
     * Reward animation, made visible and played after each check-in.
     */
    public LottieAnimationView lottieView;

    /**
     * Kept in a field because SharedPreferences holds its change listeners only weakly. It is
     * registered in onStart and unregistered in onStop, so it hears changes only while the
     * fragment is started.
     */
    @NotNull
    public final EasterPrefsListener prefsListener = new EasterPrefsListener(this);

    @NotNull
    public final ClickDispatchListener refreshRunnable = new ClickDispatchListener(this, 21);


    @Override
    public final void scrollToTop() {
        // Throws with the field name, like an unset Kotlin lateinit property, when the view has
        // not been bound yet.
        ScrollView scrollView = this.scrollView;
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        } else {
            Intrinsics.throwUninitializedProperty("scrollView");
            throw null;
        }
    }

    /**
     * Maps index 0–9 to checkInDayView1..10. Any other index returns null, so loops over 0–9 need
     * only a null check. An in-range index whose field is still null throws instead; for example,
     * position 4 names "checkInDayView5".
     */
    public final EasterCheckInDayView getCheckInDayView(int position) {
        switch (position) {
            case 0:
                EasterCheckInDayView easterCheckInDayView = this.checkInDayView1;
                if (easterCheckInDayView != null) {
                    return easterCheckInDayView;
                }
                break;
            case 1:
                EasterCheckInDayView easterCheckInDayView2 = this.checkInDayView2;
                if (easterCheckInDayView2 != null) {
                    return easterCheckInDayView2;
                }
                break;
            case 2:
                EasterCheckInDayView easterCheckInDayView3 = this.checkInDayView3;
                if (easterCheckInDayView3 != null) {
                    return easterCheckInDayView3;
                }
                break;
            case 3:
                EasterCheckInDayView easterCheckInDayView4 = this.checkInDayView4;
                if (easterCheckInDayView4 != null) {
                    return easterCheckInDayView4;
                }
                break;
            case 4:
                EasterCheckInDayView easterCheckInDayView5 = this.checkInDayView5;
                if (easterCheckInDayView5 != null) {
                    return easterCheckInDayView5;
                }
                break;
            case 5:
                EasterCheckInDayView easterCheckInDayView6 = this.checkInDayView6;
                if (easterCheckInDayView6 != null) {
                    return easterCheckInDayView6;
                }
                break;
            case 6:
                EasterCheckInDayView easterCheckInDayView7 = this.checkInDayView7;
                if (easterCheckInDayView7 != null) {
                    return easterCheckInDayView7;
                }
                break;
            case 7:
                EasterCheckInDayView easterCheckInDayView8 = this.checkInDayView8;
                if (easterCheckInDayView8 != null) {
                    return easterCheckInDayView8;
                }
                break;
            case 8:
                EasterCheckInDayView easterCheckInDayView9 = this.checkInDayView9;
                if (easterCheckInDayView9 != null) {
                    return easterCheckInDayView9;
                }
                break;
            case 9:
                EasterCheckInDayView easterCheckInDayView10 = this.checkInDayView10;
                if (easterCheckInDayView10 != null) {
                    return easterCheckInDayView10;
                }
                break;
            default:
                return null;
        }
        // Reached only when an in-range field is null. position + 1 turns the zero-based index
        // into the field's suffix.
        Intrinsics.throwUninitializedProperty("checkInDayView" + (position + 1));
        throw null;
    }

    /**
     * Same contract as getCheckInDayView, for indexes 0–6: any other index returns null, and an
     * unbound in-range field throws.
     */
    public final EasterTaskView getEasterTaskView(int position) {
        switch (position) {
            case 0:
                EasterTaskView easterTaskView = this.easterTaskView1;
                if (easterTaskView != null) {
                    return easterTaskView;
                }
                break;
            case 1:
                EasterTaskView easterTaskView2 = this.easterTaskView2;
                if (easterTaskView2 != null) {
                    return easterTaskView2;
                }
                break;
            case 2:
                EasterTaskView easterTaskView3 = this.easterTaskView3;
                if (easterTaskView3 != null) {
                    return easterTaskView3;
                }
                break;
            case 3:
                EasterTaskView easterTaskView4 = this.easterTaskView4;
                if (easterTaskView4 != null) {
                    return easterTaskView4;
                }
                break;
            case 4:
                EasterTaskView easterTaskView5 = this.easterTaskView5;
                if (easterTaskView5 != null) {
                    return easterTaskView5;
                }
                break;
            case 5:
                EasterTaskView easterTaskView6 = this.easterTaskView6;
                if (easterTaskView6 != null) {
                    return easterTaskView6;
                }
                break;
            case 6:
                EasterTaskView easterTaskView7 = this.easterTaskView7;
                if (easterTaskView7 != null) {
                    return easterTaskView7;
                }
                break;
            default:
                return null;
        }
        Intrinsics.throwUninitializedProperty("easterTaskView" + (position + 1));
        throw null;
    }

    /**
     * Redeems the reward named by type ("redeem_pic", "redeem_wallpaper" or
     * "redeem_greeting_card"). It returns silently when there is no activity or the reward is
     * already in the redeemed set. Otherwise it opens a confirm dialog if the stored egg count
     * covers the cost, and shows a "not enough" toast if it does not.
     */
    public final void redeemReward(final String type) {
        final FragmentActivity fragmentActivity = this.getActivity();
        if (fragmentActivity == null) {
            return;
        }
        final Context activity = this.getActivity();
        boolean redeemed;
        if (activity == null) {
            redeemed = false;
        } else {
            // Mode 0 is Context.MODE_PRIVATE. updateRedeemState reads the same file and key.
            SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("misc_prefs", 0);
            Set set = PrefsHelper.getStringSet(sharedPreferences, "pref2024EasterRedeemSet");
            redeemed = new HashSet<>(set).contains(type);
        }
        if (redeemed) {
            return;
        }
        // Number of eggs each reward costs
        int cost;
        // Example: with 25 eggs, "redeem_pic" costs 20, so the dialog opens;
        // "redeem_greeting_card" costs 30, so the toast shows. Any other type costs 0 and passes
        // the count check whenever the stored count is at least 0.
        switch (type) {
            case "redeem_pic":
            case "redeem_wallpaper":
                cost = 20;
                break;
            case "redeem_greeting_card":
                cost = 30;
                break;
            default:
                cost = 0;
                break;
        }
        // Copied into a final local so the anonymous listener below can capture it.
        final int eggCost = cost;
        final FragmentActivity countActivity = this.getActivity();
        if (countActivity != null && PrefsUtils.getInt(countActivity, "pref2024EasterEggCount") >= eggCost) {
            // Back presses and outside taps do not dismiss the dialog, so it closes only through
            // its own buttons.
            final RedeemConfirmDialog confirmDialog = new RedeemConfirmDialog();
            confirmDialog.setCancelable(false);
            final Bundle arguments = new Bundle();
            // The dialog receives the cost to display and a source tag.
            arguments.putInt("count", eggCost);
            arguments.putString("from", "easter");
            confirmDialog.setArguments(arguments);
            // The count is read again on confirm because it can change while the dialog is open.
            // Only if it still covers the cost is it lowered and the reward redeemed.
            confirmDialog.listener = new RedeemConfirmDialog.Listener() {
                @Override
                public final void onConfirm() {
                    final FragmentActivity it = EasterFragment.this.getActivity();
                    if (it != null) {
                        final int n = PrefsUtils.getInt(it, "pref2024EasterEggCount");
                        // Example: a stored count of 25 and a cost of 20 write back 5 before the
                        // reward is recorded.
                        if (n >= eggCost) {
                            PrefsUtils.putInt(it, n - eggCost, "pref2024EasterEggCount");
                        } else {
                            ToastHelper.instance.makeText(it, R.string.easter_not_enough, 1).show();
                            return;
                        }
                    }
                    final FragmentActivity redeemActivity = EasterFragment.this.getActivity();
                    if (redeemActivity != null) {
                        // Adds type to the redeemed set and writes the whole set back. Nothing
                        // here removes an entry, so a second attempt at the same reward stops at
                        // the early return at the top of redeemReward.
                        HashSet<String> redeemSet = PrefsUtils.getStringSet(redeemActivity, "pref2024EasterRedeemSet");
                        redeemSet.add(type);
                        PrefsUtils.putStringSet(redeemActivity, "pref2024EasterRedeemSet", redeemSet);
                        // For the greeting card, the id of the task in task view 6 is also stored
                        // under its own key.
                        if (Intrinsics.areEqual(type, "redeem_greeting_card")) {
                            EasterTaskView taskView = EasterFragment.this.getEasterTaskView(6);
                            if (taskView != null) {
                                PaintingTaskBrief taskBrief = taskView.getTaskBrief();
                                if (taskBrief != null) {
                                    String id = taskBrief.getId();
                                    if (id != null) {
                                        PrefsUtils.putString(redeemActivity, "pref2024EasterGreetingCardTaskId", id);
                                    }
                                }
                            }
                        }
                    }
                    // Repaints the rows and task locks from the set written above.
                    EasterFragment.this.updateRedeemState();
                    Bundle params = new Bundle();
                    // The analytics label is reward1, reward2 or reward3 by type, and empty for
                    // any other type.
                    params.putString("button", Intrinsics.areEqual(type, "redeem_pic") ? "reward1" : Intrinsics.areEqual(type, "redeem_wallpaper") ? "reward2" : Intrinsics.areEqual(type, "redeem_greeting_card") ? "reward3" : "");
                    Analytics.instance.logEvent(params, "EasterEvent_redeem_onClick");
                }
            };
            // The child fragment manager ties the dialog's lifetime to this fragment.
            FragmentManager manager = this.getChildFragmentManager();
            confirmDialog.show(manager, "redeem_confirm");
            return;
        }
        // Reached when there is no activity for the count check or the count is below the cost.
        ToastHelper.instance.makeText(fragmentActivity, R.string.easter_not_enough, 1).show();
    }

    /**
     * Opens the task detail dialog unless the fragment is not added or the task id is in
     * processingTaskIds.
     */
    public final void showTaskDetail(PaintingTaskBrief task) {
        if (!this.isAdded()) {
            return;
        }
        String id = task.getId();
        if (this.processingTaskIds.contains(id)) {
            LogUtils.logJoined("Task ", id, " is in processing.", TAG);
            return;
        }
        TaskDetailDialog dialog;
        dialog = TaskDetailDialog.TaskDetailDialogFactory.newInstance(id, task, 2);
        dialog.setCancelable(false);
        FragmentManager manager = this.getChildFragmentManager();
        dialog.show(manager, "task_detail_dialog");
    }

    /**
     * Writes the stored egg count into tvOwn through the easter_own_count format string. It does
     * nothing when there is no activity and throws if tvOwn is not bound.
     */
    public final void updateOwnCount() {
        final FragmentActivity fragmentActivity = this.getActivity();
        if (fragmentActivity == null) {
            return;
        }
        final int e = PrefsUtils.getInt(fragmentActivity, "pref2024EasterEggCount");
        final AppCompatTextView tvOwn = this.tvOwn;
        if (tvOwn == null) {
            Intrinsics.throwUninitializedProperty("tvOwn");
            throw null;
        }
        tvOwn.setText((CharSequence)this.getString(R.string.easter_own_count, new Object[] {e }));
    }

    /**
     * Reads the redeemed set once and applies it to all three rewards. A redeemed reward disables
     * its row and egg icon and unlocks its task views with setLock(false). An unredeemed reward
     * leaves them enabled and locked.
     */
    public final void updateRedeemState() {
        final Context activity = this.getActivity();
        if (activity == null) {
            return;
        }
        final Context applicationContext = activity.getApplicationContext();
        final SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("misc_prefs", 0);
        final Set set = PrefsHelper.getStringSet(sharedPreferences, "pref2024EasterRedeemSet");
        final HashSet redeemSet = new HashSet<>(set);
        final boolean picsRedeemed = redeemSet.contains("redeem_pic");
        final View vRedeemPics = this.vRedeemPics;
        if (vRedeemPics == null) {
            Intrinsics.throwUninitializedProperty("vRedeemPics");
            throw null;
        }
        vRedeemPics.setEnabled(!picsRedeemed);
        final View vRedeemPicsEgg = this.vRedeemPicsEgg;
        if (vRedeemPicsEgg == null) {
            Intrinsics.throwUninitializedProperty("vRedeemPicsEgg");
            throw null;
        }
        vRedeemPicsEgg.setEnabled(!picsRedeemed);
        // The pictures reward controls task views 0, 1 and 2.
        for (int i = 0; i < 3; ++i) {
            final EasterTaskView easterTaskView = this.getEasterTaskView(i);
            if (easterTaskView != null) {
                easterTaskView.setLock(!picsRedeemed);
            }
        }
        final boolean wallpaperRedeemed = redeemSet.contains("redeem_wallpaper");
        final View vRedeemWallpaper = this.vRedeemWallpaper;
        if (vRedeemWallpaper == null) {
            Intrinsics.throwUninitializedProperty("vRedeemWallpaper");
            throw null;
        }
        vRedeemWallpaper.setEnabled(!wallpaperRedeemed);
        final View vRedeemWallpaperEgg = this.vRedeemWallpaperEgg;
        if (vRedeemWallpaperEgg == null) {
            Intrinsics.throwUninitializedProperty("vRedeemWallpaperEgg");
            throw null;
        }
        vRedeemWallpaperEgg.setEnabled(!wallpaperRedeemed);
        // The wallpaper reward controls task views 3, 4 and 5.
        for (int j = 3; j < 6; ++j) {
            final EasterTaskView easterTaskView2 = this.getEasterTaskView(j);
            if (easterTaskView2 != null) {
                easterTaskView2.setLock(!wallpaperRedeemed);
            }
        }
        final boolean greetingCardRedeemed = redeemSet.contains("redeem_greeting_card");
        final View vRedeemGreetingCard = this.vRedeemGreetingCard;
        if (vRedeemGreetingCard == null) {
            Intrinsics.throwUninitializedProperty("vRedeemGreetingCard");
            throw null;
        }
        vRedeemGreetingCard.setEnabled(!greetingCardRedeemed);
        final View vRedeemGreetingCardEgg = this.vRedeemGreetingCardEgg;
        if (vRedeemGreetingCardEgg == null) {
            Intrinsics.throwUninitializedProperty("vRedeemGreetingCardEgg");
            throw null;
        }
        vRedeemGreetingCardEgg.setEnabled(!greetingCardRedeemed);
        // The greeting card reward controls task view 6 alone.
        final EasterTaskView easterTaskView3 = this.getEasterTaskView(6);
        if (easterTaskView3 != null) {
            easterTaskView3.setLock(!greetingCardRedeemed);
        }
    }

    /**
     * Returns the event start or end as "yyyy/MM/dd" in the default locale, read in seconds from
     * "misc_prefs". A stored 0, which is also the default when the key is missing, falls back to a
     * fixed literal. onViewCreated parses both forms by splitting on "/".
     */
    public static String getEasterDateString(FragmentActivity activity, boolean isStart) {
        long val = 0L;
        if (isStart) {
            val = activity.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getLong("pref2023EasterStartAt", val);
        } else {
            val = activity.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getLong("pref2023EasterEndAt", val);
        }

        // Stored timestamps are in seconds
        if (val != 0L) {
            // Multiplying by 1000 gives the milliseconds that Date expects; val is a long, so the
            // product does not overflow an int.
            Date currentDate = new Date(val * 1000);
            return new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(currentDate);
        }

        return isStart ? "2023/3/23" : "2023/4/1";
    }


    /**
     * Records a check-in for the date of checkInDayView, adds 2 eggs, plays the reward animation,
     * refreshes the day view, and logs the day and whether this was a regular check-in or a
     * make-up. The day-view listener calls it directly when isCheckIn is true.
     */
    public static void onCheckInDayClicked(EasterFragment easterFragment, EasterCheckInDayView checkInDayView, boolean checkIn) {
        FragmentActivity activity = easterFragment.getActivity();
        if (activity == null) return;

        // A set ignores a repeated date, but the egg count below still rises by 2 on every call.
        HashSet<String> checkInSet = PrefsUtils.getStringSet(activity, "pref2024EasterCheckInDateSet");
        checkInSet.add(checkInDayView.getDate());

        PrefsUtils.putStringSet(activity, "pref2024EasterCheckInDateSet", checkInSet);

        // Example: 7 stored eggs become 9.
        int count = PrefsUtils.getInt(activity, "pref2024EasterEggCount");
        PrefsUtils.putInt(activity, count + 2, "pref2024EasterEggCount");

        LottieAnimationView lottieAnimationView = easterFragment.lottieView;
        if (lottieAnimationView == null) {
            Intrinsics.throwUninitializedProperty("lottieView");
            throw null;
        }

        lottieAnimationView.setVisibility(View.VISIBLE);

        RewardAnimationListener animatorListener = new RewardAnimationListener(easterFragment);
        lottieAnimationView.addAnimatorListener(animatorListener);

        lottieAnimationView.playAnimation();
        // Runs after the set is written, so the view can show the new check-in.
        checkInDayView.refresh();

        Bundle bundle = new Bundle();
        int dayIndex = -1;

        // Finds the view's position among the ten days. It is logged 1-based, or as -1 if the view
        // is none of them.
        for (int i = 0; i < 10; i++) {
            if (Intrinsics.areEqual(easterFragment.getCheckInDayView(i), checkInDayView)) {
                dayIndex = i;
                break;
            }
        }

        bundle.putInt("day", dayIndex != -1 ? dayIndex + 1 : -1);
        bundle.putString("type", checkIn ? "checkin" : "makeup");
        Analytics.instance.logEvent(bundle, "EasterEvent_Checkin_onClick");
    }

    /**
     * Preloads an ad as soon as an activity exists, with no callback. It logs a show event only
     * when the caller passed "extra_from" in the arguments.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            adLoader.load(activity, null);
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            String from = arguments.getString("extra_from");
            if (from != null) {
                Bundle params = BundleFactory.create("extra_from", from);
                Analytics.instance.logEvent(params, "EasterEvent_show");
            }
        }
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_easter, container, false);
    }

    /**
     * Releases the ad loader together with the view hierarchy.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        adLoader.destroy();
    }

    /**
     * The loader's active flag is true only while the fragment is between onResume and onPause.
     */
    @Override
    public final void onPause() {
        super.onPause();
        adLoader.active = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        adLoader.active = true;
    }

    /**
     * Uses the application context's preferences, so the registration here and the unregistration
     * in onStop act on the same file.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Context activity = getActivity();
        if (activity == null) {
            return;
        }
        SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("misc_prefs", 0);
        sharedPreferences.registerOnSharedPreferenceChangeListener(prefsListener);
    }

    @Override
    public final void onStop() {
        super.onStop();
        Context activity = getActivity();
        if (activity == null) {
            return;
        }
        SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("misc_prefs", 0);
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(prefsListener);
    }

    /**
     * Binds every view, fills the date banner and the ten check-in days, sets click handlers, and
     * paints the egg count and redeem state. It then starts observing the task list and activity
     * events. Without an activity it returns before any binding, leaving every field unset.
     */
    @Override
    @SuppressLint("StringFormatInvalid")
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        scrollView = (ScrollView) view.findViewById(com.inmobi.adapters.applovin.R.id.scroll_view);
        tvDate = (AppCompatTextView) view.findViewById(R.id.tv_date);
        checkInDayView1 = (EasterCheckInDayView) view.findViewById(R.id.check_in_day_1);
        checkInDayView2 = (EasterCheckInDayView) view.findViewById(R.id.check_in_day_2);
        checkInDayView3 = (EasterCheckInDayView) view.findViewById(R.id.check_in_day_3);
        checkInDayView4 = (EasterCheckInDayView) view.findViewById(R.id.check_in_day_4);
        checkInDayView5 = (EasterCheckInDayView) view.findViewById(R.id.check_in_day_5);
        checkInDayView6 = (EasterCheckInDayView) view.findViewById(R.id.check_in_day_6);
        checkInDayView7 = (EasterCheckInDayView) view.findViewById(R.id.check_in_day_7);
        checkInDayView8 = (EasterCheckInDayView) view.findViewById(R.id.check_in_day_8);
        checkInDayView9 = (EasterCheckInDayView) view.findViewById(R.id.check_in_day_9);
        checkInDayView10 = (EasterCheckInDayView) view.findViewById(R.id.check_in_day_10);
        tvOwn = (AppCompatTextView) view.findViewById(R.id.tv_own);
        vGo = view.findViewById(R.id.cl_go_painting);
        easterTaskView1 = (EasterTaskView) view.findViewById(R.id.easter_task_1);
        easterTaskView2 = (EasterTaskView) view.findViewById(R.id.easter_task_2);
        easterTaskView3 = (EasterTaskView) view.findViewById(R.id.easter_task_3);
        easterTaskView4 = (EasterTaskView) view.findViewById(R.id.easter_task_4);
        easterTaskView5 = (EasterTaskView) view.findViewById(R.id.easter_task_5);
        easterTaskView6 = (EasterTaskView) view.findViewById(R.id.easter_task_6);
        easterTaskView7 = (EasterTaskView) view.findViewById(R.id.easter_task_7);
        vRedeemPics = view.findViewById(R.id.ll_redeem_pictures);
        vRedeemPicsEgg = view.findViewById(R.id.iv_redeem_pic);
        vRedeemWallpaper = view.findViewById(R.id.ll_redeem_wallpaper);
        vRedeemWallpaperEgg = view.findViewById(R.id.iv_redeem_wallpaper);
        vRedeemGreetingCard = view.findViewById(R.id.ll_redeem_greeting_card);
        vRedeemGreetingCardEgg = view.findViewById(R.id.iv_redeem_greeting_card);
        lottieView = (LottieAnimationView) view.findViewById(R.id.lottie_easter_reward);
        loadingView = view.findViewById(R.id.loading);

        // Both dates arrive as "y/M/d" text and are split into three integers. Zero-padded parts
        // such as "03" parse to 3, and a non-numeric part makes parseInt throw.
        String startDate = getEasterDateString(activity, true);
        String endDate = getEasterDateString(activity, false);
        Iterable startParts = StringsKt.split(startDate, new String[]{"/"}, false, 0);
        ArrayList startValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(startParts, 10));
        for (String part : (Iterable<String>) startParts) {
            startValues.add(Integer.valueOf(Integer.parseInt(part)));
        }
        // Year, month and day of the start are read here; the banner needs only the month and day
        // of the end.
        final int startYear = ((Number) startValues.get(0)).intValue();
        final int startMonth = ((Number) startValues.get(1)).intValue();
        final int startDay = ((Number) startValues.get(2)).intValue();
        Iterable endParts = StringsKt.split(endDate, new String[]{"/"}, false, 0);
        ArrayList endValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(endParts, 10));
        for (String part : (Iterable<String>) endParts) {
            endValues.add(Integer.valueOf(Integer.parseInt(part)));
        }
        final int endMonth = ((Number) endValues.get(1)).intValue();
        final int endDay = ((Number) endValues.get(2)).intValue();
        AppCompatTextView tvDate = this.tvDate;
        if (tvDate == null) {
            Intrinsics.throwUninitializedProperty("tvDate");
            throw null;
        }
        // The banner shows the start month and day and the end month and day through easter_date.
        tvDate.setText(getString(R.string.easter_date, Integer.valueOf(startMonth),
                Integer.valueOf(startDay), Integer.valueOf(endMonth), Integer.valueOf(endDay)));

        // Each check-in view shows one day counted from the event start
        for (int i = 0; i < 10; i++) {
            EasterCheckInDayView checkInDayView = getCheckInDayView(i);
            if (checkInDayView != null) {
                Calendar calendar = Calendar.getInstance();
                // Calendar months are zero-based, hence startMonth - 1. Each day gets a fresh
                // Calendar, so earlier adds do not accumulate. Example: start day 30 of a 31-day
                // month with i = 2 rolls over to day 1 of the next month.
                calendar.set(startYear, startMonth - 1, startDay, 0, 0, 0);
                calendar.add(Calendar.DAY_OF_MONTH, i);
                checkInDayView.month = calendar.get(Calendar.MONTH) + 1;
                checkInDayView.day = calendar.get(Calendar.DAY_OF_MONTH);
                checkInDayView.refresh();
                checkInDayView.setListener(new EasterCheckInDayView.Listener() {
                    @Override
                    public final void onCheckIn(@NotNull EasterCheckInDayView dayView, boolean isCheckIn) {
                        // true means a regular check-in, handled at once. false means a make-up:
                        // the loading view is shown and an ad is loaded, and the day view is
                        // handed to MakeUpCheckInCallback.
                        if (isCheckIn) {
                            EasterFragment.onCheckInDayClicked(EasterFragment.this, dayView, true);
                        } else {
                            FragmentActivity currentActivity = EasterFragment.this.getActivity();
                            if (currentActivity != null) {
                                View loadingView = EasterFragment.this.loadingView;
                                if (loadingView == null) {
                                    Intrinsics.throwUninitializedProperty("loadingView");
                                    throw null;
                                }
                                loadingView.setVisibility(View.VISIBLE);
                                EasterFragment.this.adLoader.load(currentActivity, new MakeUpCheckInCallback(EasterFragment.this, currentActivity, dayView));
                            }
                        }
                    }
                });
            }
        }
        View vGo = this.vGo;
        if (vGo == null) {
            Intrinsics.throwUninitializedProperty("vGo");
            throw null;
        }
        vGo.setOnClickListener(new ActionClickListener(8, this, activity));
        View vRedeemPics = this.vRedeemPics;
        if (vRedeemPics == null) {
            Intrinsics.throwUninitializedProperty("vRedeemPics");
            throw null;
        }
        vRedeemPics.setOnClickListener(new FragmentClickListener(this, 2));
        View vRedeemWallpaper = this.vRedeemWallpaper;
        if (vRedeemWallpaper == null) {
            Intrinsics.throwUninitializedProperty("vRedeemWallpaper");
            throw null;
        }
        vRedeemWallpaper.setOnClickListener(new OwnerClickListener(this, 1));
        View vRedeemGreetingCard = this.vRedeemGreetingCard;
        if (vRedeemGreetingCard == null) {
            Intrinsics.throwUninitializedProperty("vRedeemGreetingCard");
            throw null;
        }
        vRedeemGreetingCard.setOnClickListener(new TargetClickListener(this, 25));
        // Both update methods read the bound fields, so they run only after the binding above.
        updateOwnCount();
        updateRedeemState();
        FragmentActivity parentActivity = getActivity();
        if (parentActivity != null) {
            // AppConfig.isVariant() chooses one of two fixed source ids for the task list factory.
            String sourceId = AppConfig.isVariant() ? "ZrOAEMZHf0" : "9C95zi9p3S";
            Application application = parentActivity.getApplication();
            TaskListViewModelFactory factory = new TaskListViewModelFactory(application, sourceId, null, 12);
            // The task list ViewModel is scoped to this fragment. Observing with the view
            // lifecycle owner removes the observer when the view is destroyed, so a recreated view
            // does not collect duplicate observers.
            new ViewModelProvider(this, factory).get(TaskListViewModel.class).getTasks().observe(getViewLifecycleOwner(), new DispatchObserver(this, 11));
            // This ViewModel is scoped to the activity, so its event stream is shared with
            // anything else that uses the activity's provider.
            LiveData events = new ViewModelProvider(parentActivity).get(ActivityEventViewModel.class).events;
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            ActivityEventCallback callback = new ActivityEventCallback(this);
            events.observe(viewLifecycleOwner, new FunctionObserver(callback));
        }
    }

}
