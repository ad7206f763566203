// Stand-in for SlideDateTimePicker's dialog: a DatePicker above a TimePicker with OK and Cancel.
// OK hands the picked date and time to the listener; Cancel, back or a touch outside cancel.
package com.github.jjobes.slidedatetimepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class SlideDateTimeDialogFragment extends DialogFragment {

    public static final String TAG_SLIDE_DATE_TIME_DIALOG_FRAGMENT = "tagSlideDateTimeDialogFragment";

    private static final String ARG_INITIAL_DATE = "initialDate";
    private static final String ARG_MIN_DATE = "minDate";
    private static final String ARG_MAX_DATE = "maxDate";
    private static final String ARG_THEME = "theme";
    private static final String ARG_IS_24_HOUR_TIME = "is24HourTime";
    private static final String ARG_INDICATOR_COLOR = "indicatorColor";

    // Not kept across a re-creation of the activity; a picker restored without it reports nothing.
    private SlideDateTimeListener listener;

    private DatePicker datePicker;
    private TimePicker timePicker;

    public SlideDateTimeDialogFragment() {
    }

    static SlideDateTimeDialogFragment newInstance(Date initialDate, Date minDate, Date maxDate, int theme,
                                                   boolean is24HourTime, int indicatorColor) {
        Bundle args = new Bundle();
        args.putLong(ARG_INITIAL_DATE, initialDate.getTime());
        if (minDate != null) {
            args.putLong(ARG_MIN_DATE, minDate.getTime());
        }
        if (maxDate != null) {
            args.putLong(ARG_MAX_DATE, maxDate.getTime());
        }
        args.putInt(ARG_THEME, theme);
        args.putBoolean(ARG_IS_24_HOUR_TIME, is24HourTime);
        args.putInt(ARG_INDICATOR_COLOR, indicatorColor);
        SlideDateTimeDialogFragment fragment = new SlideDateTimeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    void setListener(SlideDateTimeListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        int dialogTheme = args.getInt(ARG_THEME) == SlideDateTimePicker.HOLO_DARK
                ? AlertDialog.THEME_HOLO_DARK : AlertDialog.THEME_HOLO_LIGHT;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), dialogTheme);
        Calendar initial = Calendar.getInstance();
        initial.setTimeInMillis(args.getLong(ARG_INITIAL_DATE));

        LinearLayout content = new LinearLayout(builder.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(builder.getContext());
        datePicker.setId(getResources().getIdentifier("date_picker", "id", getActivity().getPackageName()));
        // The maximum goes first: a minimum after the default maximum would be refused.
        if (args.containsKey(ARG_MAX_DATE)) {
            datePicker.setMaxDate(args.getLong(ARG_MAX_DATE));
        }
        if (args.containsKey(ARG_MIN_DATE)) {
            datePicker.setMinDate(args.getLong(ARG_MIN_DATE));
        }
        datePicker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        content.addView(datePicker);
        timePicker = new TimePicker(builder.getContext());
        timePicker.setId(getResources().getIdentifier("time_picker", "id", getActivity().getPackageName()));
        timePicker.setIs24HourView(args.getBoolean(ARG_IS_24_HOUR_TIME));
        timePicker.setCurrentHour(initial.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(initial.get(Calendar.MINUTE));
        content.addView(timePicker);
        ScrollView scrollView = new ScrollView(builder.getContext());
        scrollView.addView(content);

        final AlertDialog dialog = builder.setView(scrollView)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        onOk();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (listener != null) {
                            listener.onDateTimeCancel();
                        }
                    }
                })
                .create();
        final int indicatorColor = args.getInt(ARG_INDICATOR_COLOR);
        if (indicatorColor != 0) {
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    tint(dialog.getButton(DialogInterface.BUTTON_POSITIVE), indicatorColor);
                    tint(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), indicatorColor);
                }
            });
        }
        return dialog;
    }

    private static void tint(Button button, int color) {
        if (button != null) {
            button.setTextColor(color);
        }
    }

    private void onOk() {
        datePicker.clearFocus();
        timePicker.clearFocus();
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        // With no listener, OK reports nothing here, unlike the library, which throws a
        // NullPointerException.
        if (listener != null) {
            listener.onDateTimeSet(picked.getTime());
        }
    }

    /**
     * Back and a touch outside the dialog come here.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onDateTimeCancel();
        }
    }
}
