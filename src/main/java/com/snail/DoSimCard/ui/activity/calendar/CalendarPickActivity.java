/*
 * Lets the user pick one day on a DayPickerView calendar and returns it to the caller as a
 * zero-padded year-MM-dd string. onCreate binds the view and then calls initUI, which scrolls the
 * picker and installs a DatePickerController. Only single-day selection is handled; range
 * selection does nothing. A picked day later than today is refused with a toast. Otherwise the
 * string goes into the "date" extra of the launching Intent, RESULT_OK is set and the activity
 * finishes.
 */
package com.snail.DoSimCard.ui.activity.calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.widget.calendar.DatePickerController;
import com.snail.DoSimCard.ui.widget.calendar.DayPickerView;
import com.snail.DoSimCard.ui.widget.calendar.SimpleMonthAdapter;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.Calendar;

public class CalendarPickActivity extends BaseActivity {

    @BindView(R.id.calendar_view)
    DayPickerView mDayPickerView;

    /**
     * Key of the result extra. The selection handler writes the same literal "date" rather than
     * this constant.
     */
    public static final String DATE = "date";

    /**
     * Last formatted result and its zero-padded parts. Only the selection handler writes them.
     */
    private String mDate;
    private String mDay;
    private String mMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_pick);
        // Binding must come before initUI, because initUI dereferences mDayPickerView.
        ButterKnife.bind(this);
        initUI();

    }

    @Override
    protected void initUI() {
        super.initUI();
        mDayPickerView.scrollToToday(2);
        mDayPickerView.setController(new DatePickerController() {
            @Override
            public int getMaxYear() {
                return 2015;
            }

            @Override
            public void onDayOfMonthSelected(int year, int month, int day) {
                // The current time serves as today's upper limit for the check below.
                long minTime = getDate(0);
                long maxTime = getDate(60);

                // The selected day takes the time of day of minTime, so today equals minTime and
                // passes. A later day shows a toast and leaves the picker open.
                Calendar mCalendar = Calendar.getInstance();
                mCalendar.setTimeInMillis(minTime);
                mCalendar.set(year, month, day);
                if (mCalendar.getTimeInMillis() > minTime) {
                    ToastUtils.showLong(getString(R.string.time_out));
                    return;
                } else {

                    // month arrives zero-based, as Calendar.set expects, so month + 1 is the
                    // calendar month. Each part below 10 gets a leading zero. For example, month 2
                    // and day 5 give year-03-05, and month 10 and day 12 give year-11-12.
                    if (month + 1 >= 0 && month + 1 <= 9 && day >= 0 && day <= 9) {
                        mMonth = "0" + (month + 1);
                        mDay = "0" + day;
                        mDate = year + "-" + mMonth + "-" + mDay;
                    } else if (month + 1 >= 0 && month + 1 <= 9) {
                        mMonth = "0" + (month + 1);
                        mDate = year + "-" + mMonth + "-" + day;
                    } else if (day >= 0 && day <= 9) {
                        mDay = "0" + day;
                        mDate = year + "-" + (month + 1) + "-" + mDay;
                    } else {
                        mDate = year + "-" + (month + 1) + "-" + day;
                    }
                    Logger.i("=========mDate========" + mDate);
                    // The Intent that started this activity is reused as the result, so any extras
                    // it already carries go back along with the date.
                    Intent intent = getIntent();
                    intent.putExtra("date", mDate);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {

            }
        }, 2);
    }

    /**
     * Returns the current time moved back by minusNum days in the default time zone, in
     * milliseconds. getDate(0) is simply now.
     */
    public Long getDate(int minusNum) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.add(Calendar.DATE, -minusNum);
        long minTime = mCalendar.getTimeInMillis();
        return minTime;
    }
}
