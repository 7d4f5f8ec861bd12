package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.ClickDispatcher;
import com.ixvonix.lib.PrefUtils;

import java.util.Calendar;

/**
 * One day of the Easter check-in calendar. Its state follows the recorded check-in dates and today:
 * 0 a past day without check-in (a tap asks for a make-up check-in), 1 checked in, 2 today without
 * check-in (a tap checks in), 3 a day still to come. Taps go through ClickDispatcher type 9.
 */
public final class EasterCheckInDayView extends AppCompatTextView {
    /** Read by ClickDispatcher before it runs the day click; it only makes sure the class is loaded. */
    public static int $r8$clinit;

    public static final int STATE_MISSED = 0;
    public static final int STATE_CHECKED_IN = 1;
    public static final int STATE_TODAY = 2;
    public static final int STATE_COMING = 3;

    /** The string set of check-in dates the Easter page records. */
    public static final String PREF_CHECK_IN_DATES = "pref2024EasterCheckInDateSet";

    public int month;
    public int day;
    public int state = STATE_COMING;
    @Nullable
    public Listener listener;

    public EasterCheckInDayView(Context context) {
        this(context, null);
    }

    public EasterCheckInDayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(new ClickDispatcher(this, 9));
    }

    public final void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    /** The day as recorded in the check-in set, for example "4/1". */
    public final String getDate() {
        return month + "/" + day;
    }

    /** Works out the state from the recorded dates and today's date, and shows it. */
    public final void refresh() {
        Calendar today = Calendar.getInstance();
        int todayMonth = today.get(Calendar.MONTH) + 1;
        int todayDay = today.get(Calendar.DAY_OF_MONTH);
        if (PrefUtils.getStringSet(getContext(), PREF_CHECK_IN_DATES).contains(getDate())) {
            state = STATE_CHECKED_IN;
        } else if (month == todayMonth && day == todayDay) {
            state = STATE_TODAY;
        } else if (month < todayMonth || (month == todayMonth && day < todayDay)) {
            state = STATE_MISSED;
        } else {
            state = STATE_COMING;
        }
        setText(getDate());
        setSelected(state == STATE_CHECKED_IN);
        setAlpha(state == STATE_COMING ? 0.5f : 1f);
    }

    /** Told when a day is tapped: true for today's check-in, false for a make-up check-in. */
    public interface Listener {
        void onCheckIn(EasterCheckInDayView dayView, boolean isCheckIn);
    }
}
