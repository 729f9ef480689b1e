package com.snail.DoSimCard.ui.widget.calendar;

/**
 * <p>
 * 日期选择控制
 *
 */
public interface DatePickerController {

    /**
     * 获取日期
     *
     * @param year
     * @param month
     * @param day
     */
    public void onDayOfMonthSelected(int year, int month, int day);

    /**
     * Receives the chosen range as SelectedDays of CalendarDay values.
     */
    public void onDateRangeSelected(
            final SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);

    public int getMaxYear();
}
