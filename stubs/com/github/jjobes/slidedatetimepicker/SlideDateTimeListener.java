// Stand-in for SlideDateTimePicker's SlideDateTimeListener: told the date and time picked, or that
// the picker was cancelled.
package com.github.jjobes.slidedatetimepicker;

import java.util.Date;

public abstract class SlideDateTimeListener {

    public abstract void onDateTimeSet(Date date);

    /**
     * Does nothing unless overridden.
     */
    public void onDateTimeCancel() {
    }
}
