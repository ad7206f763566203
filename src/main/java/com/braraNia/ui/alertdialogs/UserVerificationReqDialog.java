/*
 * Dialog fragment asking for user verification, with OK and cancel buttons that both report to one
 * click listener passed in through the arguments. newInstance stores the listener under a fixed
 * key, and playWithArguments reads it back before the buttons are built. There is no neutral
 * button.
 */
package com.braraNia.ui.alertdialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.braraNia.R;

public class UserVerificationReqDialog extends BaseDialogFragment {
    private DialogClickListener clickListener;

    public static UserVerificationReqDialog newInstance(DialogClickListener clickListener) {
        Bundle args = new Bundle();
        args.putParcelable("com.braraNia.dialogclicklistener", clickListener);
        UserVerificationReqDialog dialog = new UserVerificationReqDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void playWithArguments(Bundle args) {
        // When args is non-null, the listener is read from the fragment's arguments under the key
        // newInstance used. Otherwise it stays null and both buttons get no listener.
        if (args != null) {
            Bundle bundle = this.getArguments();
            this.clickListener = bundle.getParcelable("com.braraNia.dialogclicklistener");
        }
    }

    @Override
    protected void onDialogCreated(Dialog dialog, View contentView) {
        super.onDialogCreated(dialog, contentView);
        applyWindowStyle(dialog);
    }

    @Override
    protected void onDialogButtonCLicked(DialogInterface dialogInterface, int position) {
    }

    @Override
    protected ButtonInfo getNeutralButton() {
        return null;
    }

    @Override
    protected ButtonInfo getNegativeButton() {
        // Neither button sets a label here, only an id and the shared listener.
        ButtonInfo buttonInfo = new ButtonInfo();
        buttonInfo.btnId = R.id.cancelButton;
        buttonInfo.onClickListener = clickListener;
        return buttonInfo;
    }

    @Nullable
    @Override
    protected ButtonInfo getPositiveButton() {
        ButtonInfo btnAlert = new ButtonInfo();
        btnAlert.btnId = R.id.okButton;
        btnAlert.onClickListener = clickListener;
        return btnAlert;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.verification_req_dialog;
    }
}
