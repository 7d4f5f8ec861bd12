/*
 * Displays a non-cancelable check-in reward dialog whose contents depend on an integer reward code
 * from 0 to 5. The code is kept in the fragment arguments under key_reward, next to an optional
 * preview URL under key_preview. Factory.newInstance builds those arguments. onCreate sets the
 * style, and onCreateView inflates the layout and configures the window. onViewCreated binds each
 * view to a field, shows or hides views for the code, attaches click handlers and logs an
 * analytics event labelled by getRewardType. Codes 4 and 5 load the preview through Glide, and
 * code 3 starts rewardAnimator, whose active flag follows onResume and onPause until onDestroyView
 * releases it.
 */
package com.norsalix.art.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.ScreenClickDispatcher;
import com.ixvonix.lib.ClickForwarder;
import com.ixvonix.lib.ClickRelay;
import com.ixvonix.lib.ClickRouter;
import com.ixvonix.lib.FragmentUtils;
import com.ixvonix.lib.RewardController;
import com.ixvonix.lib.RewardControllers;
import com.ixvonix.lib.RunnableDispatcher;
import com.ixvonix.lib.WindowUtils;
import kotlin.jvm.internal.Intrinsics;
import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.view.ItemLoadingView;
import com.norsalix.art.view.LoadingView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Lifecycle order matters in this class. The view fields stay null until onViewCreated binds them,
 * so loadPreview and any other code that reads them must run after that point. The same key_reward
 * value drives both the layout chosen in onViewCreated and the label from getRewardType, so the
 * two always describe one code.
 */
public final class CheckInRewardDialog extends BaseDialogFragment {

    /**
     * View references into R.layout.dialog_check_in_reward. Each one is null until onViewCreated
     * looks it up by id, and each use in that method copies the field to a local and checks it
     * before touching it.
     */
    public AppCompatTextView tvTitle;
    public AppCompatTextView tvSubtitle;
    public AppCompatImageView ivRewardHint;
    public ConstraintLayout clRewardWeek;
    public CardView cardPreviewContainer;
    /**
     * Spinner over the preview card. loadPreview's listener hides it once the image is ready, and
     * it stays visible if the load fails.
     */
    public com.norsalix.art.view.ItemLoadingView itemLoadingView;
    /**
     * Glide target for the preview picture. Its current width and height at the time of the call
     * feed the override size in loadPreview.
     */
    public AppCompatImageView ivPreview;
    public AppCompatImageView ivReward3Hint;
    public AppCompatTextView tvClaim;
    public ConstraintLayout clDoubleReward;
    public AppCompatTextView tvColorIt;
    public AppCompatTextView tvClaimUnderline;
    public AppCompatTextView tvRewardPicDescription;
    public LoadingView loadingView;

    /**
     * Created once per dialog instance by the field initializer. onResume sets its active flag
     * true and onPause sets it false. onDestroyView calls release, and onViewCreated starts it
     * only when the reward code is 3.
     */
    @NotNull
    public RewardController rewardAnimator = RewardControllers.create();
    /**
     * Reward code used whenever getArguments returns null, which routes both getRewardType and
     * onViewCreated to code 0.
     */
    public static final int DEFAULT_REWARD;

    /**
     * Host callback, stored in a public nullable field; any code that invokes it has to allow for
     * null.
     */
    @Nullable
    public Listener listener;

    /**
     * Callbacks a host can implement: onDismiss takes no arguments, and onResult carries one
     * boolean outcome.
     */
    public interface Listener {

        void onDismiss();

        void onResult(boolean z);
    }

