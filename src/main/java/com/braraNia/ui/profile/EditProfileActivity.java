/*
 * Lets the user edit their cached profile and submit it. onCreate copies the cached User into an
 * EditProfile bean that is bound to the layout, then fills the spinners and the header and shows
 * any stored photo. Saving reads the widgets back into that same bean through validateAndFillForm
 * and passes it to the presenter, which answers through onProfileUpdated or onProfileUpdateFailed.
 * A new photo goes through a source chooser, a storage permission check, the camera or gallery and
 * then a cropper. Each step is chained through onActivityResult request codes, and the cropped
 * path is kept in profileImgPath until the upload succeeds.
 */
package com.braraNia.ui.profile;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.isseiaoki.simplecropview.CropImageView;
import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.bean.EditProfile;
import com.braraNia.databinding.ActivityEditProfileBinding;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerProfileComponent;
import com.braraNia.mvp.dimodules.ProfileModule;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.intro.permissions.PermissionDeniedActivity;
import com.braraNia.utils.DateTimeUtils;
import com.braraNia.utils.ImageCropActivity;
import com.braraNia.utils.ImageSizeReducer;
import com.braraNia.utils.ProfilePhotoHelper;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;
import com.braraNia.utils.ZifyConstants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

import unnamed.EditProfileActivityPermissionsDispatcher;

/**
 * The annotation lets the permissions dispatcher wrap openPhotoSource in a check for both storage
 * permissions. Refusals are routed to the two handlers marked further down.
 */
