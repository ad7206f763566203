/*
 * Screen shown after a runtime permission was refused. The caller passes a
 * NegativePermissionParams parcel under PERM_DENIAL_PARAM_KEY; onCreate reads it, and bindParams
 * picks the icon, title and text for its permission type. The proceed button either asks again
 * through the dispatcher or, once the never-ask-again flag is set, opens the app settings. The
 * dispatcher then calls back into the annotated granted, denied or never-ask-again methods. Every
 * setResult here uses RESULT_OK with a PERM_RESULT_KEY extra of NOT_NOW, DENIED or GRANTED, so
 * callers must read the extra rather than the result code, and back presses never close the
 * screen.
 */
package com.braraNia.ui.intro.permissions;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braraNia.R;
import com.braraNia.backend.broadcastreceivers.BroadcastNotifier;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;
import com.braraNia.utils.ZifyConstants;

import java.util.HashMap;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

import unnamed.PermissionDeniedDispatcher;

/**
 * Shown after a permission request was denied. Lets the user request the permission again,
 * open the app settings or postpone the decision.
 */

@RuntimePermissions
public class PermissionDeniedActivity extends BaseActivity {

    /**
     * The activity result when the user clicked on the NOT NOW button.
     * Flags that the decision is postponed.
     */
    public static final int NOT_NOW = 78;
    /**
     * Values of the PERM_RESULT_KEY extra; since the result code is RESULT_OK in every case, these
     * ints are the only way a caller tells the outcomes apart.
     */
    public static final int DENIED = 79;
    public static final int GRANTED = 80;
    /**
     * Intent extra key the launching code must fill with a NegativePermissionParams; onCreate
     * throws if it is absent.
     */
    public static final String PERM_DENIAL_PARAM_KEY = "com.braraNia.permission_type";
    public static final String PERM_RESULT_KEY = "permission_result";