    // Analytics label for the reward kind passed in the arguments
    public String getRewardType() {
        // getRewardType and onViewCreated both read key_reward this way, so a dialog with no
        // arguments behaves as code 0. A Bundle that exists but lacks the key also yields 0,
        // because getInt defaults to 0.
        Bundle arguments = getArguments();
        int reward = arguments != null ? arguments.getInt("key_reward") : DEFAULT_REWARD;
        String str = "";
        // Nested inequality chain that maps 0 to 5hint, 1 to 10hint, 2 to VIP, 3 to hint and 4 to
        // picture. Any other value falls through every test and leaves the empty string in place.
        if (reward != 0) {
            if (reward != 1) {
                if (reward != 2) {
                    if (reward != 3) {
                        if (reward == 4) {
                            // Code 4 only. Code 5 also shows the preview, but it receives its own
                            // label after the chain.
                            str = "picture";
                        }
                    } else {
                        // Code 3, the single-hint reward, which is also the one code that starts
                        // rewardAnimator in onViewCreated.
                        str = "hint";
                    }
                } else {
                    // Code 2 is the code whose layout shows clRewardWeek and the activate label.
                    str = "VIP";
                }
            } else {
                str = "10hint";
            }
        } else {
            // Example: newInstance(0, null) yields 5hint here, while onViewCreated shows the
            // 7-days subtitle for the same code. The analytics label and the on-screen text come
            // from separate strings.
            str = "5hint";
        }
        // Code 5 is matched after the chain. The chain left str empty for 5, so the result becomes
        // special, while a value such as 7 or -1 still returns the empty string.
        if (5 == reward) {
            str = "special";
        }
        return str;
    }

    static {
        // DEFAULT_REWARD is a static final assigned once here during class initialization, so its
        // value of 0 is fixed before any instance reads its arguments.
        int value = 0;
        DEFAULT_REWARD = value;
    }

