/*
 * Sets up a calendar sheet. initView looks up the time selector, its text view and the calendar
 * view, sets week begin to 0 and turns the hour display off. It then wires a
 * CalendarSelectListener back to this sheet and a TimeSelectListener to the selector and text
 * view. Two top-level suspend functions change the calendar's selected date: one clears it with
 * null, the other copies the selector's current time.
 */
package com.caldazo.walkr.sheet

import C.TimeSelectListener
import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.x_2
import com.caldazo.walkr.R
import com.caldazo.walkr.base.ThemeActivity
import com.caldazo.walkr.view.TimeSelectorView
import com.caldazo.walkr.view.calendar.CalendarDayView
import t0.CalendarSelectListener

@SuppressLint("ViewConstructor")
class SheetCalendar protected constructor() : SheetBase(null) {

    override val layoutId = R.layout.sheet_calendar

    override fun initView() {
        val timeSelector = findViewById<TimeSelectorView>(R.id.timeselector_time)
        val hmText = findViewById<View>(R.id.time_selector_text)
        val calendarView = findViewById<CalendarDayView>(R.id.calendar_calendar)
        // Listener setup follows these settings, so the calendar is configured before any
        // selection callback can fire.
        calendarView.setWeekBegin(0)
        calendarView.setShowHour(false)
        calendarView.setListener(CalendarSelectListener(this, 18))
        calendarView.setHmListener(TimeSelectListener(timeSelector, 14, hmText))
        // No lifecycle owner is available here, so setup ends with an exception
        x_2.f(null)
        throw NullPointerException()
    }

    fun getThemeActivity(): ThemeActivity? {
        return null
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

suspend fun selectNoDate(calendarView: CalendarDayView, calendar: SheetCalendar) {
    // Passing null clears the calendar's selected date.
    calendarView.selectDate(null)
}

suspend fun selectSelectorTime(calendarView: CalendarDayView, timeSelector: TimeSelectorView) {
    // Reads the selector's current time at call time and hands it straight to the calendar.
    calendarView.selectDate(timeSelector.getSelectTime())
}
