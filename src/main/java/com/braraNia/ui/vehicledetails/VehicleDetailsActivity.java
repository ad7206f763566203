/*
 * Runs a two-step vehicle registration screen. It builds a VehicleDetail from the cached user,
 * then inflates a data-bound summary when a vehicle model is already cached, or an entry form when
 * it is not. Views are bound with ButterKnife, so widgets missing from the chosen layout stay
 * null. Saving the form validates through the presenter, writes "brand - model" and the
 * registration number into the cached user and sends it; the presenter answers through the
 * VehicleDetailView callbacks, and the first successful update reveals the image step. The image
 * step goes through the chooser, the storage permission check, the camera or gallery, the cropper
 * and then upload. A returned image URL is cached, the details are sent again, and uploadSucceeded
 * makes that second update finish the activity.
 */
package com.braraNia.ui.vehicledetails;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.isseiaoki.simplecropview.CropImageView;
import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.backend.model.UserDocs;
import com.braraNia.backend.model.VehicleDetail;
import com.braraNia.databinding.ActivityVehicleDetailPostBinding;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerProfileComponent;
import com.braraNia.mvp.dimodules.ProfileComponent;
import com.braraNia.mvp.dimodules.ProfileModule;
import com.braraNia.phase1.model.GenericResponseV2;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.intro.permissions.PermissionDeniedActivity;
import com.braraNia.utils.DateTimeUtils;
import com.braraNia.utils.ImageCropActivity;
import com.braraNia.utils.ImageSizeReducer;
import com.braraNia.utils.NetworkAvailablity;
import com.braraNia.utils.ProfilePhotoHelper;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;
import com.braraNia.utils.ZifyConstants;

import java.io.File;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import unnamed.VehiclePermissionsHelper;

/**
 * This activity helps in vehicle registration.
 */
@RuntimePermissions
public class VehicleDetailsActivity extends BaseActivity implements VehicleDetailView {

