/*
 * Dialog fragment showing the update-mobile-number layout with a single in-layout button,
 * llayout_Next. Clicks on that button go to the DialogClickListener from the arguments before the
 * dialog closes. newInstance stores the listener and the number in the arguments, and
 * playWithArguments reads them back. onDialogCreated publishes the root view in the static mView
 * and wires the close icon.
 */
package com.braraNia.ui.alertdialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.braraNia.R;

public class ChangeMobileNumberDialog extends BaseDialogFragment {

    private DialogClickListener listener;
    private String  mobileNumber;
    /**
     * Static field that holds the root view of the most recently created instance while that view
     * exists. It is shared by all instances.
     */
    public static View mView;

    /**
     * These keys must match the ones read in playWithArguments.
     */
    public static ChangeMobileNumberDialog newInstance(DialogClickListener listener, String mobileNumber) {
        ChangeMobileNumberDialog frag = new ChangeMobileNumberDialog();
        Bundle args = new Bundle();
        args.putParcelable("listener", listener);
        args.putString("mobileNumber", mobileNumber);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void playWithArguments(Bundle args) {
        listener = args.getParcelable("listener");
        mobileNumber = args.getString("mobileNumber");
    }

    @Nullable
    @Override
    public ButtonInfo getPositiveButton() {
        ButtonInfo buttonInfo = new ButtonInfo();
        // No label is set; BaseDialogFragment uses labels only for builder buttons with btnId -1.
        buttonInfo.btnId = R.id.llayout_Next;
        buttonInfo.onClickListener = listener;
        return buttonInfo;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the view is destroyed so the static field does not keep a destroyed view.
        mView = null;
        super.onDestroyView();
    }

    @Override
    public ButtonInfo getNegativeButton() {
        return null;
    }

    @Override
    public ButtonInfo getNeutralButton() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update_mobile_number;
    }

    @Override
    public void onDialogButtonCLicked(DialogInterface dialog, int which) {

    }

    @Override
    public void onDialogCreated(final Dialog dialog, View v) {
        super.onDialogCreated(dialog, v);
        mView = v;
        mView.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangeMobileNumberDialog.this.dismiss();
            }
        });
        // Outside touches and back cannot close it; only the close icon or llayout_Next does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }
}
