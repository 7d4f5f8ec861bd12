/*
 * Hosts an image-cropping screen built on the uCrop views, configured entirely from intent extras
 * whose keys carry the library's prefix. onCreate reads colours, compression settings, gesture
 * modes, overlay styling and target aspect ratio from the intent, optionally inflates the bottom
 * tab controls, then loads the input image into the GestureCropImageView. mImageListener hides the
 * loading view and clears isLoading once the image loads, and it invalidates the menu so
 * onPrepareOptionsMenu swaps the loader item for the crop item. ConfirmListener starts
 * cropAndSaveImage with the chosen format and quality. The lateinit views exist only after
 * onCreate, and the tab views only when showBottomControls is true.
 */
package com.norsalix.art.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.ixvonix.lib.BitmapCropCallback
import com.ixvonix.lib.CancelClickListener
import com.ixvonix.lib.ClickDispatchListener
import com.ixvonix.lib.ScreenClickDispatcher
import com.ixvonix.lib.IndexedClickListener
import com.ixvonix.lib.Ratio43ClickListener
import com.ixvonix.lib.RotateByAngleClickListener
import com.ixvonix.lib.RotateScrollListener
import com.ixvonix.lib.ScaleScrollListener
import com.ixvonix.lib.StateClickListener
import com.ixvonix.lib.TintDrawable
import com.ixvonix.lib.TransformImageView
import com.paint.by.numbers.coloring.book.R
import com.norsalix.art.activity.fragment.CropConfirmDialog
import com.norsalix.art.view.DmfCantellBookTextView
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.yalantis.ucrop.model.AspectRatio
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.UCropView
import com.yalantis.ucrop.view.widget.AspectRatioTextView
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView
import java.util.Locale

@SuppressLint("PrivateResource")
class CropActivity : BaseActivity() {

