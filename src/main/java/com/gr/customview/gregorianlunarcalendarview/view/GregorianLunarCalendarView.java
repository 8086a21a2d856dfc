/*
 * Lays out year, month and day NumberPickers side by side, each followed by a label. This view
 * listens to all three, and whenever the year or month changes it resets the day maximum to that
 * month's length. init sets the year, then the month, then the day range, and finally the day, so
 * the day is checked against the right month. getCalendarData wraps the current values in a
 * Calendar.
 */
package com.gr.customview.gregorianlunarcalendarview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 公历日期滚轮：年、月、日三个滚轮，月或年变化时日的范围随之调整。
 * init 设定显示的日期，getCalendarData 取回选中的日期。
 */
public class GregorianLunarCalendarView extends LinearLayout implements NumberPicker.OnValueChangeListener {
	/**
	 * The year picker's range.
	 */
	private static final int YEAR_START = 1900, YEAR_END = 2100;
	private final NumberPicker pickerYear, pickerMonth, pickerDay;

	/** 选中的日期 */
	public static class CalendarData {
		/**
		 * Cleared before set, so the time fields are zero and only the date is set.
		 */
		private final Calendar calendar;

		CalendarData(int year, int month, int day) {
			calendar = Calendar.getInstance();
			calendar.clear();
			// Calendar months start at 0, while the month picker shows 1 to 12.
			calendar.set(year, month - 1, day);
		}

		public Calendar getCalendar() {
			return calendar;
		}
	}

	public GregorianLunarCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		pickerYear = addPicker(context, YEAR_START, YEAR_END, "年");
		pickerMonth = addPicker(context, 1, 12, "月");
		pickerDay = addPicker(context, 1, 31, "日");
	}

	private NumberPicker addPicker(Context context, int min, int max, String label) {
		NumberPicker picker = new NumberPicker(context);
		picker.setMinValue(min);
		picker.setMaxValue(max);
		// Keeps the picker's text field from taking focus, so values change only by scrolling.
		picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		picker.setOnValueChangedListener(this);
		addView(picker);
		TextView tv = new TextView(context);
		tv.setText(label);
		addView(tv);
		return picker;
	}

	public void init(Calendar calendar) {
		pickerYear.setValue(calendar.get(Calendar.YEAR));
		pickerMonth.setValue(calendar.get(Calendar.MONTH) + 1);
		updateDayRange();
		// Set after updateDayRange. If a shorter month was shown before, a day such as 31 would
		// otherwise be held to that month's lower maximum.
		pickerDay.setValue(calendar.get(Calendar.DAY_OF_MONTH));
	}

	public CalendarData getCalendarData() {
		return new CalendarData(pickerYear.getValue(), pickerMonth.getValue(), pickerDay.getValue());
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// A change of day never affects the day range.
		if (picker != pickerDay) {
			updateDayRange();
		}
	}

	/** 日的上限取所选年月的天数 */
	private void updateDayRange() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(pickerYear.getValue(), pickerMonth.getValue() - 1, 1);
		// Example: February 2024 gives 29 and February 2100 gives 28. The picker lowers a current
		// day that is above the new maximum.
		pickerDay.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
	}
}
