package com.snail.DoSimCard.jobs.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.ui.activity.calendar.CalendarPickActivity;
import com.snail.DoSimCard.ui.activity.calendar.SaleCalendarPickActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.LocalDate;
import java.time.YearMonth;

/** Picking a day (both pickers; SaleCalendarPickActivity has no caller in the app, the test is its caller). */
@RunWith(AppRunner.class)
public class CalendarPickTest {

    private static Activity picker(Activity caller, Class<? extends Activity> type) {
        caller.startActivityForResult(new Intent(caller, type), 1);
        return AppHost.follow();
    }

    @Test
    public void d30TodayIsPickedALaterDayIsRefused() {
        Activity caller = AppHost.start();
        LocalDate today = LocalDate.now();
        LocalDate tomorrow = today.plusDays(1);
        for (Class<? extends Activity> type : java.util.Arrays.asList(CalendarPickActivity.class, SaleCalendarPickActivity.class)) {
            Activity picker = picker(caller, type);
            // the picker shows the months up to this one: a later day of it, when there is one, is refused
            if (YearMonth.from(tomorrow).equals(YearMonth.now())) {
                Screens.pickDay(picker, tomorrow);
                assertEquals(Screens.string(R.string.time_out), Screens.toast());
                assertFalse(picker.isFinishing());
            }
            Screens.pickDay(picker, today);
            assertTrue(type.getSimpleName() + " refused today", picker.isFinishing());
            assertEquals(today.toString(), shadowOf(picker).getResultIntent().getStringExtra("date"));
        }
    }
}