    /**
     * Loads the key_preview image into ivPreview. onViewCreated calls it for reward codes 4 and 5
     * after the views are bound, because it dereferences ivPreview and, on success,
     * itemLoadingView.
     */
    public void loadPreview() {
        // Skips the request when FragmentUtils.isAlive rejects this fragment, so Glide.with(this)
        // is never reached for a fragment in that state.
        if (!FragmentUtils.isAlive(this)) {
            return;
        }
        // Glide.with(this) ties the request to this fragment's lifecycle. The model is the
        // key_preview string, or null when there are no arguments or the key is absent.
        RequestBuilder<Drawable> loadInto = Glide.with(this)
                .load(getArguments() != null ? getArguments().getString("key_preview") : null)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException glideException, @Nullable Object o, @Nullable Target<Drawable> target, boolean z) {
                        // Returning false lets Glide carry on with its normal failure handling on
                        // the target. The spinner stays visible, because only onResourceReady
                        // hides it.
                        return false;
                    }


                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean z) {
                        // Runs when the drawable is ready; because it returns false, Glide still
                        // sets the drawable on the ImageView. GONE removes the spinner from layout
                        // as well as from view.
                        itemLoadingView.setVisibility(View.GONE);
                        return false;
                    }
                })
                .override(
                        /*width*/ivPreview.getWidth() < 512 ? 512
                                : ivPreview.getWidth()
                        ,
                        /*height*/ivPreview.getHeight() < 512 ? 512
                                : ivPreview.getHeight());
        // The override above raises each side to at least 512 pixels. A view measuring 300 by 0,
        // such as one not laid out yet, requests 512 by 512, while an 800 by 600 view requests 800
        // by 600. into starts the request and replaces any earlier request on ivPreview.
        loadInto.into(/*imageView*/ivPreview);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The base class completes its own onCreate before the style and init run.
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, paired here with the TransparentTheme style
        // resource. setStyle has to run before the dialog is created, which is why it sits in
        // onCreate.
        setStyle(1, R.style.TransparentTheme);
        // init is inherited from the base class and runs after the style is set, once per fragment
        // creation.
        init();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Uses the two-argument inflate, so when the container is non-null the layout is attached
        // to it and the container is returned instead of the layout root.
        View view = layoutInflater.inflate(R.layout.dialog_check_in_reward, viewGroup);
        // getDialog can return null, for example when the fragment is not shown as a dialog. The
        // window setup is then skipped, and the view is still returned.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Passes the dialog window to WindowUtils.configure with the integers 0 and 1,
                // every time the view is created.
                WindowUtils.configure(0, window, 1);
            }
        }
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the controller when the view goes away, since onViewCreated may have started it
        // for code 3. A recreated view would use the same instance, because the field initializer
        // runs once per dialog.
        rewardAnimator.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the controller's active flag while the dialog is paused. onResume turns it back
        // on, so the flag tracks whether the fragment is in the resumed state.
        rewardAnimator.active = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets active each time the fragment resumes, including the first resume after
        // onViewCreated has run.
        rewardAnimator.active = true;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A null view fails this check at once instead of failing later inside findViewById.
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        // Without an attached activity the method returns before any view is bound. Every view
        // field then stays null, no click handlers are attached, the controller is not started and
        // no analytics event is sent.
        if (activity == null) {
            return;
        }
        // Each lookup is followed by checkNotNullExpressionValue, which throws if the id is
        // missing from the inflated layout. It is then cast to the expected widget type, which
        // throws ClassCastException if the layout declares a different class.
        View found = view.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tv_title)");
        tvTitle = (AppCompatTextView) found;
        found = view.findViewById(R.id.tv_subtitle);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tv_subtitle)");
        tvSubtitle = (AppCompatTextView) found;
        found = view.findViewById(R.id.iv_reward_hint);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.iv_reward_hint)");
        ivRewardHint = (AppCompatImageView) found;
        found = view.findViewById(R.id.cl_reward_week);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.cl_reward_week)");
        clRewardWeek = (ConstraintLayout) found;
        found = view.findViewById(R.id.card_preview_container);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.card_preview_container)");
        cardPreviewContainer = (CardView) found;
        found = view.findViewById(R.id.item_loading);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.item_loading)");
        itemLoadingView = (ItemLoadingView) found;
        found = view.findViewById(R.id.iv_preview);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.iv_preview)");
        ivPreview = (AppCompatImageView) found;
        found = view.findViewById(R.id.iv_3_hints);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.iv_3_hints)");
        ivReward3Hint = (AppCompatImageView) found;
        found = view.findViewById(R.id.tv_claim);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tv_claim)");
        tvClaim = (AppCompatTextView) found;
        found = view.findViewById(R.id.cl_double_reward);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.cl_double_reward)");
        clDoubleReward = (ConstraintLayout) found;
        found = view.findViewById(R.id.tv_color_it);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tv_color_it)");
        tvColorIt = (AppCompatTextView) found;
        found = view.findViewById(R.id.tv_claim_underline);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tv_claim_underline)");
        tvClaimUnderline = (AppCompatTextView) found;
        found = view.findViewById(R.id.tv_reward_pic_description);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tv_reward_pic_description)");
        tvRewardPicDescription = (AppCompatTextView) found;
        found = view.findViewById(R.id.loading_view);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.loading_view)");
        loadingView = (LoadingView) found;
        // The local tvTitle shadows the field. From here on, every view is read into a local and
        // checked before use.
        View tvTitle = this.tvTitle;
        if (tvTitle != null) {
            // Posted to the title's message queue, so RunnableDispatcher runs on the main thread
            // after onViewCreated returns rather than inside it. It receives this dialog and the
            // activity.
            tvTitle.post(new RunnableDispatcher(25, this, activity));
            Bundle arguments = getArguments();
            // The same lookup as in getRewardType, with DEFAULT_REWARD when there are no
            // arguments, so the layout and the analytics label describe the same code.
            int reward = arguments != null ? arguments.getInt("key_reward") : DEFAULT_REWARD;
            // Each reward code sets a fixed visibility for every group of views: subtitle, hint
            // image, week strip, preview card, three-hint badge, claim button, double-reward row,
            // color-it button, underlined claim text and picture description. Codes outside 0 to 5
            // match no branch and keep whatever the layout file declares.
            if (reward != 0) {
                if (reward != 1) {
                    if (reward != 2) {
                        if (reward != 3) {
                            if (reward != 4) {
                                // Code 5, one picture plus three hints. It matches code 4 except
                                // that ivReward3Hint is shown and the subtitle string differs.
                                if (reward == 5) {
                                    AppCompatTextView tvSubtitle = this.tvSubtitle;
                                    if (tvSubtitle != null) {
                                        tvSubtitle.setText(getString(R.string.check_in_reward_1_pic_3_hint));
                                        AppCompatImageView ivRewardHint = this.ivRewardHint;
                                        if (ivRewardHint != null) {
                                            // In this method, 8 is View.GONE and 0 is
                                            // View.VISIBLE.
                                            ivRewardHint.setVisibility(8);
                                        } else {
                                            // Every missing-view branch in this method calls Intrinsics.throwUninitializedPropertyAccessException
                                            // with the field name and then throws null, which
                                            // raises a NullPointerException.
                                            Intrinsics.throwUninitializedPropertyAccessException("ivRewardHint");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                                        throw null;
                                    }
                                    ConstraintLayout clRewardWeek = this.clRewardWeek;
                                    if (clRewardWeek != null) {
                                        clRewardWeek.setVisibility(8);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("clRewardWeek");
                                        throw null;
                                    }
                                    // The remaining views are nested one inside the next, so a
                                    // null field at any step throws before any later view is
                                    // touched.
                                    CardView cardPreviewContainer = this.cardPreviewContainer;
                                    if (cardPreviewContainer != null) {
                                        // The preview card becomes visible before loadPreview runs
                                        // at the end of this branch.
                                        cardPreviewContainer.setVisibility(0);
                                        AppCompatImageView ivReward3Hint = this.ivReward3Hint;
                                        if (ivReward3Hint != null) {
                                            // The three-hint badge is the one view this branch
                                            // shows that the code 4 branch hides.
                                            ivReward3Hint.setVisibility(0);
                                            AppCompatTextView tvClaim = this.tvClaim;
                                            if (tvClaim != null) {
                                                // Claim and double-reward controls are hidden.
                                                // Color-it and the underlined claim text are the
                                                // actions offered for picture rewards.
                                                tvClaim.setVisibility(8);
                                                ConstraintLayout clDoubleReward = this.clDoubleReward;
                                                if (clDoubleReward != null) {
                                                    clDoubleReward.setVisibility(8);
                                                    AppCompatTextView tvColorIt = this.tvColorIt;
                                                    if (tvColorIt != null) {
                                                        tvColorIt.setVisibility(0);
                                                        AppCompatTextView tvClaimUnderline = this.tvClaimUnderline;
                                                        if (tvClaimUnderline != null) {
                                                            tvClaimUnderline.setVisibility(0);
                                                            AppCompatTextView tvRewardPicDescription = this.tvRewardPicDescription;
                                                            if (tvRewardPicDescription != null) {
                                                                tvRewardPicDescription.setVisibility(0);
                                                                AppCompatTextView tvRewardPicDescription2 = this.tvRewardPicDescription;
                                                                if (tvRewardPicDescription2 != null) {
                                                                    // The description string is parsed as HTML in legacy
                                                                    // mode, so markup in the resource becomes styled
                                                                    // text. The other codes only toggle this view's
                                                                    // visibility and keep the text from the layout.
                                                                    tvRewardPicDescription2.setText(HtmlCompat.fromHtml(activity.getResources().getString(R.string.check_in_reward_pic_description), HtmlCompat.FROM_HTML_MODE_LEGACY));
                                                                    // ivPreview may not be measured yet at this point,
                                                                    // so getWidth and getHeight can return 0, and
                                                                    // loadPreview then requests 512 by 512.
                                                                    loadPreview();
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("tvRewardPicDescription");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("tvRewardPicDescription");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("tvClaimUnderline");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("tvColorIt");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("clDoubleReward");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("ivReward3Hint");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("cardPreviewContainer");
                                        throw null;
                                    }
                                }
                            } else {
                                // Code 4, one picture with no extra hints, using the same preview
                                // flow as code 5.
                                AppCompatTextView tvSubtitle2 = this.tvSubtitle;
                                if (tvSubtitle2 != null) {
                                    tvSubtitle2.setText(getString(R.string.check_in_reward_1_pic));
                                    AppCompatImageView ivRewardHint2 = this.ivRewardHint;
                                    if (ivRewardHint2 != null) {
                                        ivRewardHint2.setVisibility(8);
                                        ConstraintLayout clRewardWeek2 = this.clRewardWeek;
                                        if (clRewardWeek2 != null) {
                                            clRewardWeek2.setVisibility(8);
                                            CardView cardPreviewContainer2 = this.cardPreviewContainer;
                                            if (cardPreviewContainer2 != null) {
                                                cardPreviewContainer2.setVisibility(0);
                                                AppCompatImageView ivReward3Hint2 = this.ivReward3Hint;
                                                if (ivReward3Hint2 != null) {
                                                    // The badge is hidden here; this is the one
                                                    // visibility that differs from the code 5 branch.
                                                    ivReward3Hint2.setVisibility(8);
                                                    AppCompatTextView tvClaim2 = this.tvClaim;
                                                    if (tvClaim2 != null) {
                                                        tvClaim2.setVisibility(8);
                                                        ConstraintLayout clDoubleReward2 = this.clDoubleReward;
                                                        if (clDoubleReward2 != null) {
                                                            clDoubleReward2.setVisibility(8);
                                                            AppCompatTextView tvColorIt2 = this.tvColorIt;
                                                            if (tvColorIt2 != null) {
                                                                tvColorIt2.setVisibility(0);
                                                                AppCompatTextView tvClaimUnderline2 = this.tvClaimUnderline;
                                                                if (tvClaimUnderline2 != null) {
                                                                    tvClaimUnderline2.setVisibility(0);
                                                                    AppCompatTextView tvRewardPicDescription3 = this.tvRewardPicDescription;
                                                                    if (tvRewardPicDescription3 != null) {
                                                                        tvRewardPicDescription3.setVisibility(0);
                                                                        AppCompatTextView tvRewardPicDescription4 = this.tvRewardPicDescription;
                                                                        if (tvRewardPicDescription4 != null) {
                                                                            tvRewardPicDescription4.setText(HtmlCompat.fromHtml(activity.getResources().getString(R.string.check_in_reward_pic_description), HtmlCompat.FROM_HTML_MODE_LEGACY));
                                                                            // Same preview request as for code 5. A missing
                                                                            // key_preview leaves Glide with a null model.
                                                                            loadPreview();
                                                                        } else {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("tvRewardPicDescription");
                                                                            throw null;
                                                                        }
                                                                    } else {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("tvRewardPicDescription");
                                                                        throw null;
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("tvClaimUnderline");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("tvColorIt");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("clDoubleReward");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("ivReward3Hint");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("cardPreviewContainer");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("clRewardWeek");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("ivRewardHint");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                                    throw null;
                                }
                            }
                        } else {
                            // Code 3, a single hint shown as an image, offered with the
                            // double-reward row instead of the claim button.
                            AppCompatTextView tvSubtitle3 = this.tvSubtitle;
                            if (tvSubtitle3 != null) {
                                tvSubtitle3.setText(getString(R.string.check_in_reward_1_hint));
                                AppCompatImageView hintImage = this.ivRewardHint;
                                if (hintImage != null) {
                                    // Sets the drawable before making the image visible, so the
                                    // view already holds the one-hint picture when it appears.
                                    hintImage.setImageResource(R.drawable.img_reward_1hint);
                                    AppCompatImageView ivRewardHint3 = this.ivRewardHint;
                                    if (ivRewardHint3 != null) {
                                        ivRewardHint3.setVisibility(0);
                                        ConstraintLayout clRewardWeek6 = this.clRewardWeek;
                                        if (clRewardWeek6 != null) {
                                            clRewardWeek6.setVisibility(8);
                                            CardView cardPreviewContainer6 = this.cardPreviewContainer;
                                            if (cardPreviewContainer6 != null) {
                                                cardPreviewContainer6.setVisibility(8);
                                                AppCompatImageView ivReward3Hint6 = this.ivReward3Hint;
                                                if (ivReward3Hint6 != null) {
                                                    ivReward3Hint6.setVisibility(8);
                                                    AppCompatTextView tvClaim9 = this.tvClaim;
                                                    if (tvClaim9 != null) {
                                                        tvClaim9.setVisibility(8);
                                                        ConstraintLayout clDoubleReward7 = this.clDoubleReward;
                                                        if (clDoubleReward7 != null) {
                                                            // The double-reward row is visible only for this
                                                            // code among the six. Its click handler is attached
                                                            // below, and rewardAnimator is started for this same
                                                            // code.
                                                            clDoubleReward7.setVisibility(0);
                                                            AppCompatTextView tvColorIt7 = this.tvColorIt;
                                                            if (tvColorIt7 != null) {
                                                                tvColorIt7.setVisibility(8);
                                                                AppCompatTextView tvClaimUnderline7 = this.tvClaimUnderline;
                                                                if (tvClaimUnderline7 != null) {
                                                                    // The underlined claim text stays visible as the
                                                                    // alternative to the double-reward row.
                                                                    tvClaimUnderline7.setVisibility(0);
                                                                    AppCompatTextView tvRewardPicDescription8 = this.tvRewardPicDescription;
                                                                    if (tvRewardPicDescription8 != null) {
                                                                        tvRewardPicDescription8.setVisibility(0);
                                                                    } else {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("tvRewardPicDescription");
                                                                        throw null;
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("tvClaimUnderline");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("tvColorIt");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("clDoubleReward");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("ivReward3Hint");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("cardPreviewContainer");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("clRewardWeek");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("ivRewardHint");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("ivRewardHint");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                                throw null;
                            }
                        }
                    } else {
                        // Code 2, the 25-days reward, shown through the clRewardWeek strip with
                        // the claim button labelled check_in_reward_activate.
                        AppCompatTextView tvSubtitle4 = this.tvSubtitle;
                        if (tvSubtitle4 != null) {
                            tvSubtitle4.setText(getString(R.string.check_in_reward_25_days_subtitle));
                            AppCompatImageView ivRewardHint4 = this.ivRewardHint;
                            if (ivRewardHint4 != null) {
                                ivRewardHint4.setVisibility(8);
                                ConstraintLayout clRewardWeek3 = this.clRewardWeek;
                                if (clRewardWeek3 != null) {
                                    // clRewardWeek is visible only in this branch; every other
                                    // code sets it to GONE.
                                    clRewardWeek3.setVisibility(0);
                                    CardView cardPreviewContainer3 = this.cardPreviewContainer;
                                    if (cardPreviewContainer3 != null) {
                                        cardPreviewContainer3.setVisibility(8);
                                        AppCompatImageView ivReward3Hint3 = this.ivReward3Hint;
                                        if (ivReward3Hint3 != null) {
                                            ivReward3Hint3.setVisibility(8);
                                            AppCompatTextView tvClaim3 = this.tvClaim;
                                            if (tvClaim3 != null) {
                                                tvClaim3.setVisibility(0);
                                                AppCompatTextView tvClaim4 = this.tvClaim;
                                                if (tvClaim4 != null) {
                                                    // The claim text is set after the button is made
                                                    // visible. Codes 0 and 1 use daily_rewards_claim
                                                    // instead.
                                                    tvClaim4.setText(getString(R.string.check_in_reward_activate));
                                                    ConstraintLayout clDoubleReward3 = this.clDoubleReward;
                                                    if (clDoubleReward3 != null) {
                                                        clDoubleReward3.setVisibility(8);
                                                        AppCompatTextView tvColorIt3 = this.tvColorIt;
                                                        if (tvColorIt3 != null) {
                                                            tvColorIt3.setVisibility(8);
                                                            AppCompatTextView tvClaimUnderline3 = this.tvClaimUnderline;
                                                            if (tvClaimUnderline3 != null) {
                                                                // Secondary actions are hidden, so the claim button
                                                                // is the only one of the four clickable views shown
                                                                // for this code.
                                                                tvClaimUnderline3.setVisibility(8);
                                                                AppCompatTextView tvRewardPicDescription5 = this.tvRewardPicDescription;
                                                                if (tvRewardPicDescription5 != null) {
                                                                    tvRewardPicDescription5.setVisibility(0);
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("tvRewardPicDescription");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("tvClaimUnderline");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("tvColorIt");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("clDoubleReward");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("ivReward3Hint");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("cardPreviewContainer");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("clRewardWeek");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("ivRewardHint");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                            throw null;
                        }
                    }
                } else {
                    // Code 1, the 15-days reward, with its own hint image and the standard claim
                    // button.
                    AppCompatTextView tvSubtitle5 = this.tvSubtitle;
                    if (tvSubtitle5 != null) {
                        tvSubtitle5.setText(getString(R.string.check_in_reward_15_days_subtitle));
                        AppCompatImageView hintImage2 = this.ivRewardHint;
                        if (hintImage2 != null) {
                            // The picture and then the visibility are set, with the field re-read
                            // and checked before each step.
                            hintImage2.setImageResource(R.drawable.img_reward_15days);
                            AppCompatImageView hintImage3 = this.ivRewardHint;
                            if (hintImage3 != null) {
                                hintImage3.setVisibility(0);
                                ConstraintLayout clRewardWeek4 = this.clRewardWeek;
                                if (clRewardWeek4 != null) {
                                    clRewardWeek4.setVisibility(8);
                                    CardView cardPreviewContainer4 = this.cardPreviewContainer;
                                    if (cardPreviewContainer4 != null) {
                                        cardPreviewContainer4.setVisibility(8);
                                        AppCompatImageView ivReward3Hint4 = this.ivReward3Hint;
                                        if (ivReward3Hint4 != null) {
                                            ivReward3Hint4.setVisibility(8);
                                            AppCompatTextView tvClaim5 = this.tvClaim;
                                            if (tvClaim5 != null) {
                                                tvClaim5.setVisibility(0);
                                                AppCompatTextView tvClaim6 = this.tvClaim;
                                                if (tvClaim6 != null) {
                                                    // Same claim label as code 0.
                                                    tvClaim6.setText(getString(R.string.daily_rewards_claim));
                                                    ConstraintLayout clDoubleReward4 = this.clDoubleReward;
                                                    if (clDoubleReward4 != null) {
                                                        clDoubleReward4.setVisibility(8);
                                                        AppCompatTextView tvColorIt4 = this.tvColorIt;
                                                        if (tvColorIt4 != null) {
                                                            tvColorIt4.setVisibility(8);
                                                            AppCompatTextView tvClaimUnderline4 = this.tvClaimUnderline;
                                                            if (tvClaimUnderline4 != null) {
                                                                tvClaimUnderline4.setVisibility(8);
                                                                AppCompatTextView tvRewardPicDescription6 = this.tvRewardPicDescription;
                                                                if (tvRewardPicDescription6 != null) {
                                                                    tvRewardPicDescription6.setVisibility(0);
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("tvRewardPicDescription");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("tvClaimUnderline");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("tvColorIt");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("clDoubleReward");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("ivReward3Hint");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("cardPreviewContainer");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("clRewardWeek");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("ivRewardHint");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("ivRewardHint");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                        throw null;
                    }
                }
            } else {
                // Code 0, which is also the path taken when the dialog has no arguments: the
                // 7-days reward, with its image and the standard claim button.
                AppCompatTextView tvSubtitle6 = this.tvSubtitle;
                if (tvSubtitle6 != null) {
                    tvSubtitle6.setText(getString(R.string.check_in_reward_7_days_subtitle));
                    AppCompatImageView ivRewardHint5 = this.ivRewardHint;
                    if (ivRewardHint5 != null) {
                        // Only the subtitle string and this drawable distinguish this branch from
                        // code 1.
                        ivRewardHint5.setImageResource(R.drawable.img_reward_7days);
                        AppCompatImageView ivRewardHint6 = this.ivRewardHint;
                        if (ivRewardHint6 != null) {
                            ivRewardHint6.setVisibility(0);
                            ConstraintLayout clRewardWeek5 = this.clRewardWeek;
                            if (clRewardWeek5 != null) {
                                clRewardWeek5.setVisibility(8);
                                CardView cardPreviewContainer5 = this.cardPreviewContainer;
                                if (cardPreviewContainer5 != null) {
                                    cardPreviewContainer5.setVisibility(8);
                                    AppCompatImageView ivReward3Hint5 = this.ivReward3Hint;
                                    if (ivReward3Hint5 != null) {
                                        ivReward3Hint5.setVisibility(8);
                                        AppCompatTextView tvClaim7 = this.tvClaim;
                                        if (tvClaim7 != null) {
                                            tvClaim7.setVisibility(0);
                                            AppCompatTextView tvClaim8 = this.tvClaim;
                                            if (tvClaim8 != null) {
                                                tvClaim8.setText(getString(R.string.daily_rewards_claim));
                                                ConstraintLayout clDoubleReward5 = this.clDoubleReward;
                                                if (clDoubleReward5 != null) {
                                                    clDoubleReward5.setVisibility(8);
                                                    AppCompatTextView tvColorIt5 = this.tvColorIt;
                                                    if (tvColorIt5 != null) {
                                                        tvColorIt5.setVisibility(8);
                                                        AppCompatTextView tvClaimUnderline5 = this.tvClaimUnderline;
                                                        if (tvClaimUnderline5 != null) {
                                                            // As in codes 1 and 2, the underlined claim,
                                                            // color-it and double-reward controls are hidden.
                                                            // The description view is made visible for every
                                                            // code from 0 to 5.
                                                            tvClaimUnderline5.setVisibility(8);
                                                            AppCompatTextView tvRewardPicDescription7 = this.tvRewardPicDescription;
                                                            if (tvRewardPicDescription7 != null) {
                                                                tvRewardPicDescription7.setVisibility(0);
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("tvRewardPicDescription");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("tvClaimUnderline");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("tvColorIt");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("clDoubleReward");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("ivReward3Hint");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("cardPreviewContainer");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("clRewardWeek");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("ivRewardHint");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivRewardHint");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                    throw null;
                }
            }
            // Click handlers are attached to all four clickable views for every code, including
            // views a branch hid. A GONE view receives no touches, so only the visible ones can
            // fire. Each handler is a library object built from this dialog and an integer.
            AppCompatTextView tvClaim10 = this.tvClaim;
            if (tvClaim10 != null) {
                tvClaim10.setOnClickListener(new ClickRouter(this, 21));
                AppCompatTextView tvClaimUnderline6 = this.tvClaimUnderline;
                if (tvClaimUnderline6 != null) {
                    tvClaimUnderline6.setOnClickListener(new ClickRelay(this, 27));
                    ConstraintLayout clDoubleReward6 = this.clDoubleReward;
                    if (clDoubleReward6 != null) {
                        clDoubleReward6.setOnClickListener(new ScreenClickDispatcher(this, 26));
                        AppCompatTextView tvColorIt6 = this.tvColorIt;
                        if (tvColorIt6 != null) {
                            tvColorIt6.setOnClickListener(new ClickForwarder(this, 21));
                            Bundle arguments2 = getArguments();
                            // the single-hint reward prepares the double-reward option right away
                            if ((arguments2 != null ? arguments2.getInt("key_reward") : DEFAULT_REWARD) == 3) {
                                // Calls getActivity again rather than reusing the activity
                                // captured above. If it returns null at this point, the controller
                                // is simply not started.
                                FragmentActivity activity2 = getActivity();
                                if (activity2 != null) {
                                    RewardController controller = rewardAnimator;
                                    Context context = activity2;
                                    // Starts the controller with the activity as context and null
                                    // as the second argument. From then on, onPause, onResume and
                                    // onDestroyView manage it.
                                    controller.start(context, null);
                                }
                            }
                            Context appContext = Analytics.appContext;
                            // The analytics payload holds a single type entry with the label from
                            // getRewardType, for example VIP for code 2 or an empty string for an
                            // unknown code.
                            Bundle bundle = new Bundle();
                            bundle.putString("type", getRewardType());
                            // Logged once per onViewCreated, so a view recreated for the same
                            // dialog logs the event again. Nothing is sent when the early return
                            // for a null activity was taken.
                            Analytics.Companion.logEvent(bundle, "CheckinEvent_DailyReward_onCreate");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvColorIt");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("clDoubleReward");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvClaimUnderline");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
            throw null;
        }
    }

    /**
     * Building through newInstance guarantees the arguments Bundle exists, so the DEFAULT_REWARD
     * fallback applies only to instances created some other way.
     */
    public static final class Factory {

        @NotNull
        public static CheckInRewardDialog newInstance(int reward, @Nullable String previewUrl) {
            CheckInRewardDialog checkInRewardDialog = new CheckInRewardDialog();
            // The dialog cannot be cancelled with back or an outside touch, so closing it needs an
            // explicit dismiss.
            checkInRewardDialog.setCancelable(false);
            Bundle bundle = new Bundle();
            // The reward is not range-checked here. A value outside 0 to 5 gives an empty
            // analytics label and the layout's default visibilities.
            bundle.putInt("key_reward", reward);
            // A null URL is stored as a null entry, which loadPreview later passes to Glide as its
            // model.
            bundle.putString("key_preview", previewUrl);
            checkInRewardDialog.setArguments(bundle);
            return checkInRewardDialog;
        }
    }
}
