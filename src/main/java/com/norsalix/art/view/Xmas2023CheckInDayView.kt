/*
 * Renders one cell of a holiday check-in calendar. At inflation it reads a check_in_index
 * attribute, takes that entry's month and day from Xmas2023CheckInDay.checkInDayList, and inflates
 * one of two layouts depending on whether the day's reward type is 3. updateView then compares
 * that month and day with the device's current date and the day's isChecked flag. From that it
 * picks the background, date text, reward icons, counts and stamp, and installs a click handler
 * that reports the cell's state through DayCheckInListener. loadRewardIcon chooses per reward type
 * between bundled drawables and a Glide-loaded event icon, which BitmapGrayscaleTarget grays when
 * disabled.
 */
package com.norsalix.art.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvonix.lib.dpToPx
import com.ixvonix.lib.isContextValid
import com.paint.by.numbers.coloring.book.R
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.Xmas2023CheckInDay
import java.util.Calendar
import kotlin.math.roundToInt

class Xmas2023CheckInDayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Callbacks fired from the click handler set in updateView; at most one fires per click, and
     * none fires for an unchecked day that is neither today nor missed.
     */
    interface DayCheckInListener {
        fun onDaySelected(day: Xmas2023CheckInDay)
        fun onDayRevisited(day: Xmas2023CheckInDay)
        fun onDayCompleted(day: Xmas2023CheckInDay)
    }

    /**
     * Calendar position of this cell, fixed in init from the styled attribute; month is compared
     * as 1-based against Calendar.MONTH + 1 in updateView.
     */
    private var month: Int = 0
    private var day: Int = 0

    private lateinit var bgImage: View
    private lateinit var dateText: AppCompatTextView
    private lateinit var iconImage: AppCompatImageView
    /**
     * Nullable, and every use goes through a safe call, so a layout without these ids leaves them
     * null rather than failing.
     */
    private var icon2Image: AppCompatImageView? = null
    private var icon3Image: AppCompatImageView? = null
    private lateinit var remedyCountText: AppCompatTextView
    private lateinit var countText: AppCompatTextView
    private var countText2: AppCompatTextView? = null
    private var countText3: AppCompatTextView? = null
    private lateinit var checkedImage: AppCompatImageView

    var listener: DayCheckInListener? = null

    init {
        val ta = context.obtainStyledAttributes(attrs, com.norsalix.art.R.styleable.Xmas2023CheckInDayView)
        try {
            // A missing attribute falls back to index 0, the list's first entry; an index outside
            // the list throws.
            val checkInIndex = ta.getInteger(
                com.norsalix.art.R.styleable.Xmas2023CheckInDayView_check_in_index,
                DEFAULT_VALUE
            )
            Xmas2023CheckInDay.checkInDayList[checkInIndex].let {
                month = it.month
                day = it.day
            }
        } finally {
            ta.recycle()
        }

        // The lookup is by day alone, and the chosen layout is fixed for the view's life: later
        // updateView calls restyle it but never reinflate.
        val rewardType = Xmas2023CheckInDay.getDay(day)?.rewardType
        val layout = if (rewardType == 3) R.layout.view_xmas2023_check_in_day_xmas else R.layout.view_xmas2023_check_in_day
        LayoutInflater.from(context).inflate(layout, this, true)

        bgImage = findViewById(R.id.iv_bg)
        dateText = findViewById(R.id.tv_date)
        iconImage = findViewById(R.id.iv_icon)
        icon2Image = findViewById(R.id.iv_icon_2)
        icon3Image = findViewById(R.id.iv_icon_3)
        remedyCountText = findViewById(R.id.tv_remedy_count)
        countText = findViewById(R.id.tv_count)
        countText2 = findViewById(R.id.tv_count_2)
        countText3 = findViewById(R.id.tv_count_3)

        checkedImage = findViewById(R.id.iv_checked)

        // Runs once here so the cell is drawn at creation; it is public so it can be re-run after
        // check-in state changes.
        updateView()
    }

    fun updateView() {
        val information = Xmas2023CheckInDay.getDay(day) ?: return

        val calendar = Calendar.getInstance()
        val todayMonth = calendar.get(Calendar.MONTH) + 1
        val todayDay = calendar.get(Calendar.DAY_OF_MONTH)
        val isChecked = information.isChecked
        // Example with today at 12.20: cell 12.20 is today and not reached, an unchecked 12.18 is
        // missed, and 12.22 is not reached; a checked 12.18 is neither missed nor reached.
        val isToday = month == todayMonth && day == todayDay
        val isNotReached = month > todayMonth || (month == todayMonth && day >= todayDay)
        val isMissed = !isChecked && (month < todayMonth || (month == todayMonth && day < todayDay))
        val rewardType = information.rewardType
        val isVerticalLayout = rewardType == 3

        // Today takes precedence over checked or missed, and checked and missed days share the
        // same checked background.
        val bgImageRes = if (isToday) {
            R.drawable.img_xmas2023_check_in_today
        } else if (isChecked || isMissed) {
            if (information.rewardType == 3) {
                R.drawable.img_xmas2023_check_in_xmas_checked
            } else {
                R.drawable.img_xmas2023_check_in_checked
            }
        } else {
            if (information.rewardType == 3) {
                R.drawable.img_xmas2023_check_in_xmas
            } else {
                R.drawable.img_xmas2023_check_in_not_checked
            }
        }
        bgImage.setBackgroundResource(bgImageRes)

        // Today's cell shows an empty date; other cells show month.day, for example 12.18.
        dateText.text = if (isToday) "" else "$month.$day"
        dateText.setTextColor(if (isToday) Color.WHITE else {
            if (isChecked || isMissed) {
                Color.parseColor("#727272")
            } else {
                Color.WHITE
            }
        })

        // The vertical layout shows three rewards at once. Once checked, it collapses to a single
        // 20dp icon with a 10dp top margin and hides the other two.
        if (isVerticalLayout) {
            if (isChecked) {
                // Picks between the two drawables by whether this cell's day equals the day of the
                // list's first entry.
                val img = if (day == Xmas2023CheckInDay.checkInDayList.first().day) {
                    R.drawable.img_xmas2023_check_in_12_25
                } else {
                    R.drawable.img_xmas2023_check_in_12_24
                }
                iconImage.setImageResource(img)
                (iconImage.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.width = dpToPx(20f).roundToInt()
                    params.height = dpToPx(20f).roundToInt()

                    params.setMargins(0, dpToPx(10f).roundToInt(), 0, 0)
                    iconImage.layoutParams = params
                }

                icon2Image?.visibility = View.GONE
                icon3Image?.visibility = View.GONE
            } else {
                // Icon slots pair with the count texts below: iconImage and countText use type 0
                // with the hint count, icon2Image and countText2 use type 2 with the ad-ticket
                // count, and icon3Image and countText3 use type 1 with the card-event count.
                // isNotReached is passed as enable, so today and future days get the enabled art
                // and past days the disabled one.
                loadRewardIcon(iconImage, 0, isNotReached)
                loadRewardIcon(icon2Image, 2, isNotReached)
                loadRewardIcon(icon3Image, 1, isNotReached)
            }

            countText.text = context.getString(
                R.string.multiply_n, information.hintRewardCount
            )
            countText2?.text = context.getString(
                R.string.multiply_n, information.adTicketRewardCount
            )
            countText3?.text = context.getString(
                R.string.multiply_n, information.cardEventRewardCount
            )
        } else {
            // In the single-reward layout, the day's own rewardType picks both the icon and,
            // through getRewardCount, the number shown.
            loadRewardIcon(iconImage, rewardType, isNotReached)

            val count = information.getRewardCount(rewardType)

            // A missed day replaces the count with the remedy label and moves the count into
            // remedyCountText, which is visible only then.
            countText.text = if (isMissed) {
                context.getString(R.string.xmas2023_remedy)
            } else {
                context.getString(R.string.multiply_n, count)
            }

            remedyCountText.isVisible = isMissed
            remedyCountText.text = context.getString(R.string.multiply_n, count)
        }
        if (isVerticalLayout) {
            val textColor = if (isToday) {
                Color.parseColor("#925B01")
            } else if (isChecked || isMissed) {
                Color.parseColor("#979594")
            } else {
                Color.parseColor("#0089F9")
            }
            countText.setTextColor(textColor)
            countText2?.setTextColor(textColor)
            countText3?.setTextColor(textColor)

            // Checked vertical cells hide all counts, and remedyCountText is shown only for missed
            // days here too.
            countText.isVisible = !isChecked
            countText2?.isVisible = !isChecked
            countText3?.isVisible = !isChecked

            remedyCountText.isVisible = isMissed
        } else {
            // Unlike the vertical case, a missed day is unchecked and so gets the same colour as
            // today and unreached days.
            countText.setTextColor(if (isToday) {
                Color.parseColor("#925B01")
            } else if (isChecked) {
                Color.parseColor("#979594")
            } else {
                Color.parseColor("#925B01")
            })
        }


        // A checked day shows the checked stamp and a missed day the remedy stamp; otherwise the
        // resource is 0 and the view is hidden.
        val checkedImageRes = when {
            isChecked -> R.drawable.img_xmas2023_checked
            isMissed -> R.drawable.img_xmas2023_remedy
            else -> 0
        }
        checkedImage.setImageResource(checkedImageRes)
        checkedImage.isVisible = isChecked || isMissed

        // Re-set on every updateView so the captured flags match the current draw, with checked
        // taking priority over today. The listener field is read at click time, so it can be
        // assigned after construction.
        setOnClickListener {
            if (isChecked) {
                listener?.onDayCompleted(information)
            } else if (isToday) {
                listener?.onDaySelected(information)
            } else if (isMissed) {
                listener?.onDayRevisited(information)
            }
        }
    }

    /**
     * Null views are ignored so optional slots can be passed directly; reward types other than 0,
     * 1 and 2 leave the view unchanged.
     */
    fun loadRewardIcon(imageView: AppCompatImageView?, rewardType: Int, enable: Boolean) {
        if (imageView == null) {
            return
        }
        when (rewardType) {
            // hint
            0 -> {
                val resId = if (enable) {
                    R.drawable.img_xmas2023_hint_icon_enabled
                } else {
                    R.drawable.img_xmas2023_hint_icon_disabled
                }
                imageView.setImageResource(resId)
            }
            // card event prop, loaded from the active event's icon
            1 -> {
                // The image comes from the active card event rather than from resources; with no
                // active event or no icon URL, the slot is cleared.
                val imageUrl = CardEventInfo.activateEvent?.topGatherPropsIcon
                if (imageUrl != null) {
                    if (enable) {
                        // The enabled load is skipped when the context check fails, leaving
                        // whatever image the view already had. The disabled path loads a Bitmap so
                        // it can be grayed.
                        if (isContextValid(imageView.context)) {
                            Glide.with(imageView).load(imageUrl)
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
                        }
                    } else {
                        Glide.with(context).asBitmap().load(imageUrl)
                            .into(BitmapGrayscaleTarget(imageView))
                    }
                } else {
                    imageView.setImageResource(0)
                }
            }
            // AD ticket
            2 -> {
                val resId = if (enable) {
                    R.drawable.img_xmas2023_ad_ticket_icon_enabled
                } else {
                    R.drawable.img_xmas2023_ad_ticket_icon_disabled
                }
                imageView.setImageResource(resId)
            }
        }
    }

    /**
     * Glide target that redraws the loaded bitmap through a zero-saturation ColorMatrix onto a new
     * ARGB_8888 bitmap and shows that, leaving Glide's bitmap unmodified.
     */
    private class BitmapGrayscaleTarget(
        private val view: AppCompatImageView
    ) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // 创建源位图的可变副本
            val sourceCopy = resource.copy(Bitmap.Config.ARGB_8888, true)

            val grayscaleBitmap = Bitmap.createBitmap(
                sourceCopy.width, sourceCopy.height, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(grayscaleBitmap)
            val paint = Paint()
            val colorMatrix = ColorMatrix()
            // 设置饱和度为0，转换为灰度图像
            colorMatrix.setSaturation(0f)
            val colorFilter = ColorMatrixColorFilter(colorMatrix)
            paint.colorFilter = colorFilter
            // 使用副本进行操作
            canvas.drawBitmap(sourceCopy, 0f, 0f, paint)
            // 设置灰度图像到ImageView
            view.setImageBitmap(grayscaleBitmap)
        }

        /**
         * Nothing is released here, so the view keeps the gray bitmap this target created.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
