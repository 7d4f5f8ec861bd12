/*
 * Hosts twelve day cells, for the 14th through the 25th, inflated from one layout, and shows one
 * of two panels according to Xmas2023EventSkin.checkInOpened at construction. Each cell's
 * DayCheckInListener is replaced by a relay that forwards selected, revisited and completed events
 * to this view's own listener. An owner therefore registers once here instead of on every cell.
 * getDayView maps a day number to its cell for code that needs a specific one.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.ixvonix.lib.Xmas2023EventSkin
import com.paint.by.numbers.coloring.book.R
import com.norsalix.art.model.Xmas2023CheckInDay

class Xmas2023CheckInView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var day1214View: Xmas2023CheckInDayView
    private lateinit var day1215View: Xmas2023CheckInDayView
    private lateinit var day1216View: Xmas2023CheckInDayView
    private lateinit var day1217View: Xmas2023CheckInDayView
    private lateinit var day1218View: Xmas2023CheckInDayView
    private lateinit var day1219View: Xmas2023CheckInDayView
    private lateinit var day1220View: Xmas2023CheckInDayView
    private lateinit var day1221View: Xmas2023CheckInDayView
    private lateinit var day1222View: Xmas2023CheckInDayView
    private lateinit var day1223View: Xmas2023CheckInDayView
    private lateinit var day1224View: Xmas2023CheckInDayView
    private lateinit var day1225View: Xmas2023CheckInDayView

    var listener: Xmas2023CheckInDayView.DayCheckInListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_xmas2023_check_in, this, true)

        // The opened state is read once at inflation; nothing here toggles these panels when
        // checkInOpened later changes.
        findViewById<View>(R.id.cl_close).isVisible = !Xmas2023EventSkin.checkInOpened.value
        findViewById<View>(R.id.cl_open).isVisible = Xmas2023EventSkin.checkInOpened.value

        day1214View = findViewById(R.id.xmas2023_check_in_day_view_12_14)
        day1215View = findViewById(R.id.xmas2023_check_in_day_view_12_15)
        day1216View = findViewById(R.id.xmas2023_check_in_day_view_12_16)
        day1217View = findViewById(R.id.xmas2023_check_in_day_view_12_17)
        day1218View = findViewById(R.id.xmas2023_check_in_day_view_12_18)
        day1219View = findViewById(R.id.xmas2023_check_in_day_view_12_19)
        day1220View = findViewById(R.id.xmas2023_check_in_day_view_12_20)
        day1221View = findViewById(R.id.xmas2023_check_in_day_view_12_21)
        day1222View = findViewById(R.id.xmas2023_check_in_day_view_12_22)
        day1223View = findViewById(R.id.xmas2023_check_in_day_view_12_23)
        day1224View = findViewById(R.id.xmas2023_check_in_day_view_12_24)
        day1225View = findViewById(R.id.xmas2023_check_in_day_view_12_25)

        // Each relay reads listener when an event fires, so this view's listener may be set after
        // construction. The safe call skips a day without a cell, though every value in 14..25
        // maps to one.
        for (day in 14..25) {
            getDayView(day)?.listener = object : Xmas2023CheckInDayView.DayCheckInListener {
                override fun onDaySelected(day: Xmas2023CheckInDay) {
                    listener?.onDaySelected(day)
                }

                override fun onDayRevisited(day: Xmas2023CheckInDay) {
                    listener?.onDayRevisited(day)
                }

                override fun onDayCompleted(day: Xmas2023CheckInDay) {
                    listener?.onDayCompleted(day)
                }
            }
        }
    }

    /**
     * Only days 14 to 25 resolve, and any other number returns null. Every lateinit field is
     * assigned in init, so after construction this never reaches an uninitialized one.
     */
    fun getDayView(day: Int): Xmas2023CheckInDayView? {
        return when (day) {
            14 -> day1214View
            15 -> day1215View
            16 -> day1216View
            17 -> day1217View
            18 -> day1218View
            19 -> day1219View
            20 -> day1220View
            21 -> day1221View
            22 -> day1222View
            23 -> day1223View
            24 -> day1224View
            25 -> day1225View
            else -> null
        }
    }
}
