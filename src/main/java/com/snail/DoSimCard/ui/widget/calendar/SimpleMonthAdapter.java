/*
 * Maps adapter positions to months by counting months as year * 12 + zero-based month. Position 0
 * is monthsBefore months before the current month. The last position is December of the
 * controller's max year, or the current month if that is later or there is no controller. Each row
 * is a MonthView drawn on a canvas. A tap on a day calls onDayClick, which updates the shared
 * mSelectedDays, redraws every row and notifies the controller. The rows read the selection back
 * through isDaySelected while drawing.
 */
package com.snail.DoSimCard.ui.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;

import com.snail.DoSimCard.R;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * One row per month for DayPickerView. A tapped day is reported with onDayOfMonthSelected (month
 * zero-based, as in Calendar); taps also build a range: the first tap starts it, a later tap on
 * the same or a later day ends it and reports onDateRangeSelected, a tap on an earlier day starts
 * it again.
 */
public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.ViewHolder> {

    private final Context mContext;
    private final DatePickerController mController;
    private final int mFirstYear;
    private final int mFirstMonth;
    private final int mCount;
    private final SelectedDays<CalendarDay> mSelectedDays = new SelectedDays<>();

    public SimpleMonthAdapter(Context context, DatePickerController controller, int monthsBefore) {
        mContext = context;
        mController = controller;
        Calendar calendar = Calendar.getInstance();
        int current = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
        // A negative monthsBefore counts as 0. Example: a current value of 100 with 3 months
        // before gives first = 97, split below into year 8 and month 1.
        int first = current - Math.max(0, monthsBefore);
        int last = current;
        if (controller != null) {
            // Math.max keeps at least the current month when the max year has already passed.
            last = Math.max(current, controller.getMaxYear() * 12 + Calendar.DECEMBER);
        }
        mFirstYear = first / 12;
        mFirstMonth = first % 12;
        // Both ends are included, so first = 97 and last = 100 give 4 rows.
        mCount = last - first + 1;
    }

    public SelectedDays<CalendarDay> getSelectedDays() {
        return mSelectedDays;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MonthView view = new MonthView(mContext);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // month may go past 11; month / 12 carries into the year. For first month 10 at position
        // 3, month is 13, giving the next year and month 1.
        int month = mFirstMonth + position;
        ((MonthView) holder.itemView).setMonth(mFirstYear + month / 12, month % 12);
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    void onDayClick(CalendarDay day) {
        // A tap starts a new range in three cases: nothing is chosen yet, a range is already
        // complete, or the tap falls before the start. Otherwise the tap ends the range, possibly
        // on the start day itself.
        if (mSelectedDays.getFirst() == null || mSelectedDays.getLast() != null
                || day.compareTo(mSelectedDays.getFirst()) < 0) {
            mSelectedDays.setFirst(day);
            mSelectedDays.setLast(null);
        } else {
            mSelectedDays.setLast(day);
        }
        // Every row is redrawn, because a range can span many months.
        notifyDataSetChanged();
        if (mController != null) {
            // Every tap reports its day, but the range callback fires only once the range is
            // complete. The controller receives the same mSelectedDays object, so later taps
            // change what it holds.
            mController.onDayOfMonthSelected(day.year, day.month, day.day);
            if (mSelectedDays.getLast() != null) {
                mController.onDateRangeSelected(mSelectedDays);
            }
        }
    }

    private boolean isDaySelected(CalendarDay day) {
        CalendarDay first = mSelectedDays.getFirst();
        CalendarDay last = mSelectedDays.getLast();
        if (first == null) {
            return false;
        }
        // With only a start chosen, only that day counts as selected; with both ends, each day
        // between them counts, ends included.
        if (last == null) {
            return first.equals(day);
        }
        return day.compareTo(first) >= 0 && day.compareTo(last) <= 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * One month: its title, the weekday names and a grid of days, weeks starting on Sunday.
     */
    private class MonthView extends View {
        private static final int DAYS_IN_WEEK = 7;
        /**
         * Starts with Sunday, matching the offset computed in setMonth.
         */
        private final String[] mWeekDays = {"日", "一", "二", "三", "四", "五", "六"};

        private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mWeekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mDayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mTitleHeight;
        private final int mWeekHeight;
        private final int mRowHeight;
        private final int mTextColor;
        private final int mHighlightColor;
        private final int mDisabledColor;

        private int mYear;
        private int mMonth;
        private int mOffset;
        private int mDays;

        MonthView(Context context) {
            super(context);
            mTitleHeight = dp(44);
            mWeekHeight = dp(28);
            mRowHeight = dp(44);
            mTextColor = ContextCompat.getColor(context, R.color.text_color);
            mHighlightColor = ContextCompat.getColor(context, R.color.new_red);
            mDisabledColor = ContextCompat.getColor(context, R.color.more_light_black);
            mTitlePaint.setTextSize(sp(16));
            mTitlePaint.setFakeBoldText(true);
            mTitlePaint.setColor(mTextColor);
            mTitlePaint.setTextAlign(Paint.Align.CENTER);
            mWeekPaint.setTextSize(sp(12));
            mWeekPaint.setColor(mDisabledColor);
            mWeekPaint.setTextAlign(Paint.Align.CENTER);
            mDayPaint.setTextSize(sp(15));
            mDayPaint.setTextAlign(Paint.Align.CENTER);
            mSelectedPaint.setColor(mHighlightColor);
        }

        void setMonth(int year, int month) {
            mYear = year;
            mMonth = month;
            Calendar calendar = Calendar.getInstance();
            // clear resets the time fields, so only the date set next affects the weekday lookup.
            calendar.clear();
            calendar.set(year, month, 1);
            // The number of empty cells before day 1: 0 when the month starts on Sunday, 6 when it
            // starts on Saturday.
            mOffset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            mDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            requestLayout();
            invalidate();
        }

        private int rows() {
            // Rounds up to whole weeks. Example: an offset of 5 with 31 days gives (5 + 31 + 6) /
            // 7 = 6 rows.
            return (mOffset + mDays + DAYS_IN_WEEK - 1) / DAYS_IN_WEEK;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The height depends on the row count, which is why setMonth calls requestLayout; 8dp
            // is added below the last row.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                    mTitleHeight + mWeekHeight + rows() * mRowHeight + dp(8));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cell = getWidth() / (float) DAYS_IN_WEEK;
            canvas.drawText(mYear + "年" + (mMonth + 1) + "月", getWidth() / 2f,
                    baseline(mTitlePaint, mTitleHeight / 2f), mTitlePaint);
            float weekCenter = mTitleHeight + mWeekHeight / 2f;
            for (int i = 0; i < DAYS_IN_WEEK; i++) {
                canvas.drawText(mWeekDays[i], cell * (i + 0.5f), baseline(mWeekPaint, weekCenter), mWeekPaint);
            }
            Calendar now = Calendar.getInstance();
            CalendarDay today = new CalendarDay(now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH));
            // Half the smaller of the cell width and the row height, minus 4dp, so the circles do
            // not touch.
            float radius = Math.min(cell, mRowHeight) / 2f - dp(4);
            for (int d = 1; d <= mDays; d++) {
                // Grid slot of day d. With an offset of 3, day 1 sits at column 3, row 0, and day
                // 5 at index 7, which is column 0, row 1.
                int index = mOffset + d - 1;
                float cx = cell * (index % DAYS_IN_WEEK + 0.5f);
                float cy = mTitleHeight + mWeekHeight + mRowHeight * (index / DAYS_IN_WEEK + 0.5f);
                CalendarDay day = new CalendarDay(mYear, mMonth, d);
                int color;
                // Checked in this order: selected days get white text on a circle, then today gets
                // the highlight colour, then later days get the disabled colour. These colours
                // only affect drawing, since dayAt accepts later days too.
                if (isDaySelected(day)) {
                    canvas.drawCircle(cx, cy, radius, mSelectedPaint);
                    color = 0xFFFFFFFF;
                } else if (day.equals(today)) {
                    color = mHighlightColor;
                } else if (day.compareTo(today) > 0) {
                    color = mDisabledColor;
                } else {
                    color = mTextColor;
                }
                mDayPaint.setColor(color);
                canvas.drawText(String.valueOf(d), cx, baseline(mDayPaint, cy), mDayPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only the up event selects a day; returning true keeps the gesture coming to this
            // view.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int day = dayAt(event.getX(), event.getY());
                if (day > 0) {
                    playSoundEffect(SoundEffectConstants.CLICK);
                    onDayClick(new CalendarDay(mYear, mMonth, day));
                }
            }
            return true;
        }

        private int dayAt(float x, float y) {
            float top = mTitleHeight + mWeekHeight;
            if (y < top || getWidth() == 0) {
                return -1;
            }
            int column = (int) (x * DAYS_IN_WEEK / getWidth());
            int row = (int) ((y - top) / mRowHeight);
            // Example: width 700 and x = 250 give column 2. With an offset of 3, row 0 gives day
            // 0, a blank cell, so dayAt returns -1.
            int day = row * DAYS_IN_WEEK + column - mOffset + 1;
            return day >= 1 && day <= mDays ? day : -1;
        }

        private float baseline(Paint paint, float centerY) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Ascent is negative and descent positive, so this baseline centres the text's glyph
            // box on centerY.
            return centerY - (fm.ascent + fm.descent) / 2f;
        }

        private int dp(int dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        }

        private float sp(int sp) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        }
    }

    /**
     * A day; month is zero-based, as in Calendar.
     */
    public static class CalendarDay implements Serializable, Comparable<CalendarDay> {
        private static final long serialVersionUID = 1L;

        public final int year;
        public final int month;
        public final int day;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public Date getDate() {
            // The day at midnight in the default time zone, since clear zeroes the time fields.
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, day);
            return calendar.getTime();
        }

        @Override
        public int compareTo(CalendarDay other) {
            if (year != other.year) {
                return year < other.year ? -1 : 1;
            }
            if (month != other.month) {
                return month < other.month ? -1 : 1;
            }
            return day < other.day ? -1 : (day == other.day ? 0 : 1);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof CalendarDay && compareTo((CalendarDay) o) == 0;
        }

        @Override
        public int hashCode() {
            // Equal days have equal fields, so they give equal hashes.
            return (year * 12 + month) * 31 + day;
        }

        @Override
        public String toString() {
            // The month is printed one-based, so month 0 appears as 1.
            return year + "-" + (month + 1) + "-" + day;
        }
    }

    /**
     * The first and last day of a range; last is null while only the first is chosen.
     */
    public static class SelectedDays<K> implements Serializable {
        private static final long serialVersionUID = 1L;

        private K first;
        private K last;

        public K getFirst() {
            return first;
        }

        public void setFirst(K first) {
            this.first = first;
        }

        public K getLast() {
            return last;
        }

        public void setLast(K last) {
            this.last = last;
        }
    }
}
