/*
 * Base for AlertDialog-backed dialog fragments with a custom layout. onCreateDialog first passes
 * the arguments to playWithArguments, then asks the subclass for up to three ButtonInfo
 * descriptions. A btnId other than -1 wires a button inside the inflated layout to the matching
 * handle...Click method; -1 adds a standard builder button routed to onDialogButtonCLicked. Each
 * button click dismisses the dialog after any listener call. onDialogCreated lets subclasses
 * adjust the built dialog, and onDismiss forwards to an optional DismissListener.
 */
package com.braraNia.ui.alertdialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.braraNia.R;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.Utils;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Parcelable so it can travel in argument bundles, but writeToParcel writes nothing, so a
     * subclass's fields are not stored when the bundle is parceled.
     */
    public abstract static class DialogClickListener implements DialogInterface.OnClickListener, Parcelable {


        public void onClick(int btnId, View v) {}

        @Override
        public void onClick(DialogInterface dialog, int which) {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // do nothing
        }

        /**
         * Receives Dialog.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL from the
         * layout-button handlers below.
         */
        public abstract void onClick(int buttonId);
    }
    private DismissListener dismissListener;


    private static final String TAG = BaseDialogFragment.class.getSimpleName();

    /**
     * Used only for builder buttons, where btnId is -1: it notifies the subclass with the
     * builder's which value and then dismisses.
     */
    DialogInterface.OnClickListener defaultClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            onDialogButtonCLicked(dialog, which);
            dismiss();
        }
    };

    @LayoutRes
    protected abstract int getLayoutId();

    @Nullable
    protected abstract ButtonInfo getPositiveButton();

    protected abstract ButtonInfo getNegativeButton();

    protected abstract ButtonInfo getNeutralButton();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder;
        // Arguments are applied before the get...Button calls because subclasses build their
        // ButtonInfo from fields set in playWithArguments, such as the click listener.
        if(getArguments() != null) {
            playWithArguments(getArguments());
        }

        builder = new AlertDialog.Builder(getContext());
        final View rootView = View.inflate(getContext(), getLayoutId(), null);

        builder.setView(rootView);
        ButtonInfo positiveButton = getPositiveButton();
        if (positiveButton != null) {
            // A fresh ButtonInfo has btnId 0, not -1, so subclasses must set btnId either to a
            // real Button id or explicitly to -1.
            if (positiveButton.btnId != -1) {
                ((Button) rootView.findViewById(positiveButton.btnId)).setOnClickListener(v -> handlePositiveClick(positiveButton, v));
            } else {
                builder.setPositiveButton(positiveButton.buttonLabel, defaultClickListener);
            }

        }

        ButtonInfo negativeButton = getNegativeButton();
        if (negativeButton != null) {
            if (negativeButton.btnId != -1) {
                ((Button) rootView.findViewById(negativeButton.btnId)).setOnClickListener(v -> handleNegativeClick(negativeButton, v));
            } else {
                builder.setNegativeButton(negativeButton.buttonLabel, defaultClickListener);
            }

        }
        ButtonInfo neutralButton = getNeutralButton();
        if (neutralButton != null) {
            if (neutralButton.btnId != -1) {
                ((Button) rootView.findViewById(neutralButton.btnId)).setOnClickListener(v -> handleNeutralClick(neutralButton, v));
            } else {
                builder.setNeutralButton(neutralButton.buttonLabel, defaultClickListener);
            }

        }

        // Makes the fragment's dialog non-cancelable, so back presses and outside touches do not
        // dismiss it.
        setCancelable(false);

        Dialog dialog = builder.create();

        // Requests a 300 by 300 dp window, converted to pixels for the context's density;
        // onDialogCreated runs afterwards and can override this size.
        dialog.getWindow().setLayout(
                (int) Utils.dipToPixels(getContext(), 300),
                (int) Utils.dipToPixels(getContext(), 300)
        );

        onDialogCreated(dialog, rootView);
        return dialog;
    }


    private void handlePositiveClick(ButtonInfo button, View view) {
        if (button.onClickListener != null) {
            button.onClickListener.onClick(Dialog.BUTTON_POSITIVE);
        }
        // dismissAllowingStateLoss avoids an IllegalStateException when state has already been
        // saved, unlike the plain dismiss used for the negative button.
        dismissAllowingStateLoss();
    }

    private void handleNegativeClick(ButtonInfo button, View view) {
        if (button.onClickListener != null) {
            button.onClickListener.onClick(Dialog.BUTTON_NEGATIVE);
        }
        dismiss();
    }

    private void handleNeutralClick(ButtonInfo button, View view) {
        if (button.onClickListener != null) {
            button.onClickListener.onClick(Dialog.BUTTON_NEUTRAL);
        }
        dismissAllowingStateLoss();
    }

    protected void onDialogCreated(Dialog dailog, View view) {

    }

    protected abstract void onDialogButtonCLicked(DialogInterface dialog, int which);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Any failure here, such as a missing dialog or window, is swallowed and the default
            // animation stays.
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        } catch (Throwable e) {

        }
    }

    protected abstract void playWithArguments(Bundle bundle);


    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Every subclass is shown under the same tag. An exception while showing, such as one raised
     * after state is saved, is logged instead of thrown.
     */
    public void show(FragmentManager manager){
        try {
            super.show(manager, BaseDialogFragment.class.getSimpleName());
        } catch (Throwable e) {
            Log.e(TAG, "", e);
            LogUtils.LOGI(TAG, "Exception while showing success dialog", false);
        }
    }

    protected static Bundle createArgumentForListener(@NonNull DialogClickListener listener) {
        Bundle bundle = new Bundle();
        // Stores the listener under a fixed key for a subclass to read back in playWithArguments.
        bundle.putParcelable("com.braraNia.dialogclicklistener", listener);
        return bundle;
    }

    void applyWindowStyle(Dialog dailog){
        Window window = dailog.getWindow();
        if(window != null){
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // A ColorDrawable of 0 is fully transparent, so only the layout's own background
            // shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }


    /**
     * A dismiss listener that does nothing and parcels nothing; CREATOR rebuilds it as a new empty
     * instance.
     */
    public static class DismissListener implements DialogInterface.OnDismissListener, Parcelable {

        public DismissListener() {
        }

        @Override
        public void onDismiss(DialogInterface dialog) {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        protected DismissListener(Parcel in) {
        }

        public static final Parcelable.Creator<DismissListener> CREATOR = new Parcelable.Creator<DismissListener>() {
            @Override
            public DismissListener createFromParcel(Parcel source) {
                return new DismissListener(source);
            }


            @Override
            public DismissListener[] newArray(int size) {
                return new DismissListener[size];
            }
        };
    }
}
