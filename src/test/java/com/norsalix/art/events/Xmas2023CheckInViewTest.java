/*
 * Builds the Christmas check-in calendar view directly in a bare AppCompatActivity after storing
 * one checked day in shared preferences. It then checks that the day-20 cell shows its checked
 * mark and that tapping it reaches onDayCompleted with that day. The anonymous listener implements
 * all three DayCheckInListener callbacks but records only completions, as month.day strings.
 */
package com.norsalix.art.events;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.art.model.Xmas2023CheckInDay;
import com.norsalix.art.view.Xmas2023CheckInView;
import com.paint.by.numbers.coloring.book.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Christmas check-in calendar binds its twelve days; a checked day shows so and routes its tap. */
@RunWith(RobolectricTestRunner.class)
public class Xmas2023CheckInViewTest {
    @Test
    public void aCheckedDayShowsCheckedAndReportsCompleted() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The preference must be written before the view is constructed, because the stored
        // month.day set is what marks day 20 as checked.
        activity.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                .putStringSet(Xmas2023CheckInDay.PREF_CHECKED_DAYS, Collections.singleton("12.20")).commit();
        Xmas2023CheckInView calendar = new Xmas2023CheckInView(activity, null);
        List<String> completed = new ArrayList<>();
        calendar.setListener(new com.norsalix.art.view.Xmas2023CheckInDayView.DayCheckInListener() {
            @Override public void onDaySelected(Xmas2023CheckInDay day) {}
            @Override public void onDayRevisited(Xmas2023CheckInDay day) {}
            @Override public void onDayCompleted(Xmas2023CheckInDay day) { completed.add(day.getMonth() + "." + day.getDay()); }
        });

        // getDayView takes the day of the month, so 20 is the cell for the stored 12.20.
        View day20 = calendar.getDayView(20);
        assertEquals(View.VISIBLE, day20.findViewById(R.id.iv_checked).getVisibility());
        day20.performClick();
        assertEquals(Collections.singletonList("12.20"), completed);
        // Each cell shows its own date from its check_in_index (today's cell shows none).
        String date = ((android.widget.TextView) calendar.getDayView(14).findViewById(R.id.tv_date)).getText().toString();
        // Accepts either empty text or 12.14, because whether cell 14 counts as today depends on
        // the clock the test runs with.
        assertEquals(true, date.isEmpty() || date.equals("12.14"));
    }
}