    @BindView(R.id.negative_perm_icon) ImageView icon;
    @BindView(R.id.negative_perm_typetitle) TextView typeTitleTv;
    @BindView(R.id.negative_perm_description) TextView typeDescriptionTv;
    @BindView(R.id.negative_perm_proceed_btn) Button okbtn;
    /**
     * Optional bindings: these stay null when the layout lacks the views, so any future use must
     * null-check them.
     */
    @Nullable
    @BindView(R.id.perm_warning_tv) TextView mWarningTv;
    @Nullable
    @BindView(R.id.perm_info) TextView mSubTitle;
    @BindView(R.id.negative_perm_not_nowbtn) Button notNowBtn;
    @BindView(R.id.permission_denied_container) ConstraintLayout container;
    /**
     * Set once in onCreate; onLocationNeverAskAgain later flips its isNeverAskAgain flag so that
     * the next proceed click opens settings instead of asking again.
     */
    private NegativePermissionParams negativeParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_denied_new);
        ButterKnife.bind(this);

        negativeParams = getIntent().getParcelableExtra(PERM_DENIAL_PARAM_KEY);
        // Failing here keeps bindParams and the click handlers from dereferencing a null params
        // object later.
        if (negativeParams == null) throw new IllegalArgumentException("Expected NegativePermissionParams but got null");
        bindParams(negativeParams);
    }

    /**
     * Binds the permission denial data held by the parcelable to the views.
     *
     * @param params the parameters to bind and setup the screen
     */
    private void bindParams(NegativePermissionParams params) {
        int icon = -1;
        int title = -1;
        int description = -1;
        // For location, NOT NOW is hidden so the user can only ask again or go to settings. For
        // storage, a nonzero deniedExplanationText replaces the default description, while the
        // default 0 keeps the built-in string.
        switch (params.permissionType) {
            case ZifyConstants.PERMISSION_LOCATION: // location
                icon = R.drawable.access_permission_location;
                title = R.string.perm_negative_typetitle_location;
                description = R.string.perm_negative_description_location;
                notNowBtn.setVisibility(View.GONE);
                break;
            case ZifyConstants.PERMISSION_SMS: // sms
                icon = R.drawable.access_permission_sms;
                title = R.string.perm_negative_typetitle_sms;
                description = R.string.perm_negative_description_sms;
                break;
            case ZifyConstants.PERMISSION_STORAGE: // storage
                icon = R.drawable.access_permission_storage;
                title = R.string.perm_negative_typetitle_storage;
                description = params.deniedExplanationText != 0 ? params.deniedExplanationText :
                        R.string.perm_negative_description_storage;
                break;
        }
        this.icon.setImageResource(icon);
        typeTitleTv.setText(title);
        typeDescriptionTv.setText(description);
        //handle never ask again scenario
        if (params.isNeverAskAgain) {
            // Once the system will no longer show the prompt, the proceed button becomes a
            // settings shortcut, matching the branch taken in onOkBtnClicked.
            okbtn.setText(R.string.action_settings);
        }
    }

    /**
     * On click listener for "PROCEED" button
     */
    @OnClick(R.id.negative_perm_proceed_btn)
    void onOkBtnClicked() {
        // Reads the same flag that sets the button label in bindParams and
        // onLocationNeverAskAgain, so the label and the action stay in step.
        if (negativeParams.isNeverAskAgain) {
            Utils.openAppSettings(this);
        } else {
            requestPermissionsFor(negativeParams.permissionType);
        }
    }

    /**
     * On click listener for "NOT NOW" button
     */
    @OnClick(R.id.negative_perm_not_nowbtn)
    void onNotNowBtnClicked() {
        // Postponing still reports RESULT_OK; the caller sees NOT_NOW only in the extra.
        setResult(RESULT_OK, new Intent().putExtra(PERM_RESULT_KEY, NOT_NOW));
        finish();
    }

    private void requestPermissionsFor(int permissionType) {
        // Only the location and storage types start a request here; any other type leaves the
        // screen unchanged.
        switch (permissionType) {
            case ZifyConstants.PERMISSION_LOCATION: // location
                PermissionDeniedDispatcher.requestLocationPermission(PermissionDeniedActivity.this);
                break;
            case ZifyConstants.PERMISSION_STORAGE: // storage
                PermissionDeniedDispatcher.requestStoragePermission(this);
                break;
        }
    }

    /**
     * Reached through the dispatcher once both location permissions are held. It broadcasts
     * LOCATION_PERMISSION_GRANTED inside the app before returning GRANTED.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onLocationPermissionGranted() {
        BroadcastNotifier.getInstance(getApplicationContext())
                .broadcast(ZifyConstants.LOCATION_PERMISSION_GRANTED);
        setResult(RESULT_OK, new Intent().putExtra(PERM_RESULT_KEY, GRANTED));
        finish();
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onLocationPermissionDenied() {
        // Unlike storage, a location refusal does not finish. A snackbar says the permission is
        // mandatory, and its action asks again, keeping the user on this screen.
        UiUtils.showSnackBarWithDismiss(container,
                getString(R.string.permission_mandatory_in_denied_screen),
                v -> PermissionDeniedDispatcher.requestLocationPermission(PermissionDeniedActivity.this));
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onLocationNeverAskAgain() {
        // Updates the label, the flag and NOT NOW together, so from now on the only way forward is
        // the settings screen.
        okbtn.setText(getString(R.string.action_settings));
        negativeParams.isNeverAskAgain = true;
        notNowBtn.setVisibility(View.GONE);
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStoragePermissionGranted() {
        setResult(RESULT_OK, new Intent().putExtra(PERM_RESULT_KEY, GRANTED));
        finish();
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStoragePermissionDenied() {
        // A storage refusal ends the screen at once with DENIED rather than offering another
        // attempt.
        setResult(RESULT_OK, new Intent().putExtra(PERM_RESULT_KEY, DENIED));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without the dispatcher call below, none of the annotated handlers would run after the
        // system dialog closes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NOTE: delegate the permission handling to generated method
        PermissionDeniedDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onBackPressed() {
        //back press is ignored; the user has to pick one of the options
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 95 is handled; any other code leaves the activity open. The grant
        // state is checked live with the same permission lists the annotations use.
        if (requestCode == 95) {
            //report whether the permissions of this type are held now, whatever the result code
            if (PermissionUtils.hasSelfPermissions(this, permissionsByType.get(negativeParams.permissionType))) {
                setResult(RESULT_OK, new Intent().putExtra(PERM_RESULT_KEY, GRANTED));
            } else {
                setResult(RESULT_OK, new Intent().putExtra(PERM_RESULT_KEY, DENIED));
            }
            finish();
        }
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    protected int getToolbarId() {
        return 0;
    }

    /**
     * Maps each permission type to the manifest permissions that onActivityResult checks. Each
     * list must match the annotations above so both agree on what granted means. Only location and
     * storage have entries.
     */
    private static HashMap<Integer, String[]> permissionsByType = new HashMap<>();

    static {
        permissionsByType.put(ZifyConstants.PERMISSION_LOCATION,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        permissionsByType.put(ZifyConstants.PERMISSION_STORAGE,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * Carries the details of a denial to this activity through the intent; the caller sets the
     * public fields before parceling.
     */
    public static class NegativePermissionParams implements Parcelable {
        public boolean isNeverAskAgain;
        @StringRes
        public int neverAskAgainText;
        /**
         * String resource id where 0 means unset; bindParams reads it only for the storage type.
         */
        @StringRes
        public int deniedExplanationText = 0;
        public int requestCode;
        public int permissionType;
        public boolean isMandatory;

        public NegativePermissionParams() {

        }

        /**
         * Reads fields in exactly the order writeToParcel writes them, with booleans stored as one
         * byte where nonzero means true. Changing one side without the other shifts every later
         * field.
         */
        protected NegativePermissionParams(Parcel in) {
            isNeverAskAgain = in.readByte() != 0;
            neverAskAgainText = in.readInt();
            deniedExplanationText = in.readInt();
            requestCode = in.readInt();
            permissionType = in.readInt();
            isMandatory = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(isNeverAskAgain ? (byte) 1 : (byte) 0);
            dest.writeInt(neverAskAgainText);
            dest.writeInt(deniedExplanationText);
            dest.writeInt(requestCode);
            dest.writeInt(permissionType);
            dest.writeByte(isMandatory ? (byte) 1 : (byte) 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lets getParcelableExtra in onCreate rebuild the params object from the intent.
         */
        public static final Creator<NegativePermissionParams> CREATOR = new Creator<NegativePermissionParams>() {
            @Override
            public NegativePermissionParams createFromParcel(Parcel in) {
                return new NegativePermissionParams(in);
            }

            @Override
            public NegativePermissionParams[] newArray(int size) {
                return new NegativePermissionParams[size];
            }
        };
    }
}
