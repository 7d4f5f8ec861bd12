/*
 * A subscription promotion screen that shows weekly, yearly and monthly plan cards, fills in their
 * prices when the store reports them, and keeps one plan highlighted. initViews inflates the
 * layout, stores the views it needs in fields, attaches click listeners, picks the first
 * highlighted plan from the highlight_sku extra (yearly unless another SKU is named) and records
 * when the screen was shown. updatePlanSelection and priceListener both write into the view fields
 * that initViews fills, and each throws if a field it needs is still null, so both depend on
 * initViews having run first. The nested IntentFactory chooses which store screen to open and
 * builds an intent for this class only when no event, default or Christmas store is enabled and
 * the Halloween flag is off. The extras it sets are read later by initViews, finish and
 * onBackPressed.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.PreferenceStore;
import com.ixvonix.lib.ScreenClickDispatcher;
import com.ixvonix.lib.StoreConfig;
import com.ixvonix.lib.TypefaceCache;
import com.ixvonix.lib.SkuPrice;
import com.ixvonix.lib.FormatUtils;
import com.ixvonix.lib.DataSyncManager;
import com.ixvonix.lib.SubscribeClickListener;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.PromotionClickListener;
import com.ixvonix.lib.SubscriptionPlan;
import com.ixvonix.lib.TermsClickListener;
import com.ixvonix.lib.TopTitleRunnable;
import com.ixvonix.lib.WeeklyPlanClickListener;
import com.ixvonix.lib.YearlyPlanClickListener;
import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.fragment.PrivacyPolicyFragment;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Overrides hooks of BaseHintStoreActivity: initViews, getPriceListener, getEntrySource and
 * getPageName. Every view field declared below stays null until initViews assigns it, and most
 * readers treat a null field as an error and throw.
 */