    private static final String TAG = "VehicleDetailsActivity";
    @Nullable @BindView(R.id.tv_vehicle_number) TextView tv_vehicle_number;
    @Nullable @BindView(R.id.tv_skip) TextView tv_Skip;
    @Nullable @BindView(R.id.iv_edit_image_post) ImageView iv_edit_image_post;
    @Nullable @BindView(R.id.iv_edit_image) ImageView iv_edit_image;
    @Nullable @BindView(R.id.tv_vehicle_name) TextView getTv_vehicle_name;
    @Nullable @BindView(R.id.iv_id_card) ImageView iv_id_card;
    @Nullable @BindView(R.id.llayout_SaveNext) LinearLayout llayout_SaveNext;
    @Nullable @BindView(R.id.llayout_Upload) LinearLayout llayout_Upload;
    @Nullable @BindView(R.id.llayout_Next) LinearLayout llayout_Next;
    @Nullable @BindView(R.id.tv_vehicle_detail_edit_info) TextView tv_vehicle_detail_edit_info;
    @Nullable @BindView(R.id.textView23_2) TextView mInfoTv_2;
    @Nullable @BindView(R.id.textView23) TextView mInfoTv;
    @Nullable @BindView(R.id.veh_model) TextView mVehicleModelTv;
    @Nullable @BindView(R.id.veh_model_name) EditText mVehicleModelName;
    @Nullable @BindView(R.id.veh_reg_number) EditText mVehicleRegNumEt;
    @Nullable @BindView(R.id.m_Container) ConstraintLayout m_Container;
    @Nullable @BindView(R.id.vehicle_details_toolbar) Toolbar toolbar;
    @Nullable @BindView(R.id.clayout_veh_step1) ConstraintLayout clayout_veh_step1;
    @Nullable @BindView(R.id.clayout_veh_step2) ConstraintLayout clayout_veh_step2;
    /**
     * Set in setupComponent. The activity is handed to ProfileModule as the view, so validation,
     * detail-update and image-upload results come back to the VehicleDetailView methods in this
     * class.
     */
    private IVehicleDetailPresenter presenter;
    /**
     * Holds the vehicle fields of the cached user. It is overwritten from the form on save and
     * rebuilt from the cache after each successful detail update.
     */
    private VehicleDetail vehicleDetail = null;
    /**
     * Absolute path of the last cropped image. Empty means no image is ready, which makes the
     * upload buttons show an error toast instead. Saving the form clears it.
     */
    private String vehicleImagePath = "";
    /**
     * Set only when an image upload returned a URL, and cleared on upload failure. It decides
     * whether onVehicleDetailUpdated(User) finishes the activity or shows the image step.
     */
    private boolean uploadSucceeded = false;
    /**
     * Index picked in the photo chooser and read by openPhotoSource: 0 opens the camera, any other
     * value opens the gallery.
     */
    private int photoSource;
    /**
     * Layout resource inflated in onCreate. After a crop it selects which button, Upload or Next,
     * is set to full opacity.
     */
    private int layoutId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cached vehicle model decides the layout. A non-empty model gives the data-bound
        // summary; an empty or null one gives the entry form.
        vehicleDetail = createVehicleDetailFromCache();
        if (!TextUtils.isEmpty(vehicleDetail.getVehicleModel())) {
            layoutId = R.layout.activity_vehicle_detail_post;
            final ActivityVehicleDetailPostBinding binding = DataBindingUtil.setContentView(this, layoutId);
            binding.setVehicledetails(vehicleDetail);
            // An uploaded flag together with a non-empty URL hides the upload and edit controls
            // and shows the email-request text. The image view is disabled, so tapping it does not
            // open the photo chooser.
            if (vehicleDetail.getIsVehicleImgUploaded()
                    && !TextUtils.isEmpty(vehicleDetail.getVehicleImgUrl())) {
                binding.tvVehicleDetailEditInfo.setVisibility(View.VISIBLE);
                binding.llayoutUpload.setVisibility(View.INVISIBLE);
                binding.ivEditImagePost.setVisibility(View.INVISIBLE);
                binding.ivIdCard.setEnabled(false);
            } else {
                binding.tvVehicleDetailEditInfo.setVisibility(View.INVISIBLE);
                binding.llayoutUpload.setVisibility(View.VISIBLE);
                binding.ivEditImagePost.setVisibility(View.VISIBLE);
            }
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else {
            layoutId = R.layout.activity_vehicle_details_updated;
            setContentView(layoutId);
        }

        // Binding runs after either setContentView call so ButterKnife sees the inflated layout;
        // ids absent from it leave their fields null.
        ButterKnife.bind(this);

        // Only the presence of this extra matters, not its value.
        if (getIntent().hasExtra(Utils.createIntentExtraKey("ShowDialog"))) {
            UiUtils.showErrorDialog(this, getString(R.string.no_car_details_title), getString(R.string.no_car_details));
        }

        if (mVehicleRegNumEt != null) {
            // AllCaps upper-cases registration numbers as they are typed, so "ab12" becomes
            // "AB12".
            mVehicleRegNumEt.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        }
        UiUtils.setupUIForHideKeyboard(m_Container, this);
        setupToolbar();
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.vehicle_details_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is cleared so only the back arrow shows; pressing it finishes the activity
        // through onOptionsItemSelected.
        toolbar.setTitle(null);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_action_navigation_backarrow_white));

        // Only the form layout has the model name field, so focus is requested only when it was
        // bound.
        if (mVehicleModelName != null) {
            mVehicleModelName.requestFocus();
        }
    }

    /**
     * Initialize a VehicleDetail class with default value from cached user
     */
    private VehicleDetail createVehicleDetailFromCache() {
        // If the cached user has no UserDocs, nothing is copied and the new VehicleDetail keeps
        // its defaults.
        VehicleDetail vehicleDetail = new VehicleDetail();
        UserDocs userDocs = ZifyApplication.getInstance().getUserFromCache().getUserDocs();
        if (userDocs != null) {
            vehicleDetail.setIsVehicleImgUploaded(userDocs.getIsVehicleImgUploaded());
            vehicleDetail.setVehicleImgUrl(userDocs.getVehicleImgUrl());
            vehicleDetail.setVehicleModel(userDocs.getVehicleModel());
            vehicleDetail.setVehicleInsuranceNum(userDocs.getVehicleInsuranceNum());
            vehicleDetail.setDrivingLicenceNum(userDocs.getDrivingLicenceNum());
            vehicleDetail.setVehicleRegistrationNum(userDocs.getVehicleRegistrationNum());
        }

        return vehicleDetail;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Passing this activity to ProfileModule is what routes presenter results back to the
        // callbacks below.
        ProfileComponent component = DaggerProfileComponent.builder()
                .appComponent(appComponent)
                .profileModule(new ProfileModule(this))
                .build();

        presenter = component.getVehicleDetailsPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the vehicle photo and the clickable texts are refreshed each
        // time the activity returns to the foreground.
        loadVehicleImage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Every other menu item is also reported as handled, because true is returned for all
        // items.
        if (id == android.R.id.home) {
            finish();
        }

        return true;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.title_activity_vehicle_details);
    }

    private void loadVehicleImage() {
        // ProfilePhotoHelper gives the local file for the vehicle photo type. A file found while
        // the cache says no image was uploaded is deleted, so a local picture is only shown once
        // the cache marks the image as uploaded.
        File photoFile = ProfilePhotoHelper.getInstance().getPhoto(this, ProfilePhotoHelper.PhotoTypes.PHOTO_TYPE_VEHICLE);
        if (photoFile.exists() && vehicleDetail.getIsVehicleImgUploaded() == false) {
            photoFile.delete();
        }
        // The load waits for the image view's next layout pass, and the listener removes itself
        // first, so it fires once. The lastModified signature changes whenever the file is
        // rewritten, so Glide does not serve an older cached image of the same path.
        if (photoFile.exists() && iv_id_card != null) {
            iv_id_card.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    iv_id_card.removeOnLayoutChangeListener(this);
                    Glide.with(VehicleDetailsActivity.this)
                            .load(photoFile)
                            .transition(GenericTransitionOptions.with(R.anim.scale_in_center))
                            .signature(new ObjectKey("" + photoFile.lastModified()))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(iv_id_card);
                }
            });
        } else if (vehicleDetail.getIsVehicleImgUploaded()) {
            // Show some progress view
            showProgress();
            // With no local file but an uploaded flag, the remote URL is downloaded through the
            // application context. A failed load only hides the progress dialog.
            Glide.with(getApplicationContext())
                    .load(vehicleDetail.getVehicleImgUrl())
                    .downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            onImageDownloaded(resource, transition);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            hideProgress();
                        }

                        public void onImageDownloaded(@NonNull File resource,
                                                      @Nullable Transition<? super File> transition) {
                            // The copy must happen before the delete because the bitmap is then
                            // decoded from the copy at photoFile; that copy is what the next
                            // resume loads locally.
                            Utils.copyFile(resource, photoFile);
                            resource.delete(); //Clean up downloaded file;
                            hideProgress();
                            if (iv_id_card != null) {
                                iv_id_card.setImageBitmap(BitmapFactory.decodeFile(photoFile.getAbsolutePath()));
                            }
                        }
                    });

        }

        // Each clickable text marks its link with "#". Tapping it opens an email chooser addressed
        // to support, with the update subject and a body built from the user's email and names.
        if (tv_vehicle_detail_edit_info != null) {
            UiUtils.setClickableString(getString(R.string.vehicle_detail_edit_info), "#",
                    tv_vehicle_detail_edit_info, this, new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // The user is read from the cache at tap time, so the body uses the
                            // latest cached email and names.
                            User user = ZifyApplication.getInstance().getUserFromCache();
                            Intent intent = new Intent(Intent.ACTION_SENDTO,
                                    Uri.fromParts("mailto", getString(R.string.zify_support_emailid), null));
                            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.update_vehicle_email_sub));
                            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.update_vehicle_email_body,
                                    user.getEmailId(),
                                    user.getFirstName(),
                                    user.getLastName()));
                            startActivity(Intent.createChooser(intent, "Send email..."));
                        }
                    });
        }
        // This info text becomes clickable only while no vehicle model is cached.
        if (mInfoTv != null && TextUtils.isEmpty(vehicleDetail.getVehicleModel())) {
            UiUtils.setClickableString(getString(R.string.ask_vehicle_detail_info), "#",
                    mInfoTv, this, new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            User user = ZifyApplication.getInstance().getUserFromCache();
                            Intent intent = new Intent(Intent.ACTION_SENDTO,
                                    Uri.fromParts("mailto", getString(R.string.zify_support_emailid), null));
                            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.update_vehicle_email_sub));
                            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.update_vehicle_email_body,
                                    user.getEmailId(),
                                    user.getFirstName(),
                                    user.getLastName()));
                            startActivity(Intent.createChooser(intent, "Send email..."));
                        }
                    });
        }
        // The second info text becomes clickable whatever the cached model, with the same email
        // action.
        if (mInfoTv_2 != null) {
            UiUtils.setClickableString(getString(R.string.ask_vehicle_detail_info), "#",
                    mInfoTv_2, this, new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            User user = ZifyApplication.getInstance().getUserFromCache();
                            Intent intent = new Intent(Intent.ACTION_SENDTO,
                                    Uri.fromParts("mailto", getString(R.string.zify_support_emailid), null));
                            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.update_vehicle_email_sub));
                            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.update_vehicle_email_body,
                                    user.getEmailId(),
                                    user.getFirstName(),
                                    user.getLastName()));
                            startActivity(Intent.createChooser(intent, "Send email..."));
                        }
                    });
        }
    }

    private void readFormIntoVehicleDetail() {
        // The manufacturer is read from the text view that the model search result (request 36)
        // fills.
        String manufacturer = mVehicleModelTv.getText().toString();
        String modelName = mVehicleModelName.getText().toString();
        String regNum = mVehicleRegNumEt.getText().toString();

        // The image path is cleared, so an image cropped before saving must be cropped again
        // before uploading. The insurance, licence and image fields are blanked and the upload
        // flag is set false; only the brand, model and registration number come from the form.
        vehicleImagePath = "";
        vehicleDetail = vehicleDetail == null ? new VehicleDetail() : vehicleDetail;
        vehicleDetail.setVehicleModel(modelName);
        vehicleDetail.setVehicleRegistrationNum(regNum);
        vehicleDetail.setVehicleInsuranceNum("");

        vehicleDetail.setDrivingLicenceNum("");

        vehicleDetail.setVehicleImg(vehicleImagePath);
        vehicleDetail.setIsVehicleImgUploaded(false);
        vehicleDetail.setVehicleBrand(manufacturer);
    }

    private User buildUserWithVehicle() {
        User user = ZifyApplication.getInstance().getUserFromCache();
        // A missing UserDocs is created so the setters below always have a target.
        if (user.getUserDocs() == null) {
            user.setUserDocs(new UserDocs());
        }

        // Brand and model are joined with " - ", so brand "Brand" and model "X1" give "Brand -
        // X1".
        user.getUserDocs().setVehicleModel(vehicleDetail.getVehicleBrand() + " - " + vehicleDetail.getVehicleModel());
        user.getUserDocs().setVehicleRegistrationNum(vehicleDetail.getVehicleRegistrationNum());
        return user;
    }

    private void saveVehicleDetails() {
        readFormIntoVehicleDetail();
        // Nothing is submitted when validateDetails returns false.
        if (presenter.validateDetails(vehicleDetail)) {
            User user = buildUserWithVehicle();
            submitVehicleDetails(user);
        }
    }

    private void submitVehicleDetails(User user) {
        // Without a network only an error dialog is shown and the presenter is not called.
        if (NetworkAvailablity.isConnectedToNetwork(this)) {
            //dob is converted from "MMM d, yyyy h:m:s a" to "MMM d, yyyy"
            String date = ZifyApplication.getInstance().getUserFromCache().getDateOfBirth();
            try {
                // The cached date of birth only gates the conversion; the value converted is the
                // passed user's, cut from "MMM d, yyyy h:m:s a" to "MMM d, yyyy". An empty cached
                // value or an empty user value both send null. If the conversion throws, the
                // exception is swallowed and date keeps the raw cached string, which is then set
                // on the user.
                if (date != null && !TextUtils.isEmpty(date)) {
                    date = !TextUtils.isEmpty(user.getDateOfBirth()) ? DateTimeUtils.convertDateTimeString(
                            "MMM d, yyyy h:m:s a",
                            "MMM d, yyyy",
                            user.getDateOfBirth()) : null;
                } else {
                    date = null;
                }
            } catch (Exception e) {

            }
            user.setDateOfBirth(date);
            // A null or empty country falls back to the device's ISO country code.
            if (user.getCountry() == null || TextUtils.isEmpty(user.getCountry())) {
                user.setCountry(Utils.getCountryISOCode(this));

            }
            presenter.updateVehicleDetails(user);
        } else {
            UiUtils.showErrorDialog(this, getString(R.string.network_error_connectivity));
        }
    }

    private void uploadImageIfSelected() {
        // Uploading needs a cropped image path; without one only a toast with the image error
        // appears.
        if (!TextUtils.isEmpty(vehicleImagePath)) {
            if (NetworkAvailablity.isConnectedToNetwork(this)) {
                presenter.uploadVehicleImage(vehicleImagePath);
            } else {
                UiUtils.showErrorDialog(this, getString(R.string.network_error_connectivity));
            }
        } else {
            UiUtils.showToastShort(this, getResources().getString(R.string.vehicle_details_image_error));
        }
    }

    @OnClick(value = {R.id.veh_model,
            R.id.tv_skip,
            R.id.llayout_Next,
            R.id.llayout_SaveNext,
            R.id.llayout_Upload,
            R.id.iv_edit_image,
            R.id.iv_id_card})
    @Optional
    public void onOptionalonClick(View view) {
        // @Optional lets ButterKnife skip ids missing from the current layout, so this one handler
        // serves both layouts.
        switch (view.getId()) {
            case R.id.veh_model:
                // Request code 36 is matched in onActivityResult, which copies the chosen car
                // model name into the model text view.
                startActivityForResult(new Intent(this, CarModelNameSearch.class), 36);
                break;
            case R.id.tv_skip:
                finish();
                break;
            case R.id.llayout_Upload:
            // Upload belongs to the summary layout and Next to the form layout, as the alpha
            // handling after a crop shows; both send the cropped image.
            case R.id.llayout_Next:
                uploadImageIfSelected();
                break;
            case R.id.iv_edit_image:
            case R.id.iv_id_card:
                ProfilePhotoHelper.getInstance()
                        .choosePhotoSource(this, ProfilePhotoHelper.PhotoTypes.PHOTO_TYPE_VEHICLE,
                                new ProfilePhotoHelper.OnPhotoOptionChooserCallback() {
                                    @Override
                                    public void onItemSelected(int index) {
                                        // The index is stored before the permission check because
                                        // openPhotoSource reads it. openPhotoSource may run later,
                                        // including from the permission screen's result.
                                        VehicleDetailsActivity.this.photoSource = index;
                                        VehiclePermissionsHelper.openPhotoSourceWithPermissionCheck(VehicleDetailsActivity.this);
                                    }
                                });
                break;
            case R.id.llayout_SaveNext:
                saveVehicleDetails();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results are forwarded to VehiclePermissionsHelper along with this activity.
        VehiclePermissionsHelper.onRequestPermissionsResult(VehicleDetailsActivity.this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1 and 2 are handed to ProfilePhotoHelper, which returns a photo path. A non-null
        // path goes to the cropper in free crop mode under request code 35.
        if (requestCode == 1 ||
                requestCode == 2) {
            if (resultCode == RESULT_OK) {
                String photoFrom = ProfilePhotoHelper.getInstance().handlePhotoActivityResult(this, requestCode, resultCode, data);
                if (photoFrom != null) {
                    Intent intent = ProfilePhotoHelper.buildIntentForCropper(this, photoFrom,
                            new ImageCropActivity.ExtraOptionsBuilder()
                                    .cropMode(CropImageView.CropMode.FREE)
                    );
                    startActivityForResult(intent, 35);
                }
            }
        } else if (requestCode == 35 && data != null) {
            // The crop result needs non-null data but its resultCode is not checked. The file is
            // compressed, then decoded and sampled down to the image view's current width and
            // height.
            iv_id_card.setImageBitmap(null);

            final File croppedFile = new File(data.getData().getPath());
            ImageSizeReducer imageSizeReducer = new ImageSizeReducer(this);
            imageSizeReducer.compressImage(croppedFile.getAbsolutePath());
            Bitmap bmp = ProfilePhotoHelper.decodeAndSampleBitmap(
                    croppedFile.getAbsolutePath(),
                    iv_id_card.getWidth(),
                    iv_id_card.getHeight());
            iv_id_card.setImageBitmap(bmp);
            // Recording the path is what makes a later upload possible; the button matching the
            // inflated layout is then set to full opacity.
            vehicleImagePath = croppedFile.getAbsolutePath();
            if (this.layoutId == R.layout.activity_vehicle_detail_post) {
                llayout_Upload.setAlpha(1.0f);
            } else if (this.layoutId == R.layout.activity_vehicle_details_updated) {
                llayout_Next.setAlpha(1.0f);
            }
        } else if (requestCode == 36 && data != null) {
            // Only an OK result carrying carModelName updates the text. It also clears any brand
            // error set during validation.
            if (resultCode == RESULT_OK && data.hasExtra("carModelName")) {
                mVehicleModelTv.setText(data.getStringExtra("carModelName"));
                mVehicleModelTv.setError(null);
            }
        } else if (requestCode == 45 && data != null) {
            // Code 45 matches the requestCode in the denied-permission parameters below. Only
            // GRANTED reopens the photo source, using the index already stored.
            int result = data.getIntExtra("permission_result", 0);
            if (result == PermissionDeniedActivity.GRANTED) {
                openPhotoSource();
            }
        }
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void openPhotoSource() {
        // 0 opens the camera; every other index opens the gallery.
        if (photoSource == 0) {
            ProfilePhotoHelper.getInstance().openCamera(this);
        } else {
            ProfilePhotoHelper.getInstance().openGalleryApp(this);
        }
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void onStoragePermissionDenied() {
        // The denial is marked not mandatory, and request code 45 brings the permission screen's
        // result back to onActivityResult.
        PermissionDeniedActivity.NegativePermissionParams negativePermissionParams = new PermissionDeniedActivity.NegativePermissionParams();
        negativePermissionParams.requestCode = 45;
        negativePermissionParams.isMandatory = false;
        negativePermissionParams.permissionType = ZifyConstants.PERMISSION_STORAGE;
        handlePermissionDenied(negativePermissionParams, 45);
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void onStoragePermissionNeverAskAgain() {
        PermissionDeniedActivity.NegativePermissionParams negativePermissionParams = new PermissionDeniedActivity.NegativePermissionParams();
        negativePermissionParams.requestCode = 45;
        negativePermissionParams.isMandatory = false;
        negativePermissionParams.permissionType = ZifyConstants.PERMISSION_STORAGE;
        // Same parameters as a plain denial, plus the never-ask-again flag and the message to show
        // for it.
        negativePermissionParams.isNeverAskAgain = true;
        negativePermissionParams.neverAskAgainText = R.string.storage_never_ask_again_message;
        handlePermissionDenied(negativePermissionParams, 45);
    }

    @Override
    protected int getToolbarId() {
        return -1;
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
    public void onVehModelValidationError() {
        mVehicleModelName.setError(getString(R.string.vehicle_details_model_error));
    }

    /**
     * Licence and insurance numbers are blanked in every readFormIntoVehicleDetail call, and this
     * screen has no field for them to mark.
     */
    @Override
    public void onDLnoValidationError(String errorMessage) {
    }

    @Override
    public void onVehInsNoValidationError(String errorMessage) {
    }

    @Override
    public void onVehRegNoValidationError() {
        mVehicleRegNumEt.setError(getString(R.string.vehicle_details_reg_empty_error));
    }

    @Override
    public void onVehBrandValidationError() {

        // The brand error sits on the model text view and is cleared when a model is picked from
        // the search.
        mVehicleModelTv.setError(getString(R.string.profile_vehicleDetails_brand_val));
    }

    @Override
    public void onVehicleImgValidationError() {
        UiUtils.showToastShort(this, getString(R.string.vehicle_details_image_error));
    }

    @Override
    public void onVehicleDetailUpdated() {
        // confirmPhoto is called for the vehicle photo type before RESULT_OK is set and the
        // activity finishes.
        ProfilePhotoHelper.getInstance().confirmPhoto(this, ProfilePhotoHelper.PhotoTypes.PHOTO_TYPE_VEHICLE);
        Toast.makeText(this, R.string.vehicle_details_uploaded, Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onVehicleDetailUpdateFailed(String message) {
        // The server message is not shown; a generic error appears and the activity stays open.
        Toast.makeText(this, getResources().getString(R.string.oops_unknown_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onVehicleDetailUpdated(User user) {
        // A null user changes nothing. Otherwise the cache is replaced and vehicleDetail is
        // rebuilt from it. uploadSucceeded separates the update sent after an image upload, which
        // closes the screen, from the first form save, which reveals the image step.
        if (user != null) {
            Log.e(TAG, user.toString());
            ZifyApplication.getInstance().putUserInCache(user);
            vehicleDetail = createVehicleDetailFromCache();

            if (uploadSucceeded) {
                finish();
            } else {
                showSecondStep();
            }
        }
    }

    @Override
    public void onVehicleImageUploaded(GenericResponseV2 response) {
        Log.e(TAG, response.toString());
        // An empty response text counts as failure. A non-empty one is taken as the image URL and
        // written to vehicleDetail and to the cached user's docs, with the uploaded flag set to 1.
        if (!TextUtils.isEmpty(response.getResponseText())) {
            vehicleDetail.setVehicleImgUrl(response.getResponseText());
            vehicleDetail.setIsVehicleImgUploaded(true);
            User user = ZifyApplication.getInstance().getUserFromCache();
            if (user.getUserDocs() == null) {
                user.setUserDocs(new UserDocs());
            }
            user.getUserDocs().setVehicleModel(vehicleDetail.getVehicleModel());
            user.getUserDocs().setVehicleRegistrationNum(vehicleDetail.getVehicleRegistrationNum());
            user.getUserDocs().setVehicleImgUrl(response.getResponseText());
            user.getUserDocs().setIsVehicleImgUploaded(1);
            ZifyApplication.getInstance().putUserInCache(user);
            // The flag is set before resubmitting so the resulting onVehicleDetailUpdated(User)
            // finishes the activity instead of showing the image step.
            uploadSucceeded = true;
            submitVehicleDetails(user);
        } else {
            Toast.makeText(this, getResources().getString(R.string.oops_unknown_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onVehicleImageUploadFailed(String message) {
        // Cleared so that a later detail update shows the image step rather than closing the
        // screen.
        uploadSucceeded = false;
        Toast.makeText(this, getResources().getString(R.string.oops_unknown_error), Toast.LENGTH_LONG).show();
    }

    private void showSecondStep() {
        // INVISIBLE keeps the first step's space in the layout while only the second step is
        // shown.
        clayout_veh_step1.setVisibility(ConstraintLayout.INVISIBLE);
        clayout_veh_step2.setVisibility(ConstraintLayout.VISIBLE);
    }
}
