package com.caldazo.walkr.sheet

import com.caldazo.walkr.view.TimeSelectorView
import com.caldazo.walkr.view.calendar.CalendarDayView

suspend fun initView41(calendarView: CalendarDayView, timeSelector: TimeSelectorView) {
    // Moves the calendar to the time chosen in the selector.
    calendarView.selectDate(timeSelector.getSelectTime())
}
