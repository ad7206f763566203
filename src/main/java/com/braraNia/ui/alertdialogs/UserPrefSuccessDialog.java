/*
 * Dialog fragment that cannot be cancelled and has a single OK button. The button's click listener
 * is passed in through the arguments bundle. newInstance stores the listener as a Parcelable,
 * playWithArguments reads it back, and getPositiveButton gives it to the OK button, so the
 * arguments must be read before the buttons are built. After creation the window is styled,
 * stretched to full width, and given a height that wraps its content.
 */
package com.braraNia.ui.alertdialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.braraNia.R;

public class UserPrefSuccessDialog extends BaseDialogFragment {
    private DialogClickListener clickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do not dismiss this dialog.
        setCancelable(false);
    }

    public static UserPrefSuccessDialog newInstance(DialogClickListener clickListener) {
        Bundle bundle = new Bundle();
        // Storing the listener in the arguments requires it to be Parcelable. The key must match
        // the one read in playWithArguments.
        bundle.putParcelable("listener", clickListener);
        UserPrefSuccessDialog dialog = new UserPrefSuccessDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void onDialogButtonCLicked(DialogInterface dialogInterface, int position) {

    }

    @Override
    protected ButtonInfo getNeutralButton() {
        return null;
    }

    @Override
    protected void playWithArguments(Bundle args) {
        clickListener = args.getParcelable("listener");
    }

    @Override
    protected void onDialogCreated(Dialog dialog, View contentView) {
        super.onDialogCreated(dialog, contentView);
        applyWindowStyle(dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps the window's other settings, so only width
        // and height change.
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Nullable
    @Override
    protected ButtonInfo getPositiveButton() {
        ButtonInfo btinfo = new ButtonInfo();
        btinfo.btnId = R.id.okButton;
        btinfo.buttonLabel = R.string.dialog_ok;
        // This is null when newInstance was given no listener.
        btinfo.onClickListener = this.clickListener;
        return btinfo;
    }

    @Override
    protected ButtonInfo getNegativeButton() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_pref_successdialog;
    }
}