    /**
     * The init block runs once per process when the class loads, before any instance inflates its
     * layout. That lets vector drawables be used from resources through the compat layer.
     */
    companion object {
        /**
         * Fallback format used when the compression format extra is present but empty, since
         * valueOf cannot parse an empty name.
         */
        @JvmField
        val DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    /**
     * Tint applied to the tab icons, the aspect-ratio entries, the wheel middle lines and the
     * angle and scale labels.
     */
    @ColorInt
    var activeControlsColor = 0

    /**
     * Colour filter applied to both the loader and the crop menu icons in onCreateOptionsMenu.
     */
    @ColorInt
    var toolbarWidgetColor = 0

    @ColorInt
    var rootBackgroundColor = 0

    /**
     * Drawable resource shown on the crop menu item. It is read from the intent and resolved in
     * onCreateOptionsMenu.
     */
    @DrawableRes
    var cropIconRes = 0

    /**
     * True unless the intent asks to hide the bottom controls. When false, none of the tab views
     * and labels below are initialized, so every use of them is guarded by this flag.
     */
    var showBottomControls = false

    /**
     * Starts true so the menu first shows the loader. mImageListener clears it on load, and
     * ConfirmListener sets it again when a crop begins.
     */
    var isLoading = true

    lateinit var uCropView: UCropView
    lateinit var gestureCropImageView: GestureCropImageView
    lateinit var overlayView: OverlayView
    lateinit var wrapperStateAspectRatio: ViewGroup
    lateinit var wrapperStateRotate: ViewGroup
    lateinit var wrapperStateScale: ViewGroup
    lateinit var layoutAspectRatio: ViewGroup
    lateinit var layoutRotate: ViewGroup
    lateinit var layoutScale: ViewGroup
    /**
     * Holds the inflated 1:1 and 4:3 aspect-ratio frames in insertion order, so index 0 is the 1:1
     * entry.
     */
    val aspectRatioViews = ArrayList<ViewGroup>()
    lateinit var tvRatio11: AppCompatTextView
    lateinit var tvRatio43: AppCompatTextView
    lateinit var rotateAngleTextView: TextView
    lateinit var scalePercentTextView: TextView
    var mCompressFormat: Bitmap.CompressFormat = DEFAULT_COMPRESS_FORMAT
    var mCompressQuality = 90
    /**
     * One gesture value per tab, indexed by applyGestureMode with positions 0 to 2. The intent may
     * replace it only with an array of exactly three values.
     */
    var mAllowedGestures = intArrayOf(1, 2, 3)
    lateinit var loadingView: View

    /**
     * This method extracts all data from the incoming intent and setups views properly.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_crop)
        intent.getIntExtra("com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor(this, R.color.ucrop_color_statusbar))
        intent.getIntExtra("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(this, R.color.ucrop_color_toolbar))
        activeControlsColor = intent.getIntExtra("com.yalantis.ucrop.UcropColorControlsWidgetActive", ContextCompat.getColor(this, R.color.ucrop_color_active_controls_color))
        toolbarWidgetColor = intent.getIntExtra("com.yalantis.ucrop.UcropToolbarWidgetColor", ContextCompat.getColor(this, R.color.ucrop_color_toolbar_widget))
        intent.getIntExtra("com.yalantis.ucrop.UcropToolbarCancelDrawable", R.drawable.ucrop_ic_cross)
        // The numeric literal is the default crop icon resource when the extra is absent.
        cropIconRes = intent.getIntExtra("com.yalantis.ucrop.UcropToolbarCropDrawable", 2131233733)
        intent.getIntExtra("com.yalantis.ucrop.UcropLogoColor", ContextCompat.getColor(this, R.color.ucrop_color_default_logo))
        // The extra is a "hide" flag, so it is negated. An absent extra therefore shows the
        // controls.
        showBottomControls = !intent.getBooleanExtra("com.yalantis.ucrop.HideBottomControls", false)
        rootBackgroundColor = intent.getIntExtra("com.yalantis.ucrop.UcropRootViewBackgroundColor", ContextCompat.getColor(this, R.color.ucrop_color_crop_background))
        uCropView = findViewById(R.id.ucrop)
        gestureCropImageView = uCropView.cropImageView
        overlayView = uCropView.overlayView
        // mImageListener is a property initialized at construction, so it is already non-null
        // here.
        gestureCropImageView.setTransformImageListener(mImageListener)
        findViewById<View>(R.id.ucrop_frame).setBackgroundColor(rootBackgroundColor)
        // Without bottom controls the crop frame's bottom margin is zeroed so the frame extends
        // over the space the controls would use.
        if (!showBottomControls) {
            val linearLayoutParam = findViewById<View>(R.id.ucrop_frame).layoutParams as RelativeLayout.LayoutParams
            linearLayoutParam.bottomMargin = 0
            findViewById<View>(R.id.ucrop_frame).requestLayout()
        }
        if (showBottomControls) {
            val controlsWrapper = findViewById<ViewGroup>(R.id.controls_wrapper)
            LayoutInflater.from(this)
                .inflate(R.layout.layout_crop_controls, controlsWrapper, true)
            wrapperStateAspectRatio = findViewById(R.id.state_aspect_ratio)
            // clickListener is also initialized at construction, so all three tab wrappers share
            // one listener instance.
            wrapperStateAspectRatio.setOnClickListener(clickListener)
            wrapperStateRotate = findViewById(R.id.state_rotate)
            wrapperStateRotate.setOnClickListener(clickListener)
            wrapperStateScale = findViewById(R.id.state_scale)
            wrapperStateScale.setOnClickListener(clickListener)
            layoutAspectRatio = findViewById(R.id.layout_aspect_ratio)
            layoutRotate = findViewById(R.id.layout_rotate_wheel)
            layoutScale = findViewById(R.id.layout_scale_wheel)
            val aspectRatioList = ArrayList<AspectRatio>()
            aspectRatioList.add(AspectRatio(null, 1.0f, 1.0f))
            aspectRatioList.add(AspectRatio(null, 4.0f, 3.0f))
            val frameLayout = findViewById<LinearLayout>(R.id.layout_aspect_ratio)
            val params = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Zero width with weight 1 makes the two aspect-ratio entries split the row's width
            // equally. The same params object is assigned to each entry.
            params.weight = 1f
            for (aspectRatio in aspectRatioList) {
                val aspectRatioFL = layoutInflater.inflate(R.layout.ucrop_aspect_ratio, null) as FrameLayout
                aspectRatioFL.layoutParams = params as ViewGroup.LayoutParams
                val aspectRatioView: AspectRatioTextView = aspectRatioFL.getChildAt(0) as AspectRatioTextView
                aspectRatioView.setActiveColor(activeControlsColor)
                aspectRatioView.setAspectRatio(aspectRatio)
                frameLayout.addView(aspectRatioFL)
                aspectRatioViews.add(aspectRatioFL)
            }
            // Pre-selects the first entry, which is 1:1 because of the order in which the list was
            // built.
            aspectRatioViews[0].isSelected = true
            for (aspectRatioItem in aspectRatioViews) {
                aspectRatioItem.setOnClickListener(IndexedClickListener(this, 1))
            }
            rotateAngleTextView = findViewById(R.id.text_view_rotate)
            (findViewById<View>(R.id.rotate_scroll_wheel) as HorizontalProgressWheelView).setScrollingListener(RotateScrollListener(this))
            (findViewById<View>(R.id.rotate_scroll_wheel) as HorizontalProgressWheelView).setMiddleLineColor(activeControlsColor)
            findViewById<View>(R.id.wrapper_reset_rotate).setOnClickListener(ScreenClickDispatcher(this, 9))
            findViewById<View>(R.id.wrapper_rotate_by_angle).setOnClickListener(RotateByAngleClickListener(this, 8))
            val rotateColor = activeControlsColor
            rotateAngleTextView.setTextColor(rotateColor)
            scalePercentTextView = findViewById(R.id.text_view_scale)
            (findViewById<View>(R.id.scale_scroll_wheel) as HorizontalProgressWheelView).setScrollingListener(ScaleScrollListener(this))
            (findViewById<View>(R.id.scale_scroll_wheel) as HorizontalProgressWheelView).setMiddleLineColor(activeControlsColor)
            val scaleColor = activeControlsColor
            scalePercentTextView.setTextColor(scaleColor)
            val stateScaleImageView = findViewById<ImageView>(R.id.image_view_state_scale)
            val stateRotateImageView = findViewById<ImageView>(R.id.image_view_state_rotate)
            val stateAspectRatioImageView = findViewById<ImageView>(R.id.image_view_state_aspect_ratio)
            stateScaleImageView.setImageDrawable(TintDrawable(stateScaleImageView.drawable, activeControlsColor))
            stateRotateImageView.setImageDrawable(TintDrawable(stateRotateImageView.drawable, activeControlsColor))
            stateAspectRatioImageView.setImageDrawable(TintDrawable(stateAspectRatioImageView.drawable, activeControlsColor))
        }
        loadingView = findViewById(R.id.loading)
        loadingView.visibility = View.VISIBLE
        val inputUri = intent.getParcelableExtra<Uri>("com.yalantis.ucrop.InputUri")
        val outputUri = intent.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
        // A missing extra falls back to the name of WEBP. For example, no extra gives WEBP, an
        // empty string gives null and therefore JPEG, and an unrecognized name makes valueOf throw
        // IllegalArgumentException.
        val compressionFormatName = intent.getStringExtra("com.yalantis.ucrop.CompressionFormatName")
                ?: Bitmap.CompressFormat.WEBP.name
        val compressFormat = if (!TextUtils.isEmpty(compressionFormatName)) {
            Bitmap.CompressFormat.valueOf(compressionFormatName)
        } else {
            null
        }
        mCompressFormat = compressFormat ?: DEFAULT_COMPRESS_FORMAT
        mCompressQuality = intent.getIntExtra("com.yalantis.ucrop.CompressionQuality", 90)
        val allowedGestures = intent.getIntArrayExtra("com.yalantis.ucrop.AllowedGestures")
        // The length check keeps applyGestureMode's indexes 0 to 2 in bounds. A null or wrongly
        // sized array leaves the default of 1, 2, 3.
        if (allowedGestures != null && allowedGestures.size == 3) {
            mAllowedGestures = allowedGestures
        }
        gestureCropImageView.setMaxBitmapSize(intent.getIntExtra("com.yalantis.ucrop.MaxBitmapSize", 0))
        gestureCropImageView.setMaxScaleMultiplier(intent.getFloatExtra("com.yalantis.ucrop.MaxScaleMultiplier", 10.0f))
        gestureCropImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("com.yalantis.ucrop.ImageToCropBoundsAnimDuration", 500).toLong())
        overlayView.setFreestyleCropEnabled(intent.getBooleanExtra("com.yalantis.ucrop.FreeStyleCrop", false))
        overlayView.setDimmedColor(intent.getIntExtra("com.yalantis.ucrop.DimmedLayerColor", resources.getColor(R.color.ucrop_color_default_dimmed)))
        overlayView.setCircleDimmedLayer(intent.getBooleanExtra("com.yalantis.ucrop.CircleDimmedLayer", false))
        overlayView.setShowCropFrame(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropFrame", true))
        overlayView.setCropFrameColor(intent.getIntExtra("com.yalantis.ucrop.CropFrameColor", resources.getColor(R.color.ucrop_color_default_crop_frame)))
        overlayView.setCropFrameStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropFrameStrokeWidth", resources.getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)))
        overlayView.setShowCropGrid(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropGrid", true))
        overlayView.setCropGridRowCount(intent.getIntExtra("com.yalantis.ucrop.CropGridRowCount", 2))
        overlayView.setCropGridColumnCount(intent.getIntExtra("com.yalantis.ucrop.CropGridColumnCount", 2))
        overlayView.setCropGridColor(intent.getIntExtra("com.yalantis.ucrop.CropGridColor", resources.getColor(R.color.ucrop_color_default_crop_grid)))
        overlayView.setCropGridStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropGridStrokeWidth", resources.getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)))
        val aspectRatioX = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0.0f)
        val aspectRatioY = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 0.0f)
        val aspectRatioSelectedByDefault = intent.getIntExtra("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0)
        val aspectRatioList: ArrayList<AspectRatio>? = intent.getParcelableArrayListExtra("com.yalantis.ucrop.AspectRatioOptions")
        // An explicit ratio wins only when both parts are positive. For example, X=4 and Y=3 give
        // a target of about 1.333, and the aspect tab is hidden because the ratio is fixed.
        // Otherwise the entry at the default index of the options list is used, if that index is
        // below the list size. When neither applies, 0 is passed.
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            if (showBottomControls) {
                val wrapperStateAspectRatio = wrapperStateAspectRatio
                wrapperStateAspectRatio.visibility = View.GONE
            }
            gestureCropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY)
        } else if (aspectRatioList != null && aspectRatioSelectedByDefault < aspectRatioList.size) {
            gestureCropImageView.setTargetAspectRatio(
                aspectRatioList[aspectRatioSelectedByDefault].aspectRatioX /
                        aspectRatioList[aspectRatioSelectedByDefault].aspectRatioY)
        } else {
            gestureCropImageView.setTargetAspectRatio(0.0f)
        }
        val maxSizeX = intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0)
        val maxSizeY = intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0)
        // Both limits must be positive, or neither is applied.
        if (maxSizeX > 0 && maxSizeY > 0) {
            gestureCropImageView.setMaxResultImageSizeX(maxSizeX)
            gestureCropImageView.setMaxResultImageSizeY(maxSizeY)
        }
        // Failures from setImageUri, and a missing input or output URI, only set an error result.
        // The activity stays open with the loading view still visible.
        if (inputUri != null && outputUri != null) {
            try {
                gestureCropImageView.setImageUri(inputUri, outputUri)
            } catch (e: Exception) {
                sendCropError(e)
            }
        } else {
            sendCropError(NullPointerException(getString(R.string.ucrop_error_input_data_is_absent)))
        }
        // The initial tab is the aspect-ratio tab, which maps to gesture position 2. Without
        // controls, position 0 is used directly.
        if (showBottomControls) {
            showControlsForState(R.id.state_aspect_ratio)
        } else {
            applyGestureMode(0)
        }
        findViewById<DmfCantellBookTextView>(R.id.tv_upload_btn).setOnClickListener(IndexedClickListener(this, 0))
        findViewById<DmfCantellBookTextView>(R.id.tv_cancel_btn).setOnClickListener(CancelClickListener(this, 6))
        tvRatio11 = findViewById(R.id.tv_ratio_1_1)
        tvRatio43 = findViewById(R.id.tv_ratio_4_3)
        tvRatio11.setOnClickListener(ClickDispatchListener(this, 6))
        tvRatio43.setOnClickListener(Ratio43ClickListener(this, 10))
        // Triggers the 1:1 button's listener once at startup, just as a user tap would.
        tvRatio11.performClick()
    }

    /**
     * Looks up the gesture value for a tab position and turns scaling on or off from it; rotation
     * is always disabled. With the default array, position 2 reads 3 and enables scaling, while
     * position 1 reads 2 and disables it. The position must be 0 to 2.
     */
    fun applyGestureMode(position: Int) {
        val gestureMode = mAllowedGestures[position]
        // Gesture values 1 and 3 allow scaling; rotation stays disabled
        gestureCropImageView.setScaleEnabled(
            gestureMode == 3 || gestureMode == 1
        )
        gestureCropImageView.setRotateEnabled(false)
    }

    /**
     * Sets an error result carrying the given [Throwable].
     */
    fun sendCropError(throwable: Throwable?) {
        // Only records the result with code 96 and the throwable under the error key. The activity
        // is not finished here.
        setResult(96, Intent().putExtra("com.yalantis.ucrop.Error", throwable))
    }

    /**
     * Selects the bottom control tab for the given view id and applies its gesture mode.
     */
    fun showControlsForState(@IdRes index: Int) {
        // The early return is required because the wrappers and layouts are lateinit and are never
        // assigned when the controls are hidden.
        if (!showBottomControls) return
        // Exactly one tab wrapper is selected and exactly one panel and label is visible, chosen
        // by comparing against each tab id. An id matching no tab hides all three.
        wrapperStateAspectRatio.isSelected = index == R.id.state_aspect_ratio
        wrapperStateRotate.isSelected = index == R.id.state_rotate
        wrapperStateScale.isSelected = index == R.id.state_scale
        layoutAspectRatio.visibility = if (index == R.id.state_aspect_ratio) View.VISIBLE else View.GONE
        layoutRotate.visibility = if (index == R.id.state_rotate) View.VISIBLE else View.GONE
        layoutScale.visibility = if (index == R.id.state_scale) View.VISIBLE else View.GONE
        wrapperStateScale.findViewById<View>(R.id.text_view_scale).visibility = if (index == R.id.state_scale) View.VISIBLE else View.GONE
        wrapperStateAspectRatio.findViewById<View>(R.id.text_view_crop).visibility = if (index == R.id.state_aspect_ratio) View.VISIBLE else View.GONE
        wrapperStateRotate.findViewById<View>(R.id.text_view_rotate).visibility = if (index == R.id.state_rotate) View.VISIBLE else View.GONE
        // The rotate tab uses gesture position 1 and the scale tab uses position 0. The
        // aspect-ratio tab, and any other id, falls to position 2.
        when (index) {
            R.id.state_rotate -> applyGestureMode(1)
            R.id.state_scale -> applyGestureMode(0)
            else -> applyGestureMode(2)
        }
    }

    /**
     * Configures and styles toolbar widgets.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.ucrop_menu_activity, menu)

        // Change crop & loader menu icons color to match the rest of the UI colors
        val menuItemLoader: MenuItem = menu.findItem(R.id.menu_loader)
        val menuItemLoaderIcon: Drawable? = menuItemLoader.icon
        if (menuItemLoaderIcon != null) {
            try {
                // mutate gives this drawable its own state, so the colour filter does not tint
                // other users of the same resource.
                menuItemLoaderIcon.mutate()
                menuItemLoaderIcon.setColorFilter(toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP)
                menuItemLoader.icon = menuItemLoaderIcon
            } catch (e: IllegalStateException) {
                // A failed mutate is only logged. The icon is still cast to Animatable and started
                // below.
                Log.i("CropActivity", String.format("%s - %s", e.message, getString(R.string.ucrop_mutate_exception_hint)))
            }
            (menuItemLoader.icon as Animatable).start()
        }
        val menuItemCrop: MenuItem = menu.findItem(R.id.menu_crop)
        // The crop icon comes from cropIconRes, so the intent's drawable replaces whatever icon
        // the menu resource defines.
        val menuItemCropIcon: Drawable? = ContextCompat.getDrawable(this, cropIconRes)
        if (menuItemCropIcon != null) {
            menuItemCropIcon.mutate()
            menuItemCropIcon.setColorFilter(toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP)
            menuItemCrop.icon = menuItemCropIcon
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Exactly one of the two items is visible: the loader while isLoading is true, and the
        // crop action after loading. This runs again whenever onLoadComplete invalidates the menu.
        menu.findItem(R.id.menu_crop).isVisible = !isLoading
        menu.findItem(R.id.menu_loader).isVisible = isLoading
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onStop() {
        super.onStop()
        // Stops any running image animation, such as the wrap-to-crop-bounds animation, once the
        // screen is no longer visible.
        gestureCropImageView.cancelAllAnimations()
    }

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        // Each touch event is first passed to DetectTouchUtils, then dispatched normally. The
        // return value comes only from the normal dispatch.
        DetectTouchUtils.activityOnTouch("bolts", me)
        return super.dispatchTouchEvent(me)
    }

    /**
     * Updates the angle and scale labels and reacts to image loading results.
     */
    val mImageListener: TransformImageView.TransformImageListener = object : TransformImageView.TransformImageListener {
        // Formats the angle with one decimal in the default locale, so 12.34 shows as "12.3°".
        // Without bottom controls the label does not exist.
        override fun onRotate(currentAngle: Float) {
            if (!showBottomControls) return
            rotateAngleTextView.text = String.format(Locale.getDefault(), "%.1f°", currentAngle)
        }

        // Converts the scale factor to a truncated whole percentage, so 1.257 becomes 125 and
        // shows as "125%".
        override fun onScale(currentScale: Float) {
            if (!showBottomControls) return
            scalePercentTextView.text = String.format(Locale.getDefault(), "%d%%", (currentScale * 100).toInt())
        }

        // Hides the spinner and fades the crop view to full opacity over 300 ms. It then clears
        // isLoading and invalidates the menu so the crop item replaces the loader.
        override fun onLoadComplete() {
            loadingView.visibility = View.GONE
            uCropView.animate().alpha(1f).setDuration(300).setInterpolator(AccelerateInterpolator())
            isLoading = false
            supportInvalidateOptionsMenu()
        }

        // A load failure only records the error result and leaves the loading view in place.
        override fun onLoadFailure(e: Exception) {
            sendCropError(e)
        }
    }

    /**
     * Created during construction, before onCreate, and shared by the three tab wrappers.
     */
    val clickListener = StateClickListener(this, 11)

    /**
     * Callback for CropConfirmDialog that marks the activity as loading and starts the crop. The
     * image is written in mCompressFormat at mCompressQuality, and the outcome goes to a
     * BitmapCropCallback built on the activity.
     */
    class ConfirmListener(val activity: CropActivity) : CropConfirmDialog.OnConfirmListener {
        override fun onConfirm() {
            activity.isLoading = true
            activity.gestureCropImageView.cropAndSaveImage(
                activity.mCompressFormat,
                activity.mCompressQuality,
                BitmapCropCallback(activity)
            )
        }

    }

}
