package com.braraNia.ui.widgets;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Window;

/**
 * Blocking progress dialog: a spinner on a transparent window that back and outside touches
 * cannot close. The screen that showed it closes it with dismissAllowingStateLoss().
 */
public class ProgressDialogFragment extends DialogFragment {

    public ProgressDialogFragment() {
        // Required empty public constructor
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        CircularProgressView progressView = new CircularProgressView(getActivity());
        progressView.setMinimumWidth(size);
        progressView.setMinimumHeight(size);
        dialog.setContentView(progressView);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(size, size);
        }
        return dialog;
    }
}