@RuntimePermissions
public class EditProfileActivity extends BaseActivity implements EditProfileView {
    @BindView(R.id.spinner_gender)
    Spinner mSpinnerGender;
    @BindView(R.id.spinner_bloodGroup)
    Spinner mBloodGroupSpinner;
    @BindView(R.id.edit_profile_profileimage)
    ImageView mProfilePhotoHeaderImV;
    @BindView(R.id.final_profile_header)
    RelativeLayout mFinalProfileHeader;
    @BindView(R.id.default_profile_header)
    RelativeLayout mDefaultProfileHeader;
    @BindView(R.id.editProfileCompanyName)
    EditText editProfileCompanyName = null;
    @BindView(R.id.editProfileCompanyEmail)
    EditText editProfileCompanyEmail = null;
    @BindView(R.id.editProfileEmergencyContact)
    EditText editProfileEmergencyContact = null;
    @BindView(R.id.appbar)
    AppBarLayout mAppBar;
    @BindView(R.id.profile_dob_tv)
    TextView mDobTv;
    /**
     * Built in setupComponent and used for uploadProfile.
     */
    private IEditProfilePresenter presenter;
    /**
     * The bean bound to the layout is created in onCreate and updated in place by
     * validateAndFillForm, so this same instance is the one uploaded.
     */
    private EditProfile profile = null;
    private String unusedText = "";
    /**
     * Holds the absolute path of the last cropped photo and stays empty until a crop result
     * arrives. While it is empty, onProfileUpdated does not confirm a photo.
     */
    private String profileImgPath = "";
    /**
     * Holds the source picked in the chooser so openPhotoSource can still read it after the
     * permission round trip; 0 opens the camera and any other value opens the gallery.
     */
    private int photoSourceType;
    /**
     * Blood group options. The last entry doubles as the not-set choice, which saves as an empty
     * string.
     */
    ArrayList<String> bloodGroups;
    private User user;
    /**
     * The date of birth sent on save: the raw cached value, or the picker's 'MMM dd, yyyy' text
     * once the user picks a date.
     */
    private String dateOfBirth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // user must be assigned before buildEditProfile runs, because that method reads this.user
        // for the raw date of birth.
        user = ZifyApplication.getInstance().getUserFromCache();
        profile = buildEditProfile(user);
        // The content view has to be set before ButterKnife.bind and the setup calls below,
        // because all of them look up views in it.
        ActivityEditProfileBinding binding = DataBindingUtil
                .setContentView(this, R.layout.activity_edit_profile);
        binding.setEditprofile(profile);
        ButterKnife.bind(this);
        setupToolbar();
        setupHeader();
        populateSpinners(profile);
        loadProfilePhoto();
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the presenter through Dagger, with ProfileModule receiving this activity as the
        // EditProfileView that callbacks go to.
        presenter = DaggerProfileComponent.builder()
                .appComponent(appComponent)
                .profileModule(new ProfileModule(this))
                .build()
                .getEditProfilePresenter();
    }


    /**
     * Shows the stored profile photo only if its file exists, swapping the default header for the
     * photo header; otherwise the default header stays visible.
     */
    private void loadProfilePhoto() {
        ProfilePhotoHelper helper = ProfilePhotoHelper.getInstance();
        File image = helper.getPhoto(this, ProfilePhotoHelper.PhotoTypes.PHOTO_TYPE_PROFILE);
        if (image.exists()) {
            mDefaultProfileHeader.setVisibility(View.GONE);
            mFinalProfileHeader.setVisibility(View.VISIBLE);
            // Keying the signature on lastModified makes Glide treat a rewritten file as a new
            // image instead of serving the cached one.
            RequestBuilder<Drawable> builder = Glide.with(this)
                    .load(image)
                    .signature(new ObjectKey("" + image.lastModified()));
            builder.transition(GenericTransitionOptions.with(R.anim.fade_in))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(mProfilePhotoHeaderImV);
        }
    }

    /**
     * Copies the cached User into a fresh EditProfile. The displayed date is reformatted, while
     * the dateOfBirth field keeps the raw value for saving.
     */
    private EditProfile buildEditProfile(User user) {
        EditProfile profile = new EditProfile();
        profile.setBloodGroup(user.getBloodGroup());
        profile.setEmergencyContact(user.getEmergencyContact());
        profile.setCompanyName(user.getCompanyName());
        profile.setCompanyEmail(user.getCompanyEmail());
        profile.setFirstName(user.getFirstName());
        profile.setLastName(user.getLastName());
        profile.setIsdCode(user.getIsdCode());
        profile.setCity(user.getCity());
        profile.setPincode(user.getPincode());
        profile.setProfileImgUrl(user.getProfileImgUrl());
        profile.setGender(user.getGender());
        try {
            // An empty date shows the tap-to-set prompt. Otherwise a value such as 'Mar 5, 1990
            // 10:0:0 AM' becomes '05 Mar 90', and if parsing throws, the raw string is shown
            // unchanged.
            profile.setDateOfBirth(TextUtils.isEmpty(user.getDateOfBirth()) ?
                    getString(R.string.tap_to_set) : DateTimeUtils.convertDateTimeString(
                    "MMM d, yyyy h:m:s a", "dd MMM yy", user.getDateOfBirth()));
        } catch (Exception e) {
            profile.setDateOfBirth(user.getDateOfBirth());
        }

        // Reads this.user rather than the parameter; onCreate passes the same object, so both give
        // the same value.
        if (this.user.getDateOfBirth() != null) {
            dateOfBirth = this.user.getDateOfBirth();
        } else {
            dateOfBirth = "";
        }
        // Home address
        if (user.getTravelPreferences() != null) {
            // Addresses are filled only when travel preferences exist; otherwise they stay unset
            // on the bean.
            profile.setHomeAddress(user.getTravelPreferences().getSourceAddress());
            profile.setOfficeAddress(user.getTravelPreferences().getDestinationAddress());
        }
        return profile;
    }

    private void populateSpinners(EditProfile profile) {
        // Blood group
        bloodGroups = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.blood_group_list)));
        ArrayAdapter<String> arrayAdapter;
        arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, bloodGroups);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBloodGroupSpinner.setAdapter(arrayAdapter);
        // A blood group missing from the list, including null or empty, selects the last entry.
        // For example, with eight entries an unknown value selects position 7.
        if (bloodGroups.indexOf(profile.getBloodGroup()) == -1) {
            mBloodGroupSpinner.setSelection(bloodGroups.size() - 1);
        } else {
            mBloodGroupSpinner.setSelection(bloodGroups.indexOf(profile.getBloodGroup()));
        }

        // Gender
        List<String> data = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.gender)));
        ArrayAdapter<String> arrayAdapter_gender;
        arrayAdapter_gender = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, data);
        arrayAdapter_gender.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerGender.setAdapter(arrayAdapter_gender);
        // Gender is matched case-insensitively against ZifyConstants.GENDERS_TO_COMPARE, so that
        // list's order has to match the order of the gender array shown in the spinner.
        if (profile.getGender() != null) {
            mSpinnerGender.setSelection(ZifyConstants.GENDERS_TO_COMPARE.indexOf(
                    profile.getGender().toLowerCase()));
        }
    }

    private void setupHeader() {
        CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.collapse_toolbar);
        // The title joins first and last name with a space, taken from the bean rather than from
        // the widgets.
        collapsingToolbar.setTitle(profile.getFirstName() + " " + profile.getLastName());
        // The app bar height is set to the app's photo height, the same height the cropper is
        // given in onActivityResult.
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ZifyApplication.getInstance().getPhotoHeight());

        mAppBar.setLayoutParams(params);
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.edit_profile_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar just installed by setSupportActionBar.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_action_navigation_backarrow_white));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    @OnClick(R.id.profile_dob_tv)
    void setDateOfBirth() {
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        int year = cal.get(Calendar.YEAR);
        DatePickerDialog.OnDateSetListener dateListener =
                (view, year1, monthOfYear, dayOfMonth) -> onDatePicked(view, year1, monthOfYear, dayOfMonth);
        // The dialog opens 25 years before the current year, on month index 1 (February, since
        // months are zero-based) and day 1.
        new DatePickerDialog(this, dateListener, year - 25, 1, 1).show();
    }

    /**
     * Formats the picked date in the New York time zone with US month names; for example year
     * 1990, month 2, day 5 gives 'Mar 05, 1990'. The text is stored in dateOfBirth for saving and
     * shown on the label.
     */
    private void onDatePicked(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"), Locale.ENGLISH);
        calendar.set(year, month, dayOfMonth);
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("America/New_York"));
        dateOfBirth = formatter.format(calendar.getTime());
        mDobTv.setText(dateOfBirth);
    }

    @OnClick(R.id.btn_saveProfile)
    void onSaveButtonClicked() {
        // Uploads only when validation passes, so an invalid company email never reaches the
        // presenter.
        if (validateAndFillForm()) {
            presenter.uploadProfile(profile);
        }
    }

    @OnClick(R.id.edit_prof_image_fab)
    void onFabClicked() {
        // Asks the user for a photo source; the callback stores the choice and starts the
        // permission-checked open.
        ProfilePhotoHelper.getInstance()
                .choosePhotoSource(this, ProfilePhotoHelper.PhotoTypes.PHOTO_TYPE_PROFILE,
                        (sourceType) -> setPhotoSourceAndRequest(sourceType));
    }

    private void setPhotoSourceAndRequest(int sourceType) {
        photoSourceType = sourceType;
        // Goes through the dispatcher so openPhotoSource runs only once both storage permissions
        // are held. Refusals land in onStoragePermissionDenied or
        // onStoragePermissionNeverAskAgain.
        EditProfileActivityPermissionsDispatcher.openPhotoSourceWithCheck(this);
    }

    /**
     * Copies widget values into profile and returns false only for a non-empty company email that
     * fails the email pattern. Emergency contact and company name are written before that check,
     * so they stay on the bean even when it returns false.
     */
    private boolean validateAndFillForm() {
        profile.setEmergencyContact(editProfileEmergencyContact.getText().toString());
        profile.setCompanyName(editProfileCompanyName.getText().toString());
        String email = editProfileCompanyEmail.getText().toString();
        if (!TextUtils.isEmpty(email)
                && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            View content = getWindow().getDecorView().findViewById(android.R.id.content);
            UiUtils.showToastShort(this, getString(R.string.valid_email));
            return false;
        }
        profile.setCompanyEmail(email);

        // The last spinner position means no blood group and saves as an empty string; any other
        // position saves that entry's text.
        if (!(bloodGroups != null && mBloodGroupSpinner.getSelectedItemPosition() == bloodGroups.size() - 1)) {
            profile.setBloodGroup(mBloodGroupSpinner.getItemAtPosition
                    (mBloodGroupSpinner.getSelectedItemPosition()).toString());
        } else {
            profile.setBloodGroup("");
        }
        // Gender is derived from the spinner position through Utils.getGenderForInt.
        profile.setGender(Utils.getGenderForInt(mSpinnerGender.getSelectedItemPosition()));
        // This is empty unless a crop finished on this screen.
        profile.setProfileImg(profileImgPath);
        profile.setDateOfBirth(TextUtils.isEmpty(dateOfBirth) ?
                "" : dateOfBirth);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for request codes 1 and 2 come from the photo source. A successful result with a
        // non-null path is forwarded to the cropper under request code 4660.
        if (requestCode == 1
                || requestCode == 2) {
            if (resultCode == RESULT_OK) {
                ProfilePhotoHelper helper = ProfilePhotoHelper.getInstance();
                String path = helper.handlePhotoActivityResult(this, requestCode, resultCode, data);
                if (path != null) {
                    // The crop uses the circle-square mode and a custom size taken from the app's
                    // photo width and height, matching the header height set in setupHeader.
                    ImageCropActivity.ExtraOptionsBuilder builder = new ImageCropActivity.ExtraOptionsBuilder()
                            .cropMode(CropImageView.CropMode.CIRCLE_SQUARE)
                            .setCustomCropXY(ZifyApplication.getInstance().getPhotoWidth(),
                                    ZifyApplication.getInstance().getPhotoHeight());
                    Intent i = ProfilePhotoHelper.buildIntentForCropper(this, path, builder);
                    int requestCodeForCropper = 4660;
                    startActivityForResult(i, requestCodeForCropper);
                }
            }
        } else if (requestCode == 4660 && data != null) {
            mProfilePhotoHeaderImV.setImageBitmap(null);
            Uri resultUri = data.getData();
            String filePath = new File(resultUri.getPath()).getAbsolutePath();
            ImageSizeReducer reducer = new ImageSizeReducer(EditProfileActivity.this);
            reducer.compressImage(filePath);
            profileImgPath = filePath;
            mDefaultProfileHeader.setVisibility(View.GONE);
            mFinalProfileHeader.setVisibility(View.VISIBLE);
            mProfilePhotoHeaderImV.setImageBitmap(BitmapFactory.decodeFile(profileImgPath));
        } else if (requestCode == 65 && data != null) {
            int permissionRequestedFor = data.getIntExtra(
                    "permission_result", 0);
            if (permissionRequestedFor == PermissionDeniedActivity.GRANTED) {
                openPhotoSource();
            }
        } else if (requestCode == 95) {
            if (PermissionUtils.hasSelfPermissions(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                openPhotoSource();
            }
        }
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.title_activity_edit_profile);
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void onProfileUpdated() {
        if (!TextUtils.isEmpty(profileImgPath)) {
            ProfilePhotoHelper.getInstance()
                    .confirmPhoto(this, ProfilePhotoHelper.PhotoTypes.PHOTO_TYPE_PROFILE);
        }
        finish();
    }


    @Override
    public void onProfileUpdateFailed(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }


    /**
     * Reached through the dispatcher, or directly from onActivityResult after a grant. It relies
     * on photoSourceType having been set by setPhotoSourceAndRequest.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openPhotoSource() {
        if (photoSourceType == 0) {
            ProfilePhotoHelper.getInstance().openCamera(this);
        } else {
            ProfilePhotoHelper.getInstance().openGalleryApp(this);
        }
    }

    /**
     * Reports the storage permission as optional under request code 65, the code onActivityResult
     * checks for the 'permission_result' extra.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStoragePermissionDenied() {
        PermissionDeniedActivity.NegativePermissionParams params =
                new PermissionDeniedActivity.NegativePermissionParams();
        params.requestCode = 65;
        params.isMandatory = false;
        params.permissionType = ZifyConstants.PERMISSION_STORAGE;
        EditProfileActivity.this.handlePermissionDenied(params, 65);
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStoragePermissionNeverAskAgain() {
        PermissionDeniedActivity.NegativePermissionParams params =
                new PermissionDeniedActivity.NegativePermissionParams();
        params.requestCode = 65;
        params.isMandatory = false;
        params.permissionType = ZifyConstants.PERMISSION_STORAGE;
        params.isNeverAskAgain = true;
        params.neverAskAgainText = R.string.storage_never_ask_again_message;
        EditProfileActivity.this.handlePermissionDenied(params, 65);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards grant results to the dispatcher, which then runs openPhotoSource or one of the
        // refusal handlers.
        EditProfileActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected int getToolbarId() {
        return -1;
    }
}
