/*
 * Builds a settings dialog that loads each option's stored value, reflects it in a switch or
 * selector, and reports to a listener when the dialog is dismissed. onViewCreated first binds
 * every view by id. It then sets up the highlight-pattern selector from arguments and a stored
 * pattern code. The vibration, double-hint, stars, orientation and auto-change-color switches come
 * from the misc_prefs preferences and feature flags, and the effect thumbnails are set up unless
 * effects are disabled app-wide. User changes go to listener objects that receive this fragment,
 * and onDismiss passes screenOrientation and changed to the SettingsChangeListener if one is set.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AutoChangeColorCheckListener;
import com.ixvonix.lib.DoubleHintsCheckListener;
import com.ixvonix.lib.EffectSelector;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.ItemSelector;
import com.ixvonix.lib.OrientationCheckListener;
import com.ixvonix.lib.PreferenceHelper;
import com.ixvonix.lib.StarsCheckListener;
import com.ixvonix.lib.VibrationCheckListener;
import com.ixvonix.lib.WindowHelper;
import com.ixvonix.lib.ActionClickListener;
import com.ixvonix.lib.EffectClickListener;
import com.ixvonix.lib.HighlightAreaClickListener;
import com.ixvonix.lib.Analytics;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.view.SettingsAnimEffectItem;
import com.norsalix.art.view.SettingsHighlightAreaItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The view fields are assigned in onViewCreated. Each later read checks its field for null and
 * throws UninitializedPropertyAccessException naming the field, so none of them may be used before
 * the view exists.
 */
