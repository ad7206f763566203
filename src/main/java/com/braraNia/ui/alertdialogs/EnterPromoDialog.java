/*
 * Dialog fragment for entering a promo code. It applies BaseDialogFragment's title-less,
 * full-screen, transparent window style, stretches the window to full width and exposes the
 * EditText through getPromoEt. The done button reports BUTTON_POSITIVE to the listener passed to
 * newInstance, and the cancel view only dismisses.
 */
package com.braraNia.ui.alertdialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.braraNia.R;

public class EnterPromoDialog extends BaseDialogFragment implements View.OnClickListener {
    private EditText promoEditText;
    private String enteredPromo;
    private DialogClickListener listener;

    public static EnterPromoDialog newInstance(DialogClickListener listener) {
        EnterPromoDialog updateCarDialog = new EnterPromoDialog();
        Bundle args = new Bundle();
        args.putParcelable("listener", listener);
        updateCarDialog.setArguments(args);
        return updateCarDialog;
    }

    @Override
    public void onDialogCreated(Dialog dailog, View view) {
        super.onDialogCreated(dailog, view);
        applyWindowStyle(dailog);
        Window window = dailog.getWindow();
        // Overrides the 300 by 300 dp size set in onCreateDialog, since onDialogCreated runs after
        // it: the window gets full width and a height that wraps the content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        promoEditText = (EditText) view.findViewById(R.id.enter_promo_et);
        view.findViewById(R.id.cancel_promo_dialog).setOnClickListener(this);
    }

    @Override
    public void playWithArguments(Bundle args) {
        listener = args.getParcelable("listener");
    }

    @Nullable
    @Override
    public ButtonInfo getPositiveButton() {
        ButtonInfo buttonInfo = new ButtonInfo();
        buttonInfo.btnId = R.id.done_btn_promo;
        buttonInfo.buttonLabel = R.string.dialog_done;
        // The listener runs before the dialog is dismissed, so it can still read the promo text
        // through getPromoEt.
        buttonInfo.onClickListener = listener;
        return buttonInfo;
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
        return R.layout.layout_promo_bottomsheet;
    }

    @Override
    public void onDialogButtonCLicked(DialogInterface dialog, int which) {

    }

    public String getEnterdPromo() {
        return enteredPromo;
    }

    public EditText getPromoEt() {
        return promoEditText;
    }

    /**
     * Only the cancel view is registered with this listener, so its click closes the dialog
     * without notifying the DialogClickListener.
     */
    @Override
    public void onClick(View view) {
        dismissAllowingStateLoss();
    }
}
