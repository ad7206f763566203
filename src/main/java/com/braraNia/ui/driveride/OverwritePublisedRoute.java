/*
 * Confirmation dialog shown when a drive being published clashes with an existing one. It shows
 * the existing drive's source, destination and departure time, and offers Replace and Cancel
 * buttons. newInstance stores the click listener and the duplicate drive in static fields, and the
 * dialog reads those fields when its view and buttons are built, so newInstance must run before
 * the dialog is shown. Both buttons hand the same listener to the base class, so the caller's
 * listener must tell them apart by the button value it receives.
 */
package com.braraNia.ui.driveride;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.backend.model.PublishDriveResponse;
import com.braraNia.ui.alertdialogs.BaseDialogFragment;
import com.braraNia.ui.alertdialogs.ButtonInfo;
import com.braraNia.utils.DateTimeUtils;
import com.braraNia.utils.SharedprefClass;

public class OverwritePublisedRoute extends BaseDialogFragment {
    /**
     * Shared by every instance and set by newInstance; the button methods read it, so the most
     * recent newInstance call decides which listener later-built dialogs use.
     */
    static DialogClickListener dialogClickListener;
    /**
     * The drive that clashes with the new one; onDialogCreated dereferences it, so it must be set
     * by newInstance before the dialog view is created.
     */
    static PublishDriveResponse duplicateDrive;

    public static OverwritePublisedRoute newInstance(DialogClickListener listener, PublishDriveResponse duplicateDrive) {
        OverwritePublisedRoute overwritePublisedRoute = new OverwritePublisedRoute();
        dialogClickListener = listener;
        Bundle bundle = new Bundle();
        bundle.putParcelable("listener", listener);
        overwritePublisedRoute.setArguments(bundle);
        OverwritePublisedRoute.duplicateDrive = duplicateDrive;
        return overwritePublisedRoute;
    }

    @Override
    protected void onDialogCreated(Dialog dialog, View view) {
        super.onDialogCreated(dialog, view);
        TextView srcTv = (TextView) view.findViewById(R.id.src_text);
        TextView destTv = (TextView) view.findViewById(R.id.dest_text);
        TextView departureTv = (TextView) view.findViewById(R.id.departureTime);
        srcTv.setText(duplicateDrive.getDupDrive().getSrcAdd());
        destTv.setText(duplicateDrive.getDupDrive().getDestAdd());
        // The departure time is rewritten through DateTimeUtils using the user's active time
        // format and the fixed pattern given here.
        departureTv.setText(DateTimeUtils.formatTimeToUserReadable(duplicateDrive.getDupDrive().getDepartureTime(),
                SharedprefClass.getActiveTimeFormat(getContext()), "MMM d, yyyy h:m:s a"));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected void playWithArguments(Bundle arguments) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_overwrite_publised_route;
    }

    @Override
    protected ButtonInfo getNeutralButton() {
        return null;
    }

    @Override
    protected ButtonInfo getNegativeButton() {
        // Cancel button: bound to cancel_replace in the layout and reported to
        // dialogClickListener.
        ButtonInfo buttonInfo = new ButtonInfo();
        buttonInfo.btnId = R.id.cancel_replace;
        buttonInfo.buttonLabel = R.string.cancel;
        buttonInfo.onClickListener = dialogClickListener;
        return buttonInfo;
    }

    @Nullable
    @Override
    protected ButtonInfo getPositiveButton() {
        // Replace button on replace_btn; it reports to the same listener as cancel, so that
        // listener must use the button value to choose between replacing and cancelling.
        ButtonInfo buttonInfo = new ButtonInfo();
        buttonInfo.btnId = R.id.replace_btn;
        buttonInfo.buttonLabel = R.string.replace;
        buttonInfo.onClickListener = dialogClickListener;
        return buttonInfo;
    }

    @Override
    protected void onDialogButtonCLicked(DialogInterface dialog, int which) {

    }

}
