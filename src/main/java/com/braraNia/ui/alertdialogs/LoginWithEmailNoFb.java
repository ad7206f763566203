/*
 * Dialog fragment that asks the user to go on with logging in by email. newInstance packs the
 * click listener and the email into the arguments bundle. playWithArguments reads them back into
 * fields, which getPositiveButton and onDialogCreated then use. Only the dialog's own controls
 * close it.
 */
package com.braraNia.ui.alertdialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braraNia.R;

public class LoginWithEmailNoFb extends BaseDialogFragment {
    private DialogClickListener listener;
    private String email;

    public static LoginWithEmailNoFb newInstance(DialogClickListener callback, String email) {
        LoginWithEmailNoFb dialogFragment = new LoginWithEmailNoFb();
        Bundle bundle = new Bundle();
        // The listener is stored as a Parcelable, so it must implement Parcelable; these keys must
        // match the ones read in playWithArguments.
        bundle.putParcelable("listener", callback);
        bundle.putString("emailAddress", email);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    protected void playWithArguments(Bundle bundle) {
        listener = bundle.getParcelable("listener");
        email = bundle.getString("emailAddress");
    }

    @Nullable
    @Override
    protected ButtonInfo getPositiveButton() {
        ButtonInfo info = new ButtonInfo();
        info.btnId = R.id.proceed_login;
        // The proceed button sets no label here and forwards its click to the caller's listener.
        info.onClickListener = listener;
        return info;
    }

    @Override
    protected ButtonInfo getNegativeButton() {
        return null;
    }

    @Override
    protected ButtonInfo getNeutralButton() {
        return null;
    }

    @Override
    protected void onDialogButtonCLicked(DialogInterface dialog, int which) {

    }

    @Override
    protected void onDialogCreated(final Dialog dialog, View dialogView) {
        super.onDialogCreated(dialog, dialogView);
        // The email text is set only for a non-empty address; null or empty leaves the layout's
        // own text.
        if (!TextUtils.isEmpty(email)) {
            ((TextView) dialogView.findViewById(R.id.login_email_address)).setText(email);
        }
        // The tap_dismiss view closes the dialog without calling the listener.
        dialogView.findViewById(R.id.tap_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Neither the back press nor a touch outside closes the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_nofb_emaillogin;
    }
}