public final class SettingsDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_VALUE;
    public AppCompatTextView tvOrientation;
    public SwitchCompat switchOrientation;
    public AppCompatTextView tvStars;
    public SwitchCompat switchStars;
    public AppCompatTextView tvAutoChangeColor;

    public SwitchCompat switchAutoChangeColor;
    public AppCompatTextView tvEffectThumbnail;

    public SettingsAnimEffectItem effectItemNotShow;

    public SettingsAnimEffectItem effectItemShow;
    public SettingsHighlightAreaItem highlightAreaItemGray;
    public SettingsHighlightAreaItem highlightAreaItemGridBlue;
    public SettingsHighlightAreaItem highlightAreaItemGridPink;
    public SwitchCompat switchVibration;

    public AppCompatTextView tvDoubleHints;

    public SwitchCompat switchDoubleHints;
    @NotNull
    public final ItemSelector highlightAreaSelector = new ItemSelector();
    @NotNull
    public final EffectSelector effectSelector = new EffectSelector();
    /**
     * Starts at 1 and is replaced by the screen_orientation argument in onViewCreated. The
     * orientation switch shows checked only when this value is 0.
     */
    public int screenOrientation = 1;
    @Nullable
    public SettingsDialogFragment.SettingsChangeListener listener;
    /**
     * Starts false; whatever value it holds at dismissal is passed to the listener unchanged.
     */
    public boolean changed;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initDialog is inherited from BaseDialogFragment and runs here, before any view has been
        // created.
        this.initDialog();
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The dialog and its window may each be null at this point, so the window helper runs only
        // when both exist.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowHelper.apply$default(0, window, 1);
            }
        }

        return inflater.inflate(R.layout.dialog_settings, container);
    }

    @Override
    public final void onDismiss(@NotNull DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The base dismissal runs first and the listener is told afterwards. A dialog dismissed
        // before onViewCreated has read its arguments reports the initial orientation 1.
        super.onDismiss(dialog);
        SettingsDialogFragment.SettingsChangeListener currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onSettingsChanged(this.screenOrientation, this.changed);
        }
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Every lookup is checked for null at once, so a layout missing any of these ids fails
        // here with the id in the message, not later at first use.
        View foundView = view.findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.iv_close)");
        AppCompatImageView closeView = (AppCompatImageView) foundView;
        closeView.setOnClickListener(new ActionClickListener(this, 7));
        foundView = view.findViewById(R.id.highlight_area_gray);
        Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.highlight_area_gray)");
        this.highlightAreaItemGray = (SettingsHighlightAreaItem) foundView;
        foundView = view.findViewById(R.id.highlight_area_grid_blue);
        Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.highlight_area_grid_blue)");
        this.highlightAreaItemGridBlue = (SettingsHighlightAreaItem) foundView;
        foundView = view.findViewById(R.id.highlight_area_grid_pink);
        Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.highlight_area_grid_pink)");
        this.highlightAreaItemGridPink = (SettingsHighlightAreaItem) foundView;
        foundView = view.findViewById(R.id.tv_vibration);
        Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.tv_vibration)");
        // The vibration label stays a local because nothing later touches it; no feature flag
        // governs vibration, so this method never changes that label's visibility.
        AppCompatTextView tvVibration = (AppCompatTextView) foundView;
        foundView = view.findViewById(R.id.vibration_switch);
        Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.vibration_switch)");
        this.switchVibration = (SwitchCompat) foundView;
        foundView = view.findViewById(R.id.tv_double_hints);
        Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.tv_double_hints)");
        this.tvDoubleHints = (AppCompatTextView) foundView;
        foundView = view.findViewById(R.id.switch_double_hints);
        Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.switch_double_hints)");
        this.switchDoubleHints = (SwitchCompat) foundView;
        foundView = view.findViewById(R.id.tv_stars);
        Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.tv_stars)");
        this.tvStars = (AppCompatTextView) foundView;
        foundView = view.findViewById(R.id.switch_stars);
        Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.switch_stars)");
        this.switchStars = (SwitchCompat) foundView;
        foundView = view.findViewById(R.id.tv_orientation);
        Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.tv_orientation)");
        this.tvOrientation = (AppCompatTextView) foundView;
        foundView = view.findViewById(R.id.switch_orientation);
        Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.switch_orientation)");
        this.switchOrientation = (SwitchCompat) foundView;
        foundView = view.findViewById(R.id.tv_auto_change_color);
        Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.tv_auto_change_color)");
        this.tvAutoChangeColor = (AppCompatTextView) foundView;
        foundView = view.findViewById(R.id.switch_auto_change_color);
        Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.switch_auto_change_color)");
        this.switchAutoChangeColor = (SwitchCompat) foundView;
        foundView = view.findViewById(R.id.tv_effect);
        Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.tv_effect)");
        this.tvEffectThumbnail = (AppCompatTextView) foundView;
        foundView = view.findViewById(R.id.effect_not_show_thumbnail);
        Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.effect_not_show_thumbnail)");
        this.effectItemNotShow = (SettingsAnimEffectItem) foundView;
        foundView = view.findViewById(R.id.effect_show_thumbnail);
        Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.effect_show_thumbnail)");
        this.effectItemShow = (SettingsAnimEffectItem) foundView;
        // Each settings block fetches the activity again and does nothing when it is null, leaving
        // that block's views in their layout state with no listeners attached.
        FragmentActivity context = this.getActivity();
        if (context != null) {
            ItemSelector highlightSelector = this.highlightAreaSelector;
            // The selector stores the items in this order: gray, blue grid, pink grid.
            SettingsHighlightAreaItem[] highlightItems = new SettingsHighlightAreaItem[]{this.highlightAreaItemGray, this.highlightAreaItemGridBlue, this.highlightAreaItemGridPink};
            highlightSelector.items.addAll(ArraysKt.asList(highlightItems));
            boolean showGray = false;
            Bundle arguments = this.getArguments();
            // Only an int argument equal to 1 sets showGray; a missing bundle, a missing key or
            // any other value leaves it false.
            if (arguments != null && arguments.getInt("show_gray") == 1) {
                showGray = true;
            }
            arguments = this.getArguments();
            // This is read apart from showGray, so a bundle holding only one of the two keys still
            // gives the other its default; a missing bundle or key yields 1.
            this.screenOrientation = arguments != null ? arguments.getInt("screen_orientation", 1) : 1;
            // Reads the stored highlight pattern code under prefHighlightAreaPattern. The switch
            // below maps codes 1, 3 and 4 to items.
            int grayIndexChoice = PreferenceHelper.getInt(context, 3, "prefHighlightAreaPattern");
            // Unknown stored patterns fall back to the blue grid and are rewritten.
            switch (grayIndexChoice) {
                case 1:
                    // When showGray is set the gray item is hidden further down, so code 1 selects
                    // the blue grid instead. For example, showGray true with stored code 1 selects
                    // the blue grid but leaves the stored code at 1.
                    if (showGray) {
                        this.highlightAreaSelector.select(this.highlightAreaItemGridBlue);
                    } else {
                        this.highlightAreaSelector.select(this.highlightAreaItemGray);
                    }
                    break;
                case 3:
                    this.highlightAreaSelector.select(this.highlightAreaItemGridBlue);
                    break;
                case 4:
                    this.highlightAreaSelector.select(this.highlightAreaItemGridPink);
                    break;
                default:
                    this.highlightAreaSelector.select(this.highlightAreaItemGridBlue);
                    PreferenceHelper.putInt(context, this.highlightAreaItemGridBlue.getHighlightPattern(), "prefHighlightAreaPattern");
            }

            // One listener instance, built with this fragment and the activity, serves all three
            // highlight items.
            HighlightAreaClickListener clickListener = new HighlightAreaClickListener(8, this, context);
            this.highlightAreaItemGray.setOnClickListener(clickListener);
            this.highlightAreaItemGridBlue.setOnClickListener(clickListener);
            this.highlightAreaItemGridPink.setOnClickListener(clickListener);
            // None of the cases selects the gray item when showGray is true, so the hidden item is
            // never the selected one.
            if (showGray) {
                this.highlightAreaItemGray.setVisibility(8);
            } else {
                this.highlightAreaItemGray.setVisibility(View.VISIBLE);
            }
        }

        context = this.getActivity();
        if (context != null) {
            Context appContext = ((Context) context).getApplicationContext();
            // Mode 0 is Context.MODE_PRIVATE. Every preference read in this method uses the same
            // misc_prefs file through the application context.
            SharedPreferences prefs = appContext.getSharedPreferences("misc_prefs", 0);
            Intrinsics.checkNotNullExpressionValue(prefs, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
            // Vibration reads as off when it was never stored.
            boolean vibration = prefs.getBoolean("prefFinishedVibration", false);
            SwitchCompat vibrationSwitch = this.switchVibration;
            if (vibrationSwitch == null) {
                Intrinsics.throwUninitializedPropertyAccessException("switchVibration");
            }

            // The stored state is applied before the listener is attached. CompoundButton calls an
            // attached listener on setChecked, so this order keeps the restore from looking like a
            // user change.
            vibrationSwitch.setChecked(vibration);
            vibrationSwitch = this.switchVibration;
            if (vibrationSwitch == null) {
                Intrinsics.throwUninitializedPropertyAccessException("switchVibration");
            }

            vibrationSwitch.setOnCheckedChangeListener(new VibrationCheckListener(context, this));
        }

        context = this.getActivity();
        if (context != null) {
            // The flag is unboxed here. When it is false, both the label and the switch are hidden
            // and the double-hints preference is never read.
            if (!(Boolean) FeatureFlags.doubleHints) {
                SwitchCompat hintsSwitch = this.switchDoubleHints;
                if (hintsSwitch == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("switchDoubleHints");
                }

                hintsSwitch.setVisibility(8);
                AppCompatTextView hintsText = this.tvDoubleHints;
                if (hintsText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvDoubleHints");
                }

                hintsText.setVisibility(8);
            } else {
                SwitchCompat hintsSwitch = this.switchDoubleHints;
                if (hintsSwitch == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("switchDoubleHints");
                }

                hintsSwitch.setVisibility(View.VISIBLE);
                View hintsText = (View) this.tvDoubleHints;
                if (hintsText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvDoubleHints");
                }

                hintsText.setVisibility(View.VISIBLE);
                Context appContext = context.getApplicationContext();
                SharedPreferences prefs = appContext.getSharedPreferences("misc_prefs", 0);
                Intrinsics.checkNotNullExpressionValue(prefs, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                // Double hints read as on when they were never stored.
                boolean showHints = prefs.getBoolean("prefShowDoubleHints", true);
                SwitchCompat doubleHintsSwitch = this.switchDoubleHints;
                if (doubleHintsSwitch == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("switchDoubleHints");
                }

                doubleHintsSwitch.setChecked(showHints);
                doubleHintsSwitch = this.switchDoubleHints;
                if (doubleHintsSwitch == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("switchDoubleHints");
                }

                // The listener is attached after setChecked, in the same order as for the
                // vibration switch.
                doubleHintsSwitch.setOnCheckedChangeListener(new DoubleHintsCheckListener(context, this));
            }
        }

        context = this.getActivity();
        if (context != null) {
            // The stars option's visibility follows enableTreasureChest; when that is false,
            // prefShowStarsAnimation is neither read nor shown.
            if (!(Boolean) FeatureFlags.enableTreasureChest) {
                SwitchCompat starsSwitch = switchStars;
                if (starsSwitch == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("switchStars");
                }

                starsSwitch.setVisibility(8);
                AppCompatTextView starsText = tvStars;
                if (starsText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvStars");
                }

                starsText.setVisibility(8);
            } else {
                SwitchCompat starsSwitch = switchStars;
                if (starsSwitch == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("switchStars");
                }

                starsSwitch.setVisibility(View.VISIBLE);
                View starsText = (View) tvStars;
                if (starsText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvStars");
                }

                starsText.setVisibility(View.VISIBLE);
                Context appContext = context.getApplicationContext();
                SharedPreferences prefs = appContext.getSharedPreferences("misc_prefs", 0);
                Intrinsics.checkNotNullExpressionValue(prefs, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                // The stars animation reads as on when it was never stored.
                boolean showStars = prefs.getBoolean("prefShowStarsAnimation", true);
                SwitchCompat starsCompat = switchStars;
                if (starsCompat == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("switchStars");
                }

                starsCompat.setChecked(showStars);
                starsCompat = switchStars;
                if (starsCompat == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("switchStars");
                }

                // The listener is attached after the stored value is restored, so that restore
                // fires no callback.
                starsCompat.setOnCheckedChangeListener(new StarsCheckListener(context, this));
            }
        }

        context = this.getActivity();
        if (context != null) {
            // When orientationRotation is false the switch and its label are hidden, but
            // screenOrientation from the arguments still reaches the dismiss listener unchanged.
            if (!(Boolean) FeatureFlags.orientationRotation) {
                SwitchCompat orientationSwitch = switchOrientation;
                if (orientationSwitch == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("switchOrientation");
                }

                orientationSwitch.setVisibility(8);
                AppCompatTextView orientationText = tvOrientation;
                if (orientationText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvOrientation");
                }

                orientationText.setVisibility(8);
            } else {
                SwitchCompat orientationSwitch = switchOrientation;
                if (orientationSwitch == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("switchOrientation");
                }

                orientationSwitch.setVisibility(View.VISIBLE);
                View orientationText = (View) tvOrientation;
                if (orientationText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvOrientation");
                }

                orientationText.setVisibility(View.VISIBLE);
                // Checked means screenOrientation is 0. With the default 1 from a missing argument
                // the switch starts unchecked, and an argument of 0 starts it checked.
                boolean isPortraitSettings = this.screenOrientation == 0;
                SwitchCompat orientationCompat = switchOrientation;
                if (orientationCompat == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("switchOrientation");
                }

                orientationCompat.setChecked(isPortraitSettings);
                orientationCompat = switchOrientation;
                if (orientationCompat == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("switchOrientation");
                }

                orientationCompat.setOnCheckedChangeListener(new OrientationCheckListener(this, 1));
            }
        }

        context = this.getActivity();
        if (context != null) {
            // When switchAutoChangeColor is false, the label and switch are hidden and
            // prefAutoChangeColor is not read.
            if (!(Boolean) FeatureFlags.switchAutoChangeColor) {
                AppCompatTextView autoChangeText = tvAutoChangeColor;
                if (autoChangeText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvAutoChangeColor");
                }

                autoChangeText.setVisibility(8);
                SwitchCompat autoChangeSwitch = switchAutoChangeColor;
                if (autoChangeSwitch == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("switchAutoChangeColor");
                }

                autoChangeSwitch.setVisibility(8);
            } else {
                AppCompatTextView autoChangeText = tvAutoChangeColor;
                if (autoChangeText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvAutoChangeColor");
                }

                autoChangeText.setVisibility(View.VISIBLE);
                SwitchCompat autoChangeSwitch = switchAutoChangeColor;
                if (autoChangeSwitch == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("switchAutoChangeColor");
                }

                autoChangeSwitch.setVisibility(View.VISIBLE);
                SwitchCompat autoChangeCompat = switchAutoChangeColor;
                if (autoChangeCompat == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("switchAutoChangeColor");
                }

                Context appContext = ((Context) context).getApplicationContext();
                SharedPreferences prefs = appContext.getSharedPreferences("misc_prefs", 0);
                Intrinsics.checkNotNullExpressionValue(prefs, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                // Auto change color reads as on when it was never stored; it is applied before the
                // listener below is attached.
                boolean autoChangeColor = prefs.getBoolean("prefAutoChangeColor", true);
                autoChangeCompat.setChecked(autoChangeColor);
                CompoundButton autoChangeButton = (CompoundButton) switchAutoChangeColor;
                if (autoChangeButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("switchAutoChangeColor");
                }

                autoChangeButton.setOnCheckedChangeListener(new AutoChangeColorCheckListener(context, this));
            }
        }

        // The app-wide disable wins over both the feature flag and the stored preference. When it
        // is set, the label and both thumbnails are hidden, no selection is made and the effect
        // selector stays empty.
        boolean effectDisabled = PaintingApplication.effectDisabled;
        if (!effectDisabled) {
            context = this.getActivity();
            if (context != null) {
                // Items are added in not-show, show order.
                EffectSelector animEffectSelector = effectSelector;
                SettingsAnimEffectItem[] effectItems = new SettingsAnimEffectItem[]{effectItemNotShow, effectItemShow};
                animEffectSelector.items.addAll(ArraysKt.asList(effectItems));
                // The paintAnimEffect flag supplies only the default. A stored
                // prefAnimEffectThumbnail value overrides it, so with the flag true and a stored
                // false the not-show item is selected.
                boolean animEffect = (Boolean) FeatureFlags.paintAnimEffect;
                Context appContext = ((Context) context).getApplicationContext();
                SharedPreferences prefs = appContext.getSharedPreferences("misc_prefs", 0);
                Intrinsics.checkNotNullExpressionValue(prefs, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                animEffect = prefs.getBoolean("prefAnimEffectThumbnail", animEffect);
                // animEffect is either false or true, so exactly one of the two thumbnails ends up
                // selected.
                if (!animEffect) {
                    effectSelector.select(effectItemNotShow);
                } else if (animEffect) {
                    effectSelector.select(effectItemShow);
                }

                // One listener instance serves both thumbnails, as with the highlight items, and
                // receives the fragment and the activity as context.
                EffectClickListener clickListener = new EffectClickListener(9, this, (Context) context);
                effectItemNotShow.setOnClickListener(clickListener);
                effectItemShow.setOnClickListener(clickListener);
            }
        } else {
            AppCompatTextView effectText = tvEffectThumbnail;
            if (effectText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvEffectThumbnail");
            }

            effectText.setVisibility(8);
            SettingsAnimEffectItem effectItem = effectItemNotShow;
            if (effectItem == null) {
                Intrinsics.throwUninitializedPropertyAccessException("effectItemNotShow");
            }

            effectItem.setVisibility(8);
            effectItem = effectItemShow;
            if (effectItem == null) {
                Intrinsics.throwUninitializedPropertyAccessException("effectItemShow");
            }

            effectItem.setVisibility(8);
        }

        // The event is logged each time the view is created, even when effects are disabled or the
        // activity was null in every block above.
        Analytics.eventLogger.logEvent("PaintingTaskActivity_SetWindow_onCreate");
    }

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Called from onDismiss on each dismissal, with the orientation code and the changed flag as
     * they stand at that moment.
     */
    public interface SettingsChangeListener {
        void onSettingsChanged(int screenOrientation, boolean changed);
    }
}