public final class ChristmasPromotionActivity extends BaseHintStoreActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Title view. initViews sets its typeface and posts a TopTitleRunnable on it, so it must be
     * assigned before anything else in that method.
     */
    public AppCompatTextView tvTopTitle;
    /**
     * The three plan card containers. Each card's child views are looked up inside its own
     * container, because the cards reuse the same child ids, such as tv_price_normal.
     */
    public View weeklyPlan;
    public View yearlyPlan;
    public View monthlyPlan;
    /**
     * Each card has a normal and a selected variant that occupy the same place. After
     * updatePlanSelection, exactly one of each pair is VISIBLE and the other is INVISIBLE.
     */
    public View weekNormal;
    public View weekSelected;
    /**
     * The normal and selected price views of a card always receive the same text, so the shown
     * price is right whichever variant is visible.
     */
    public AppCompatTextView tvWeekPriceNormal;
    public AppCompatTextView tvWeekPriceSelected;
    public View yearNormal;
    public View yearSelected;
    public AppCompatTextView tvYearPriceNormal;
    public AppCompatTextView tvYearPriceSelected;
    /**
     * The yearly card's secondary price line. It holds either a per-week equivalent or the text
     * from StoreUtils.getOriginalPriceText, depending on StoreConfig.isWeeklyPriceEnabled.
     */
    public AppCompatTextView tvYearOriginalPriceNormal;
    public AppCompatTextView tvYearOriginalPriceSelected;
    public View monthNormal;
    public View monthSelected;

    public AppCompatTextView tvMonthPriceNormal;
    public AppCompatTextView tvMonthPriceSelected;

    /**
     * The monthly card's secondary price views are looked up only when weekly pricing is enabled;
     * otherwise they stay null. For that reason the price listener null-checks them quietly
     * instead of throwing.
     */
    @Nullable
    public AppCompatTextView tvMonthOriginalPriceNormal;
    @Nullable
    public AppCompatTextView tvMonthOriginalPriceSelected;

    /**
     * Label of the shimmer subscribe button. updatePlanSelection swaps its text between the yearly
     * label and the generic one.
     */
    public AppCompatTextView tvSubscribeButtonText;
    /**
     * Line under the subscribe button. It starts with a fixed placeholder price and is updated
     * with the yearly SKU's formatted price once prices load. It is visible only while the yearly
     * plan is selected.
     */
    public AppCompatTextView tvSubscribeBtnDescription;
    /**
     * Renewal text under the button. updatePlanSelection sets it to the weekly, monthly or yearly
     * description string to match the chosen plan.
     */
    public AppCompatTextView tvSubscribeRenewalDescription;

    /**
     * Two alternative content blocks. YEARLY shows the svip block and hides the vip block; WEEKLY
     * and MONTHLY do the opposite.
     */
    public View planContentVip;
    public View planContentSvip;

    /**
     * The plan most recently applied by updatePlanSelection. It is null until initViews makes its
     * first call, and it is set only after every view change has succeeded.
     */
    public SubscriptionPlan selectedPlan;

    /**
     * Switches every card between its normal and selected variant, shows the matching content
     * block and button texts, asks the three cards to re-layout, and then records the plan. Every
     * field it reads is checked for null, and an unset field throws
     * UninitializedPropertyAccessException before selectedPlan changes, so it must run after
     * initViews.
     */
    public final void updatePlanSelection(SubscriptionPlan plan) {
        // A null plan throws NullPointerException at this switch. A value with no case here
        // changes no visibility but still reaches the re-layout and the selectedPlan assignment
        // below.
        switch (plan) {
            // Yearly: week and month show their normal variants, and year shows its selected
            // variant.
            case YEARLY:
                View view = this.weekNormal;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    View view2 = this.weekSelected;
                    if (view2 != null) {
                        view2.setVisibility(View.INVISIBLE);
                        View view3 = this.yearNormal;
                        if (view3 != null) {
                            view3.setVisibility(View.INVISIBLE);
                            View view4 = this.yearSelected;
                            if (view4 != null) {
                                view4.setVisibility(View.VISIBLE);
                                View view5 = this.monthNormal;
                                if (view5 != null) {
                                    view5.setVisibility(View.VISIBLE);
                                    View view6 = this.monthSelected;
                                    if (view6 != null) {
                                        view6.setVisibility(View.INVISIBLE);
                                        // The description line below the button is shown only for
                                        // the yearly plan. The other two cases set it to GONE,
                                        // which also removes the space it takes up.
                                        TextView textView = this.tvSubscribeBtnDescription;
                                        if (textView != null) {
                                            textView.setVisibility(View.VISIBLE);
                                            // The svip content block replaces the vip block only
                                            // in the yearly case.
                                            View view7 = this.planContentVip;
                                            if (view7 != null) {
                                                view7.setVisibility(View.INVISIBLE);
                                                View view8 = this.planContentSvip;
                                                if (view8 != null) {
                                                    view8.setVisibility(View.VISIBLE);
                                                    TextView textView2 = this.tvSubscribeButtonText;
                                                    if (textView2 != null) {
                                                        // The yearly case uses its own button label. Weekly
                                                        // and monthly share
                                                        // christmas_promotion_btn_subscribe.
                                                        textView2.setText(getString(R.string.christmas_promotion_store_btn_subscribe_year));
                                                        TextView textView3 = this.tvSubscribeRenewalDescription;
                                                        if (textView3 != null) {
                                                            textView3.setText(com.paint.by.numbers.coloring.book.R.string.promotion_store_subscribe_button_description_yearly);
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeRenewalDescription");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnText");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("planContentSvip");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("planContentVip");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanSelected");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanNormal");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanSelected");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanNormal");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanSelected");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanNormal");
                    throw null;
                }
                break;
            // Monthly: the month card shows its selected variant, while week and year show their
            // normal ones.
            case MONTHLY:
                View view9 = this.weekNormal;
                if (view9 != null) {
                    view9.setVisibility(View.VISIBLE);
                    View view10 = this.weekSelected;
                    if (view10 != null) {
                        view10.setVisibility(View.INVISIBLE);
                        View view11 = this.yearNormal;
                        if (view11 != null) {
                            view11.setVisibility(View.VISIBLE);
                            View view12 = this.yearSelected;
                            if (view12 != null) {
                                view12.setVisibility(View.INVISIBLE);
                                View view13 = this.monthNormal;
                                if (view13 != null) {
                                    view13.setVisibility(View.INVISIBLE);
                                    View view14 = this.monthSelected;
                                    if (view14 != null) {
                                        view14.setVisibility(View.VISIBLE);
                                        TextView textView4 = this.tvSubscribeBtnDescription;
                                        if (textView4 != null) {
                                            // GONE here, rather than INVISIBLE, collapses the
                                            // description's space while monthly is chosen.
                                            textView4.setVisibility(View.GONE);
                                            View view15 = this.planContentVip;
                                            if (view15 != null) {
                                                view15.setVisibility(View.VISIBLE);
                                                View view16 = this.planContentSvip;
                                                if (view16 != null) {
                                                    view16.setVisibility(View.INVISIBLE);
                                                    TextView textView5 = this.tvSubscribeButtonText;
                                                    if (textView5 != null) {
                                                        textView5.setText(getString(R.string.christmas_promotion_btn_subscribe));
                                                        TextView textView6 = this.tvSubscribeRenewalDescription;
                                                        if (textView6 != null) {
                                                            // The renewal wording follows the chosen period:
                                                            // monthly here, weekly and yearly in the other
                                                            // cases.
                                                            textView6.setText(com.paint.by.numbers.coloring.book.R.string.promotion_store_subscribe_button_description_monthly);
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeRenewalDescription");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnText");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("planContentSvip");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("planContentVip");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanSelected");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanNormal");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanSelected");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanNormal");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanSelected");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanNormal");
                    throw null;
                }
                break;
            // Weekly: only the week card shows its selected variant. The button, content and
            // description settings match the monthly case.
            case WEEKLY:
                View view17 = this.weekNormal;
                if (view17 != null) {
                    view17.setVisibility(View.INVISIBLE);
                    View view18 = this.weekSelected;
                    if (view18 != null) {
                        view18.setVisibility(View.VISIBLE);
                        View view19 = this.yearNormal;
                        if (view19 != null) {
                            view19.setVisibility(View.VISIBLE);
                            View view20 = this.yearSelected;
                            if (view20 != null) {
                                view20.setVisibility(View.INVISIBLE);
                                View view21 = this.monthNormal;
                                if (view21 != null) {
                                    view21.setVisibility(View.VISIBLE);
                                    View view22 = this.monthSelected;
                                    if (view22 != null) {
                                        view22.setVisibility(View.INVISIBLE);
                                        TextView textView7 = this.tvSubscribeBtnDescription;
                                        if (textView7 != null) {
                                            textView7.setVisibility(View.GONE);
                                            View view23 = this.planContentVip;
                                            if (view23 != null) {
                                                view23.setVisibility(View.VISIBLE);
                                                View view24 = this.planContentSvip;
                                                if (view24 != null) {
                                                    view24.setVisibility(View.INVISIBLE);
                                                    TextView textView8 = this.tvSubscribeButtonText;
                                                    if (textView8 != null) {
                                                        textView8.setText(getString(R.string.christmas_promotion_btn_subscribe));
                                                        TextView textView9 = this.tvSubscribeRenewalDescription;
                                                        if (textView9 != null) {
                                                            textView9.setText(com.paint.by.numbers.coloring.book.R.string.promotion_store_subscribe_button_description_weekly);
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeRenewalDescription");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnText");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("planContentSvip");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("planContentVip");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanSelected");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanNormal");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanSelected");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanNormal");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanSelected");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanNormal");
                    throw null;
                }
                break;
        }
        // The normal and selected variants may differ in size, so all three cards are asked to
        // re-layout after their children's visibility changes.
        View view25 = this.weeklyPlan;
        if (view25 != null) {
            view25.requestLayout();
            View view26 = this.yearlyPlan;
            if (view26 != null) {
                view26.requestLayout();
                View view27 = this.monthlyPlan;
                if (view27 != null) {
                    view27.requestLayout();
                    // Recorded last, so selectedPlan never names a plan whose views failed to
                    // update.
                    this.selectedPlan = plan;
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("weeklyPlan");
        throw null;
    }

    @Override
    @Nullable
    public final BaseHintStoreActivity.PriceListener getPriceListener() {
        return this.priceListener;
    }

    /**
     * Receives a map from SKU key to SkuPrice. It writes prices into the view fields, so it must
     * not be called before initViews has assigned them.
     */
    @NotNull
    public final BaseHintStoreActivity.PriceListener priceListener = new BaseHintStoreActivity.PriceListener() {
        @Override // com.norsalix.art.activity.BaseHintStoreActivity.PriceListener
        public final void onPricesLoaded(@NotNull HashMap<String, SkuPrice> hashMap) {
            Intrinsics.checkNotNullParameter(hashMap, "map");
            ChristmasPromotionActivity activity = ChristmasPromotionActivity.this;
            // HashMap iteration order is not defined. Each known key writes to its own views, so
            // the final result does not depend on that order.
            Iterator<Map.Entry<String, SkuPrice>> iterator = hashMap.entrySet().iterator();
            while (true) {
                // These locals are reset to null on every pass, so a missing priceMicros leaves a
                // null argument for the formatter instead of a value left over from another SKU.
                Float yearlyWeekPrice = null;
                String originalPrice = null;
                Float monthlyWeekPrice = null;
                if (iterator.hasNext()) {
                    Map.Entry<String, SkuPrice> entry = iterator.next();
                    String key = entry.getKey();
                    SkuPrice value = entry.getValue();
                    // The hash comparison is a fast pre-filter. Each branch still calls equals on
                    // its exact SKU string, so a key that only shares a hash code is ignored.
                    int hashCode = key.hashCode();
                    if (hashCode != -1506692057) {
                        if (hashCode != -111918205) {
                            // Monthly SKU: both price views get the store's formatted price.
                            if (hashCode == 2112495386 && key.equals("12.99usd_month")) {
                                TextView textView = activity.tvMonthPriceNormal;
                                if (textView != null) {
                                    textView.setText(value.getFormattedPrice());
                                    TextView textView2 = activity.tvMonthPriceSelected;
                                    if (textView2 != null) {
                                        textView2.setText(value.getFormattedPrice());
                                        // When weekly pricing is enabled, the monthly card's
                                        // secondary line shows a per-week figure built from the
                                        // price in micros.
                                        if (StoreConfig.isWeeklyPriceEnabled()) {
                                            Object[] formatArgs = new Object[3];
                                            formatArgs[0] = value.getCurrencySymbol();
                                            Long priceMicros = value.getPriceMicros();
                                            if (priceMicros != null) {
                                                // The long division drops the fraction before the
                                                // float division. For example, 12990000 micros
                                                // becomes 12, and 12 / 4.0 gives 3.0, which the %.2f
                                                // pattern renders as 3.00.
                                                monthlyWeekPrice = Float.valueOf(((float) (priceMicros.longValue() / 1000000)) / 4.0f);
                                            }
                                            formatArgs[1] = monthlyWeekPrice;
                                            formatArgs[2] = activity.getString(R.string.weekly);
                                            // The arguments go in the order the %s%.2f%s pattern
                                            // consumes them: currency symbol, weekly amount, then
                                            // the localized weekly suffix.
                                            String weeklyPriceText = FormatUtils.format(formatArgs, 3, "%s%.2f%s", "format(format, *args)");
                                            // These two views are null when weekly pricing was off
                                            // during initViews, so they are skipped quietly rather
                                            // than treated as errors.
                                            AppCompatTextView appCompatTextView = activity.tvMonthOriginalPriceNormal;
                                            if (appCompatTextView != null) {
                                                appCompatTextView.setText(weeklyPriceText);
                                            }
                                            TextView textView3 = activity.tvMonthOriginalPriceSelected;
                                            if (textView3 != null) {
                                                textView3.setText(weeklyPriceText);
                                            }
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("tvMonthlyPlanPriceSelected");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("tvMonthlyPlanPriceNormal");
                                    throw null;
                                }
                            }
                        } else if (key.equals("89.99usd_year")) {
                            TextView textView4 = activity.tvYearPriceNormal;
                            if (textView4 != null) {
                                textView4.setText(value.getFormattedPrice());
                                TextView textView5 = activity.tvYearPriceSelected;
                                if (textView5 != null) {
                                    textView5.setText(value.getFormattedPrice());
                                    if (StoreConfig.isWeeklyPriceEnabled()) {
                                        Object[] yearlyFormatArgs = new Object[3];
                                        yearlyFormatArgs[0] = value.getCurrencySymbol();
                                        Long yearlyPriceMicros = value.getPriceMicros();
                                        if (yearlyPriceMicros != null) {
                                            // For example, 89990000 micros becomes 89 after the
                                            // long division, and 89 / 52 ≈ 1.7115, which %.2f
                                            // shows as 1.71.
                                            yearlyWeekPrice = Float.valueOf(((float) (yearlyPriceMicros.longValue() / 1000000)) / 52.0f);
                                        }
                                        yearlyFormatArgs[1] = yearlyWeekPrice;
                                        yearlyFormatArgs[2] = activity.getString(R.string.weekly);
                                        originalPrice = FormatUtils.format(yearlyFormatArgs, 3, "%s%.2f%s", "format(format, *args)");
                                    } else {
                                        boolean originalPriceFlag = BaseHintStoreActivity.showOriginalPrice;
                                        originalPrice = BaseHintStoreActivity.StoreUtils.getOriginalPriceText(activity, value.getCurrencySymbol());
                                    }
                                    // Both variants of the secondary line get the same text,
                                    // whichever branch produced it.
                                    TextView textView6 = activity.tvYearOriginalPriceNormal;
                                    if (textView6 != null) {
                                        textView6.setText(originalPrice);
                                        TextView textView7 = activity.tvYearOriginalPriceSelected;
                                        if (textView7 != null) {
                                            textView7.setText(originalPrice);
                                            TextView textView8 = activity.tvSubscribeBtnDescription;
                                            if (textView8 != null) {
                                                // Replaces the fixed placeholder price that
                                                // initViews put into this line with the yearly SKU's
                                                // real formatted price.
                                                textView8.setText(activity.getString(R.string.christmas_promotion_store_btn_subscribe_description, value.getFormattedPrice()));
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanOriginalPriceSelected");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanOriginalPriceNormal");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanPriceSelected");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanPriceNormal");
                                throw null;
                            }
                        }
                    } else if (key.equals("4.99usd_week")) {
                        TextView textView9 = activity.tvWeekPriceNormal;
                        if (textView9 != null) {
                            textView9.setText(value.getFormattedPrice());
                            TextView textView10 = activity.tvWeekPriceSelected;
                            if (textView10 != null) {
                                textView10.setText(value.getFormattedPrice());
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tvWeeklyPlanPriceSelected");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvWeeklyPlanPriceNormal");
                            throw null;
                        }
                    }
                } else {
                    // Leaves the loop once every entry has been seen.
                    return;
                }
            }
        }
    };

    /**
     * The entry source is the "from" extra that IntentFactory puts on the intent. It is null when
     * there is no intent or the extra is missing.
     */
    @Nullable
    @Override // com.norsalix.art.activity.BaseHintStoreActivity
    public final String getEntrySource() {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getStringExtra("from");
        }
        return null;
    }

    /**
     * Fixed page name reported to BaseHintStoreActivity for this screen.
     */
    @NotNull
    @Override // com.norsalix.art.activity.BaseHintStoreActivity
    public final String getPageName() {
        return "ChristmasPage";
    }

    /**
     * Has an empty body, so an index change leaves the screen as it is.
     */
    public final void onIndexChanged(int i) {
    }

    /**
     * Closes the screen and can then open the task list. The check runs after super.finish(), so
     * the new activity starts while this one is already finishing.
     */
    @Override
    public final void finish() {
        PaintingApplication.ShareDialogLauncher shareDialogLauncher = PaintingApplication.shareDialogLauncher;
        super.finish();
        // IntentFactory sets this extra to false, so the task list opens only when the caller's
        // extras intent overrides it with true.
        if (getIntent().getBooleanExtra("launch_task_list_activity", false)) {
            // Forwards every extra of this screen's intent to PaintingTaskListActivity. The launch
            // goes through startActivityWithBrandSafety.
            startActivityWithBrandSafety(this, new Intent(this, PaintingTaskListActivity.class).putExtras(getIntent()));
        }
    }

    /**
     * Builds the whole screen. It binds the layout's views into fields, attaches click listeners,
     * applies the first plan selection and saves a shown-at timestamp. Each lookup is checked for
     * null, so a layout missing any expected id throws here rather than later.
     */
    @Override // com.norsalix.art.activity.BaseHintStoreActivity
    public final void initViews() {
        // Must come first, because every findViewById below searches this layout.
        setContentView(R.layout.activity_christmas_promotion);
        // The close button gets PromotionClickListener with argument 0, and the privacy-policy
        // link further down gets the same class with argument 1.
        View findViewById = findViewById(R.id.iv_close_btn);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.iv_close_btn)");
        ((AppCompatImageView) findViewById).setOnClickListener(new PromotionClickListener(this, 0));
        View findViewById2 = findViewById(R.id.tv_top_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tv_top_title)");
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById2;
        this.tvTopTitle = appCompatTextView;
        // The title and its shadow view both use the Exo2-Black typeface from TypefaceCache, so
        // the two overlapping texts render alike.
        appCompatTextView.setTypeface(TypefaceCache.getTypeface(this, "Exo2-Black.ttf"));
        AppCompatTextView appCompatTextView2 = this.tvTopTitle;
        if (appCompatTextView2 != null) {
            // Posting the runnable delays its work until the view's message queue runs it, which
            // happens after the current layout setup.
            appCompatTextView2.post(new TopTitleRunnable(this, 29));
            View findViewById3 = findViewById(R.id.tv_top_title_shadow);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.tv_top_title_shadow)");
            ((AppCompatTextView) findViewById3).setTypeface(TypefaceCache.getTypeface(this, "Exo2-Black.ttf"));
            // The two content blocks are resolved by resource name at run time through
            // getIdentifier, instead of through R.id constants like the other views.
            View findViewById4 = findViewById(getResources().getIdentifier("cl_plan_content_vip", "id", getPackageName()));
            Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(resources.g…vip\", \"id\", packageName))");
            this.planContentVip = findViewById4;
            View findViewById5 = findViewById(getResources().getIdentifier("cl_plan_content_svip", "id", getPackageName()));
            Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(resources.g…vip\", \"id\", packageName))");
            this.planContentSvip = findViewById5;
            View findViewById6 = findViewById(R.id.layout_plan_week);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.layout_plan_week)");
            this.weeklyPlan = findViewById6;
            // Lookups are scoped to weeklyPlan because the year and month cards reuse the ids
            // cl_*_normal, tv_price_normal and tv_price_selected. A search from the root would
            // return the first match.
            View findViewById7 = findViewById6.findViewById(R.id.cl_week_normal);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "weeklyPlan.findViewById(R.id.cl_week_normal)");
            this.weekNormal = findViewById7;
            View view = this.weeklyPlan;
            if (view != null) {
                View findViewById8 = view.findViewById(R.id.cl_week_selected);
                Intrinsics.checkNotNullExpressionValue(findViewById8, "weeklyPlan.findViewById(R.id.cl_week_selected)");
                this.weekSelected = findViewById8;
                View view2 = this.weeklyPlan;
                if (view2 != null) {
                    View findViewById9 = view2.findViewById(R.id.tv_price_normal);
                    Intrinsics.checkNotNullExpressionValue(findViewById9, "weeklyPlan.findViewById(R.id.tv_price_normal)");
                    this.tvWeekPriceNormal = (AppCompatTextView) findViewById9;
                    View view3 = this.weeklyPlan;
                    if (view3 != null) {
                        View findViewById10 = view3.findViewById(R.id.tv_price_selected);
                        Intrinsics.checkNotNullExpressionValue(findViewById10, "weeklyPlan.findViewById(R.id.tv_price_selected)");
                        this.tvWeekPriceSelected = (AppCompatTextView) findViewById10;
                        View view4 = this.weeklyPlan;
                        if (view4 != null) {
                            // Tapping anywhere on the weekly card goes to WeeklyPlanClickListener.
                            // The yearly and monthly cards get their own listeners below.
                            view4.setOnClickListener(new WeeklyPlanClickListener(this, 8));
                            View findViewById11 = findViewById(R.id.layout_plan_year);
                            Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(R.id.layout_plan_year)");
                            this.yearlyPlan = findViewById11;
                            View findViewById12 = findViewById11.findViewById(R.id.cl_year_normal);
                            Intrinsics.checkNotNullExpressionValue(findViewById12, "yearlyPlan.findViewById(R.id.cl_year_normal)");
                            this.yearNormal = findViewById12;
                            View view5 = this.yearlyPlan;
                            if (view5 != null) {
                                View findViewById13 = view5.findViewById(R.id.cl_year_selected);
                                Intrinsics.checkNotNullExpressionValue(findViewById13, "yearlyPlan.findViewById(R.id.cl_year_selected)");
                                this.yearSelected = findViewById13;
                                View view6 = this.yearlyPlan;
                                if (view6 != null) {
                                    View findViewById14 = view6.findViewById(R.id.tv_price_normal);
                                    Intrinsics.checkNotNullExpressionValue(findViewById14, "yearlyPlan.findViewById(R.id.tv_price_normal)");
                                    this.tvYearPriceNormal = (AppCompatTextView) findViewById14;
                                    View view7 = this.yearlyPlan;
                                    if (view7 != null) {
                                        View findViewById15 = view7.findViewById(R.id.tv_price_selected);
                                        Intrinsics.checkNotNullExpressionValue(findViewById15, "yearlyPlan.findViewById(R.id.tv_price_selected)");
                                        this.tvYearPriceSelected = (AppCompatTextView) findViewById15;
                                        View view8 = this.yearlyPlan;
                                        if (view8 != null) {
                                            View findViewById16 = view8.findViewById(R.id.tv_original_price_normal);
                                            Intrinsics.checkNotNullExpressionValue(findViewById16, "yearlyPlan.findViewById(…tv_original_price_normal)");
                                            this.tvYearOriginalPriceNormal = (AppCompatTextView) findViewById16;
                                            View view9 = this.yearlyPlan;
                                            if (view9 != null) {
                                                View findViewById17 = view9.findViewById(R.id.tv_original_price_selected);
                                                Intrinsics.checkNotNullExpressionValue(findViewById17, "yearlyPlan.findViewById(…_original_price_selected)");
                                                this.tvYearOriginalPriceSelected = (AppCompatTextView) findViewById17;
                                                View view10 = this.yearlyPlan;
                                                if (view10 != null) {
                                                    view10.setOnClickListener(new YearlyPlanClickListener(this, 8));
                                                    // When weekly pricing is off, the yearly card's
                                                    // secondary lines get their paint flags replaced
                                                    // wholesale with 16. The price listener then fills
                                                    // these lines with the text from
                                                    // StoreUtils.getOriginalPriceText.
                                                    if (!StoreConfig.isWeeklyPriceEnabled()) {
                                                        AppCompatTextView appCompatTextView3 = this.tvYearOriginalPriceSelected;
                                                        if (appCompatTextView3 != null) {
                                                            appCompatTextView3.getPaint().setFlags(16);
                                                            AppCompatTextView appCompatTextView4 = this.tvYearOriginalPriceNormal;
                                                            if (appCompatTextView4 != null) {
                                                                appCompatTextView4.getPaint().setFlags(16);
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanOriginalPriceNormal");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanOriginalPriceSelected");
                                                            throw null;
                                                        }
                                                    }
                                                    // The monthly card is bound in the same way as the
                                                    // weekly and yearly cards.
                                                    View findViewById18 = findViewById(R.id.layout_plan_month);
                                                    Intrinsics.checkNotNullExpressionValue(findViewById18, "findViewById(R.id.layout_plan_month)");
                                                    this.monthlyPlan = findViewById18;
                                                    View findViewById19 = findViewById18.findViewById(R.id.cl_month_normal);
                                                    Intrinsics.checkNotNullExpressionValue(findViewById19, "monthlyPlan.findViewById(R.id.cl_month_normal)");
                                                    this.monthNormal = findViewById19;
                                                    View view11 = this.monthlyPlan;
                                                    if (view11 != null) {
                                                        View findViewById20 = view11.findViewById(R.id.cl_month_selected);
                                                        Intrinsics.checkNotNullExpressionValue(findViewById20, "monthlyPlan.findViewById(R.id.cl_month_selected)");
                                                        this.monthSelected = findViewById20;
                                                        View view12 = this.monthlyPlan;
                                                        if (view12 != null) {
                                                            View findViewById21 = view12.findViewById(R.id.tv_price_normal);
                                                            Intrinsics.checkNotNullExpressionValue(findViewById21, "monthlyPlan.findViewById(R.id.tv_price_normal)");
                                                            this.tvMonthPriceNormal = (AppCompatTextView) findViewById21;
                                                            View view13 = this.monthlyPlan;
                                                            if (view13 != null) {
                                                                View findViewById22 = view13.findViewById(R.id.tv_price_selected);
                                                                Intrinsics.checkNotNullExpressionValue(findViewById22, "monthlyPlan.findViewById(R.id.tv_price_selected)");
                                                                this.tvMonthPriceSelected = (AppCompatTextView) findViewById22;
                                                                // The monthly secondary price views are looked up
                                                                // only in weekly-price mode, and findViewById
                                                                // results are stored without a null check. This is
                                                                // why those two fields are @Nullable.
                                                                if (StoreConfig.isWeeklyPriceEnabled()) {
                                                                    View view14 = this.monthlyPlan;
                                                                    if (view14 != null) {
                                                                        this.tvMonthOriginalPriceNormal = (AppCompatTextView) view14.findViewById(R.id.tv_original_price_normal);
                                                                        View view15 = this.monthlyPlan;
                                                                        if (view15 != null) {
                                                                            this.tvMonthOriginalPriceSelected = (AppCompatTextView) view15.findViewById(R.id.tv_original_price_selected);
                                                                        } else {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
                                                                            throw null;
                                                                        }
                                                                    } else {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
                                                                        throw null;
                                                                    }
                                                                }
                                                                View view16 = this.monthlyPlan;
                                                                if (view16 != null) {
                                                                    // The monthly card's tap handler is a
                                                                    // ScreenClickDispatcher rather than a plan-named
                                                                    // listener like the other two cards.
                                                                    view16.setOnClickListener(new ScreenClickDispatcher(this, 6));
                                                                    View findViewById23 = findViewById(R.id.cl_subscribe_button);
                                                                    Intrinsics.checkNotNullExpressionValue(findViewById23, "findViewById(R.id.cl_subscribe_button)");
                                                                    ((ShimmerFrameLayout) findViewById23).setOnClickListener(new SubscribeClickListener(this, 5));
                                                                    View findViewById24 = findViewById(R.id.tv_subscribe_button_text);
                                                                    Intrinsics.checkNotNullExpressionValue(findViewById24, "findViewById(R.id.tv_subscribe_button_text)");
                                                                    this.tvSubscribeButtonText = (AppCompatTextView) findViewById24;
                                                                    View findViewById25 = findViewById(R.id.iv_subscribe_description);
                                                                    Intrinsics.checkNotNullExpressionValue(findViewById25, "findViewById(R.id.iv_subscribe_description)");
                                                                    this.tvSubscribeBtnDescription = (AppCompatTextView) findViewById25;
                                                                    View findViewById26 = findViewById(R.id.iv_subscribe_renewal_description);
                                                                    Intrinsics.checkNotNullExpressionValue(findViewById26, "findViewById(R.id.iv_sub…ribe_renewal_description)");
                                                                    this.tvSubscribeRenewalDescription = (AppCompatTextView) findViewById26;
                                                                    TextView textView = this.tvSubscribeBtnDescription;
                                                                    if (textView == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
                                                                        throw null;
                                                                    }
                                                                    // Fixed placeholder price shown until the price
                                                                    // listener replaces it with the yearly SKU's
                                                                    // formatted price.
                                                                    textView.setText(getString(R.string.christmas_promotion_store_btn_subscribe_description, "$59.99"));
                                                                    View findViewById27 = findViewById(R.id.tv_terms_of_service);
                                                                    Intrinsics.checkNotNullExpressionValue(findViewById27, "findViewById(R.id.tv_terms_of_service)");
                                                                    ((AppCompatTextView) findViewById27).setOnClickListener(new TermsClickListener(this, 6));
                                                                    View findViewById28 = findViewById(R.id.tv_privacy_policy);
                                                                    Intrinsics.checkNotNullExpressionValue(findViewById28, "findViewById(R.id.tv_privacy_policy)");
                                                                    ((AppCompatTextView) findViewById28).setOnClickListener(new PromotionClickListener(this, 1));
                                                                    // Chooses the first highlighted plan from the
                                                                    // optional highlight_sku extra that IntentFactory
                                                                    // copies in.
                                                                    String stringExtra = getIntent().getStringExtra("highlight_sku");
                                                                    if (stringExtra != null) {
                                                                        // The weekly SKU gives WEEKLY and the monthly SKU
                                                                        // gives MONTHLY. Every other case gives YEARLY: the
                                                                        // yearly SKU, an unknown string, a string that
                                                                        // shares a hash code with a SKU but is not equal to
                                                                        // it, and a missing extra.
                                                                        switch (stringExtra.hashCode()) {
                                                                            case -1506692057:
                                                                                if (stringExtra.equals("4.99usd_week")) {
                                                                                    updatePlanSelection(SubscriptionPlan.WEEKLY);
                                                                                    break;
                                                                                } else {
                                                                                    updatePlanSelection(SubscriptionPlan.YEARLY);
                                                                                    break;
                                                                                }
                                                                            case -111918205:
                                                                                if (stringExtra.equals("89.99usd_year")) {
                                                                                    updatePlanSelection(SubscriptionPlan.YEARLY);
                                                                                    break;
                                                                                } else {
                                                                                    updatePlanSelection(SubscriptionPlan.YEARLY);
                                                                                    break;
                                                                                }
                                                                            case 2112495386:
                                                                                if (stringExtra.equals("12.99usd_month")) {
                                                                                    updatePlanSelection(SubscriptionPlan.MONTHLY);
                                                                                    break;
                                                                                } else {
                                                                                    updatePlanSelection(SubscriptionPlan.YEARLY);
                                                                                    break;
                                                                                }
                                                                            default:
                                                                                updatePlanSelection(SubscriptionPlan.YEARLY);
                                                                                break;
                                                                        }
                                                                    } else {
                                                                        // With no highlight_sku extra the yearly card starts
                                                                        // selected, so selectedPlan is never left null once
                                                                        // initViews returns.
                                                                        updatePlanSelection(SubscriptionPlan.YEARLY);
                                                                    }
                                                                    int fragmentMode = PrivacyPolicyFragment.mode;
                                                                    // Each time the screen is built, the current time is
                                                                    // saved under prefLastChristmasPromotionTimestamp.
                                                                    long currentTimeMillis = System.currentTimeMillis();
                                                                    // Below Android 8.0 the timestamp goes through
                                                                    // PreferenceStore.putLong. From 8.0 on, it is
                                                                    // written directly to the misc_prefs preferences
                                                                    // file.
                                                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                                                        PreferenceStore.putLong("prefLastChristmasPromotionTimestamp", currentTimeMillis);
                                                                    } else {
                                                                        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("misc_prefs", 0);
                                                                        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte…ME, Context.MODE_PRIVATE)");
                                                                        // apply() updates the in-memory preferences at once
                                                                        // and writes to disk in the background, so the sync
                                                                        // call below already sees the new value in memory.
                                                                        sharedPreferences.edit().putLong("prefLastChristmasPromotionTimestamp", currentTimeMillis).apply();
                                                                    }
                                                                    DataSyncManager.INSTANCE.getClass();
                                                                    // Runs after the timestamp write, asking
                                                                    // DataSyncManager to sync with the shared-preference
                                                                    // type tag.
                                                                    DataSyncManager.sync(this, "type_shared_preference");
                                                                    return;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("weeklyPlan");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("weeklyPlan");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("weeklyPlan");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("weeklyPlan");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvTopTitle");
        throw null;
    }

    /**
     * Back is ignored entirely when the disable_back extra is true. Otherwise the base handling
     * runs, which normally finishes the screen and so also runs the task-list check in finish.
     */
    @Override
    public final void onBackPressed() {
        if (!getIntent().getBooleanExtra("disable_back", false)) {
            PaintingApplication.ShareDialogLauncher shareDialogLauncher = PaintingApplication.shareDialogLauncher;
            super.onBackPressed();
        }
    }

    /**
     * Builds the intent that opens a promotion or store screen. The store flags decide which
     * activity the intent targets, and only the last branch carries this screen's extras.
     */
    public static final class IntentFactory {
        // Each set bit in defaults replaces the matching parameter with its default value.
        public static Intent createIntent(Context context, boolean disableBack, String highlightSku, Intent extras, String from, int defaults) {
            int defaultValue = ChristmasPromotionActivity.DEFAULT_VALUE;
            // Bit 8 drops highlightSku, bit 32 drops extras and bit 64 replaces from with "vip".
            // No bit affects disableBack. For example, defaults = 72 (8 | 64) clears highlightSku
            // and sets from to "vip" but keeps extras.
            if ((defaults & 8) != 0) {
                highlightSku = null;
            }
            if ((defaults & 32) != 0) {
                extras = null;
            }
            if ((defaults & 64) != 0) {
                from = "vip";
            }
            // The defaults are applied before these checks, so a null from with bit 64 set passes,
            // while a null from without that bit throws here.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(from, "from");
            Intent intent;
            // Branches are tried in order. The event store wins over the default store, which wins
            // over the Christmas store, and the Halloween/Christmas promotion screens are the
            // fallback.
            if (BaseHintStoreActivity.useEventStore) {
                Boolean enableNewEventTab = FeatureFlags.enableNewEventTab;
                Intrinsics.checkNotNullExpressionValue(enableNewEventTab, "enableNewEventTab");
                if (enableNewEventTab.booleanValue()) {
                    // In the event-store case the new event tab flag chooses between
                    // EventStoreActivity and HalloweenPromotionStoreActivity. No extras are added
                    // in this branch.
                    intent = new Intent(context, EventStoreActivity.class);
                } else {
                    intent = new Intent(context, HalloweenPromotionStoreActivity.class);
                }
            } else if (StoreConfig.isDefaultStoreEnabled()) {
                // The default store intent comes entirely from StoreUtils.createStoreIntent. None
                // of this method's other arguments are applied to it.
                intent = BaseHintStoreActivity.StoreUtils.createStoreIntent(context, true);
            } else if (StoreConfig.isChristmasStoreEnabled()) {
                // The Christmas store screen gets only the immediate_result extra. disableBack,
                // from and highlightSku are not passed on.
                intent = new Intent(context, ChristmasPromotionStoreActivity.class);
                intent.putExtra("immediate_result", true);
            } else {
                Boolean halloweenStore = FeatureFlags.halloweenStore;
                Intrinsics.checkNotNullExpressionValue(halloweenStore, "halloweenStore");
                // The Halloween flag chooses between HalloweenPromotionActivity and this class.
                // Both receive the same extras below.
                Class<?> activityClass = halloweenStore.booleanValue() ? HalloweenPromotionActivity.class : ChristmasPromotionActivity.class;
                intent = new Intent(context, activityClass);
                intent.putExtra("immediate_result", true);
                // These extras are the ones onBackPressed, getEntrySource and finish read back.
                intent.putExtra("disable_back", disableBack);
                intent.putExtra("from", from);
                intent.putExtra("launch_task_list_activity", false);
                if (highlightSku != null) {
                    // The highlight_sku extra is added only when a SKU is given, so initViews
                    // falls back to the yearly plan when it is absent.
                    intent.putExtra("highlight_sku", highlightSku);
                }
                if (extras != null) {
                    // Added last, so any key in extras, such as launch_task_list_activity or from,
                    // overwrites the value set just above.
                    intent.putExtras(extras);
                }
            }
            return intent;
        }

        /** createIntent under the name some callers use. */
        public static Intent newIntent(Context context, boolean disableBack, String highlightSku, Intent extras, String from, int defaults) {
            // Passes every argument through unchanged, so the default bits behave exactly as in
            // createIntent.
            return createIntent(context, disableBack, highlightSku, extras, from, defaults);
        }
    }

    /**
     * Starts an activity after reporting the intent to the SafeDK brand-safety library. A null
     * intent logs but starts nothing.
     */
    public static void startActivityWithBrandSafety(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // The intent is reported to BrandSafetyUtils.detectAdClick before startActivity, under the
        // same "bolts" tag that dispatchTouchEvent uses.
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    /** The intent factory as its callers name it (ChristmasPromotionActivity.Companion.createIntent / newIntent). */
    public static final ChristmasPromotionActivity.IntentFactory Companion;

    static {
        // A single IntentFactory instance is created when the class loads. Its methods are static,
        // so the instance only serves callers that reach them through Companion.
        Companion = new ChristmasPromotionActivity.IntentFactory();
    }

    /** The intent with every argument given (no default bits). */
    public static Intent newIntent(Context context, boolean disableBack, String highlightSku, Intent extras, String from) {
        // Default bits of 0 mean every argument is used as given, so from must not be null here.
        return IntentFactory.createIntent(context, disableBack, highlightSku, extras, from, 0);
    }

    /** The "from" extra, as the click dispatcher logs it. */
    @Nullable
    public final String fromSource() {
        // Delegates to the inherited getFromSource.
        return getFromSource();
    }
    
    /**
     * Every touch is first reported to DetectTouchUtils under the "bolts" tag and then passed to
     * normal dispatch. The return value is the base class's, so touch handling is unchanged.
     */
    @Override
	public boolean dispatchTouchEvent(MotionEvent event){
		DetectTouchUtils.activityOnTouch("bolts",event);
		return super.dispatchTouchEvent(event);
	}
}
