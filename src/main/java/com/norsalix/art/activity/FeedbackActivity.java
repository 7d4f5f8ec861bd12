/*
 * Shows a feedback screen that lists reasons the user can tick and can send feedback by email. A
 * static initializer picks a support address and an option list from the build flavor, once per
 * process. onCreate hands that list to the adapter, wires the close and submit controls and looks
 * up the reward views. The mail subject comes from feedbackTitle, a lazy value built from the app
 * name in English, and sendFeedbackEmail opens a mail app through startActivityWithBrandSafety.
 * Every touch on the screen is reported to DetectTouchUtils before normal dispatch.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.AppFlavor;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import java.util.Arrays;
import com.ixvonix.lib.ScreenClickDispatcher;
import com.ixvonix.lib.CloseButtonListener;
import com.ixvonix.lib.FeedbackAdapter;
import com.ixvonix.lib.FeedbackItemListener;
import com.ixvonix.lib.FeedbackOption;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.view.RewardNotifyView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FeedbackActivity extends BaseActivity {

    /**
     * Support address chosen for the build flavor in the static initializer; set once at class
     * load and shared by all instances.
     */
    @NotNull
    public static final String feedbackEmail;
    /**
     * Set in onCreate; stays null until then.
     */
    public FeedbackAdapter adapter;

    /**
     * Mail subject, computed by TitleFormatter on first read and then cached for the life of this
     * activity.
     */
    @NotNull
    public final Lazy<String> feedbackTitle;

    /**
     * Reasons shown in the list, fixed per flavor at class load; the same list object is given to
     * every adapter this class creates.
     */
    @NotNull
    public static final List<FeedbackOption> feedbackOptions;
    public AppCompatTextView tvSubmit, tvRewardTotalCoinCount;
    public RewardNotifyView rewardNotifyView;
    public RecyclerView rvList;

    static {
        // Flavor checks run top to bottom and the first match wins, so a flavor that answers true
        // to two checks gets the earlier branch's address. Several branches yield the same
        // address. The no-email flavor, and any flavor no branch matches, get an empty string.
        String m;
        if (AppFlavor.isJigsawFlavor()) {
            m = "help.alpha@mail.example";
        } else if (AppFlavor.isBetaMainFlavor()) {
            m = "help.beta@mail.example";
        } else if (AppFlavor.isGammaMainFlavor()) {
            m = "help.gamma@mail.example";
        } else if (AppFlavor.isDeltaMainFlavor()) {
            m = "help.delta@mail.example";
        } else if (AppFlavor.isEpsilonMainFlavor() || AppFlavor.isEpsilonHintFlavor()) {
            m = "help.epsilon@mail.example";
        } else if (AppFlavor.isBetaHintFlavor()) {
            m = "help.beta@mail.example";
        } else if (AppFlavor.isGammaHintFlavor()) {
            m = "help.gamma@mail.example";
        } else if (AppFlavor.isZetaHintFlavor() || AppFlavor.isZetaHintPlusFlavor()) {
            m = "help.zeta@mail.example";
        } else if (AppFlavor.isGammaHintPlusFlavor() || AppFlavor.isGammaHintLiteFlavor()) {
            m = "help.gamma@mail.example";
        } else if (AppFlavor.isZetaHintLiteFlavor()) {
            m = "help.zeta@mail.example";
        } else if (AppFlavor.isGammaHintClassicFlavor()) {
            m = "help.gamma@mail.example";
        } else if (AppFlavor.isDeltaHintFlavor() || AppFlavor.isDeltaPlusFlavor() || AppFlavor.isDeltaLiteFlavor()) {
            m = "help.delta@mail.example";
        } else if (AppFlavor.isBetaClassicFlavor() || AppFlavor.isBetaHintAltFlavor()) {
            m = "help.beta@mail.example";
        } else if (AppFlavor.isDeltaClassicFlavor()) {
            m = "help.delta@mail.example";
        } else if (AppFlavor.isBetaPlusFlavor() || AppFlavor.isBetaPlusAltFlavor()) {
            m = "help.beta@mail.example";
        } else if (AppFlavor.isGammaPlusFlavor() || AppFlavor.isGammaLiteFlavor()) {
            m = "help.gamma@mail.example";
        } else if (AppFlavor.isNoEmailFlavor()) {
            m = "";
        } else if (AppFlavor.isDeltaExtraFlavor() || AppFlavor.isDeltaExtraAltFlavor()) {
            m = "help.delta@mail.example";
        } else if (AppFlavor.isGammaClassicFlavor() || AppFlavor.isGammaExtraFlavor()) {
            m = "help.gamma@mail.example";
        } else {
            // Last fallback: only the two epsilon variants not caught above get an address here.
            m = (AppFlavor.isEpsilonPlusFlavor() || AppFlavor.isEpsilonLiteFlavor()) ? "help.epsilon@mail.example" : "";
        }
        feedbackEmail = m;

        // The option list is chosen by its own chain of checks, separate from the address chain.
        // The no-email flavor is tested before the jigsaw flavors, so it keeps its five-item list
        // even if it also counts as jigsaw.
        List<FeedbackOption> asList;
        if (AppFlavor.isNoEmailFlavor()) {
            asList = CollectionsKt.listOf(new FeedbackOption(R.string.feedback_pics_not_enough, false), new FeedbackOption(R.string.feedback_pics_not_attractive, false), new FeedbackOption(R.string.feedback_too_many_ads, false),
                    new FeedbackOption(R.string.feedback_crash_anr, true), new FeedbackOption(R.string.feedback_others, true));
        }
        else if (AppFlavor.isJigsawFlavor()) {
            // Jigsaw builds get seven options in the lite variant and nine otherwise. Both add the
            // missing-pieces reason, and only the full variant lists the two subscription reasons.
            if (AppFlavor.isJigsawLiteFlavor()) {
                asList = CollectionsKt.listOf(new FeedbackOption(R.string.feedback_pics_not_enough, false), new FeedbackOption(R.string.feedback_pics_not_attractive, false), new FeedbackOption(R.string.feedback_too_many_ads, false),
                        new FeedbackOption(R.string.feedback_ad_not_reward, true), new FeedbackOption(R.string.feedback_crash_anr, true),
                        new FeedbackOption(R.string.feedback_jigsaw_pieces_missing, true), new FeedbackOption(R.string.feedback_others, true));
            } else {
                asList = CollectionsKt.listOf(new FeedbackOption(R.string.feedback_pics_not_enough, false), new FeedbackOption(R.string.feedback_pics_not_attractive, false), new FeedbackOption(R.string.feedback_too_many_ads, false),
                        new FeedbackOption(R.string.feedback_subscription_price_too_high, false), new FeedbackOption(R.string.feedback_ad_not_reward, true),
                        new FeedbackOption(R.string.feedback_have_ad_after_subscribe, true), new FeedbackOption(R.string.feedback_crash_anr, true),
                        new FeedbackOption(R.string.feedback_jigsaw_pieces_missing, true), new FeedbackOption(R.string.feedback_others, true));
            }
        } else if (AppFlavor.isEpsilonHintFlavor() || AppFlavor.isBetaHintFlavor() || AppFlavor.isGammaHintFlavor() || AppFlavor.isGammaHintPlusFlavor() || AppFlavor.isGammaHintLiteFlavor() || AppFlavor.isZetaHintLiteFlavor() || AppFlavor.isZetaHintPlusFlavor() || AppFlavor.isZetaHintFlavor() || AppFlavor.isDeltaHintFlavor() || AppFlavor.isGammaHintClassicFlavor() || AppFlavor.isBetaHintAltFlavor()) {
            // Hint-family flavors get eight options: no subscription reasons, and the
            // hint-specific ad reward text in place of the plain one.
            asList = CollectionsKt.listOf(new FeedbackOption(R.string.feedback_pics_not_enough, false), new FeedbackOption(R.string.feedback_pics_not_attractive, false), new FeedbackOption(R.string.feedback_too_many_ads, false),
                    new FeedbackOption(R.string.feedback_no_promotional_pics, true), new FeedbackOption(R.string.feedback_ad_not_reward_hint, true),
                    new FeedbackOption(R.string.feedback_crash_anr, true), new FeedbackOption(R.string.feedback_progress_cannot_save, true), new FeedbackOption(R.string.feedback_others, true));
        }
        else {
            // Every other flavor gets the full ten-item list, including both subscription reasons
            // and the progress-saving reason.
            asList = CollectionsKt.listOf(new FeedbackOption(R.string.feedback_pics_not_enough, false), new FeedbackOption(R.string.feedback_pics_not_attractive, false), new FeedbackOption(R.string.feedback_too_many_ads, false),
                    new FeedbackOption(R.string.feedback_subscription_price_too_high, false), new FeedbackOption(R.string.feedback_no_promotional_pics, true),
                    new FeedbackOption(R.string.feedback_ad_not_reward, true), new FeedbackOption(R.string.feedback_have_ad_after_subscribe, true),
                    new FeedbackOption(R.string.feedback_crash_anr, true), new FeedbackOption(R.string.feedback_progress_cannot_save, true), new FeedbackOption(R.string.feedback_others, true));
        }
        feedbackOptions = asList;
    }

    public FeedbackActivity() {
        // The lazy holder is created per instance, but TitleFormatter.invoke runs only when
        // feedbackTitle's value is first read, by which time resources are available.
        this.feedbackTitle = LazyKt.lazy(new TitleFormatter());
    }

    /** The coin reward's "+N" label, as the submit and animation handlers read it. */
    public final AppCompatTextView getTvTotalCoinRewardNotifyView() {
        return this.tvRewardTotalCoinCount;
    }

    /**
     * Builds a SEND intent carrying the address, subject and body, and sets a SENDTO "mailto:"
     * intent as its selector. This offers only apps that handle mailto links, while the extras
     * still travel on the SEND intent. The address goes in as a one-element array, the form
     * EXTRA_EMAIL takes. If starting fails, for example when no mail app is installed, the
     * exception is caught and a toast is shown instead of a crash.
     */
    public final void sendFeedbackEmail(String email, String subject, String text) {
        Intent intentCreateChooser = new Intent();
        intentCreateChooser.setAction("android.intent.action.SENDTO");
        intentCreateChooser.setData(Uri.parse("mailto:"));
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{email});
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.putExtra("android.intent.extra.TEXT", text);
        intent.setSelector(intentCreateChooser);
        try {
            startActivityWithBrandSafety(this, intent);
        } catch (Exception e) {
            ToastHelper.Companion.makeText(this, R.string.toast_message_no_email_app, 0).show();
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Super runs first so the base activity is set up before the layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        View viewFindViewById = findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(R.id.iv_close)");
        ((AppCompatImageView) viewFindViewById).setOnClickListener(new CloseButtonListener(this, 14));
        View viewFindViewById2 = findViewById(R.id.rv_item_list);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(R.id.rv_item_list)");
        RecyclerView recyclerView = (RecyclerView) viewFindViewById2;
        this.rvList = recyclerView;
        // Vertical (orientation 1), not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        FeedbackAdapter feedbackAdapter = new FeedbackAdapter(this);
        this.adapter = feedbackAdapter;
        // The item listener is attached before the adapter is set on the list, so rows are bound
        // with it already in place.
        feedbackAdapter.itemListener = new FeedbackItemListener(this);
        recyclerView.setAdapter(feedbackAdapter);
        List<FeedbackOption> list = feedbackOptions;
        Intrinsics.checkNotNullParameter(list, "list");
        // The selection is cleared before the items are swapped in, so no selections carry over
        // from a previous list; notifyDataSetChanged then redraws every row.
        feedbackAdapter.selectedItems.clear();
        feedbackAdapter.items = list;
        feedbackAdapter.notifyDataSetChanged();
        View viewFindViewById3 = findViewById(R.id.tv_submit);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(R.id.tv_submit)");
        AppCompatTextView appCompatTextView = (AppCompatTextView) viewFindViewById3;
        this.tvSubmit = appCompatTextView;
        // Submit starts disabled, and a disabled view receives no clicks, so the dispatcher does
        // nothing until something enables the button.
        appCompatTextView.setEnabled(false);
        appCompatTextView.setOnClickListener(new ScreenClickDispatcher(this, 14));
        // The reward views are only looked up and stored here.
        View viewFindViewById4 = findViewById(R.id.reward_notify);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(R.id.reward_notify)");
        this.rewardNotifyView = (RewardNotifyView) viewFindViewById4;
        View viewFindViewById5 = findViewById(R.id.tv_reward_total_coin_count);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "findViewById(R.id.tv_reward_total_coin_count)");
        this.tvRewardTotalCoinCount = (AppCompatTextView) viewFindViewById5;
    }

    // Builds the feedback title from the app name resolved in an English configuration.
    final class TitleFormatter extends Lambda implements Function0 {
        /**
         * Arity 0, matching Function0's invoke, which takes no arguments.
         */
        TitleFormatter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Copies the current configuration, swaps only its locales to English, and reads
            // app_name from a context made for that copy. The title is therefore English whatever
            // the device language, and the activity's own resources are left unchanged.
            // Arrays.copyOf only wraps the name as the format's argument array, so an app named
            // "Paint" yields "Paint Feedback".
            LocaleList localeList = new LocaleList(Locale.ENGLISH);
            Configuration configuration = new Configuration(FeedbackActivity.this.getResources().getConfiguration());
            configuration.setLocales(localeList);
            String string = FeedbackActivity.this.createConfigurationContext(configuration).getString(com.bytedance.R.string.app_name);
            return String.format("%s Feedback", Arrays.copyOf(new Object[]{string}, 1));
        }
    }

    /**
     * Logs the call, then reports the intent to BrandSafetyUtils.detectAdClick before starting it.
     * A null intent is neither reported nor started, and no error is raised.
     */
    public static void startActivityWithBrandSafety(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            BrandSafetyUtils.detectAdClick(intent, "bolts");
            context.startActivity(intent);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is reported to DetectTouchUtils first; the method then returns whatever
        // normal dispatch returns.
        DetectTouchUtils.activityOnTouch("bolts", ev);
        return super.dispatchTouchEvent(ev);
    }
}
