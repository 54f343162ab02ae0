package com.caldazo.walkr.sheet

import com.caldazo.walkr.view.calendar.CalendarDayView

suspend fun initView3(calendarView: CalendarDayView, calendar: SheetCalendar) {
    // Selects with a null date rather than a selector time.
    calendarView.selectDate(null)
}
