/*
 * Fragment dialog telling the user the network connection was lost. newInstance stores an optional
 * dismiss listener and an OK-button flag in the arguments. playWithArguments reads them back, and
 * onDialogCreated applies them to a fixed-size window that cannot be cancelled.
 */
package com.braraNia.ui.alertdialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.braraNia.R;
import com.braraNia.utils.Utils;

public class NetworkLostDialog extends BaseDialogFragment{
    private boolean showOkButton;
    private DismissListener dismissListener2;

    public static NetworkLostDialog newInstance(DismissListener listener, boolean okButtonStatus){
        NetworkLostDialog networkLostDialog=new NetworkLostDialog();
        Bundle arg = new Bundle();
        // A null listener is left out of the bundle, so getParcelable later returns null and no
        // dismiss listener is set.
        if(listener!=null){
            arg.putParcelable("dismissListener", listener);
        }

        arg.putBoolean("showOkbtn", okButtonStatus);
        networkLostDialog.setArguments(arg);
        return networkLostDialog;
    }

    @Override
    protected void playWithArguments(Bundle bundle) {
        dismissListener2 =bundle.getParcelable("dismissListener");
        showOkButton=bundle.getBoolean("showOkbtn");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.network_lost_dialog;
    }

    @Nullable
    @Override
    protected ButtonInfo getPositiveButton() {
        return null;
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
    protected void onDialogCreated(Dialog dialog, View dialogView) {
        // Neither the back press nor an outside touch dismisses it; only the optional OK button or
        // code can.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        applyWindowStyle(dialog);
        if(dismissListener2!=null){
            setDismissListener(dismissListener2);
        }
        // When the flag is false, the OK button keeps the visibility the layout gives it.
        if(showOkButton){
            View view=dialogView.findViewById(R.id.network_dialog_okbtn);
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // Sizes the window to 290 by 310 dp, converted by Utils.dipToPixels and truncated to whole
        // pixels; skipped when the dialog has no window.
        if(dialog.getWindow()!=null){
            dialog.getWindow().setLayout((int) Utils.dipToPixels(getContext(), 290), (int) Utils.dipToPixels(getContext(), 310));
        }
    }
}
