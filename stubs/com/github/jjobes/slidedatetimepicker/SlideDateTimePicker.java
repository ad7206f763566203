// Stand-in for SlideDateTimePicker: shows a dialog with a DatePicker above a TimePicker and hands
// the date and time picked to the listener. No sliding tabs; the indicator colour tints the dialog's
// buttons.
package com.github.jjobes.slidedatetimepicker;

import android.support.v4.app.FragmentManager;

import java.util.Date;

public class SlideDateTimePicker {

    public static final int HOLO_DARK = 1;
    public static final int HOLO_LIGHT = 2;

    private final FragmentManager fragmentManager;
    private final SlideDateTimeListener listener;
    private final Date initialDate;
    private final Date minDate;
    private final Date maxDate;
    private final int theme;
    private final boolean is24HourTime;
    private final int indicatorColor;

    private SlideDateTimePicker(Builder builder) {
        fragmentManager = builder.fragmentManager;
        listener = builder.listener;
        initialDate = builder.initialDate;
        minDate = builder.minDate;
        maxDate = builder.maxDate;
        theme = builder.theme;
        is24HourTime = builder.is24HourTime;
        indicatorColor = builder.indicatorColor;
    }

    public void show() {
        if (listener == null) {
            throw new NullPointerException("Attempting to bind null listener to SlideDateTimePicker");
        }
        SlideDateTimeDialogFragment dialog = SlideDateTimeDialogFragment.newInstance(
                initialDate != null ? initialDate : new Date(), minDate, maxDate, theme, is24HourTime, indicatorColor);
        dialog.setListener(listener);
        dialog.show(fragmentManager, SlideDateTimeDialogFragment.TAG_SLIDE_DATE_TIME_DIALOG_FRAGMENT);
    }

    public static class Builder {

        private final FragmentManager fragmentManager;
        private SlideDateTimeListener listener;
        private Date initialDate;
        private Date minDate;
        private Date maxDate;
        private int theme = HOLO_LIGHT;
        /**
         * Left unset, this passes false to the dialog. The library instead follows the device's
         * 24-hour setting unless setIs24HourTime was called.
         */
        private boolean is24HourTime;
        private int indicatorColor;

        public Builder(FragmentManager fm) {
            fragmentManager = fm;
        }

        public Builder setListener(SlideDateTimeListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setInitialDate(Date initialDate) {
            this.initialDate = initialDate;
            return this;
        }

        /**
         * Dates before this day cannot be picked. Null means no limit.
         */
        public Builder setMinDate(Date minDate) {
            this.minDate = minDate;
            return this;
        }

        /**
         * Dates after this day cannot be picked. Null means no limit.
         */
        public Builder setMaxDate(Date maxDate) {
            this.maxDate = maxDate;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setIs24HourTime(boolean is24HourTime) {
            this.is24HourTime = is24HourTime;
            return this;
        }

        public Builder setIndicatorColor(int indicatorColor) {
            this.indicatorColor = indicatorColor;
            return this;
        }

        public SlideDateTimePicker build() {
            return new SlideDateTimePicker(this);
        }
    }
}
