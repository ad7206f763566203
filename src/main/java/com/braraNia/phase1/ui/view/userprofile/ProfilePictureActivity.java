/*
 * Lets the user choose, crop and upload a profile photo, then stores the returned image URL on the
 * cached user and sends a profile update before moving to the next screen. If shared preferences
 * hold a temporary image path, onCreate preloads it through loadProfileImage once storage
 * permission is held. Tapping the picture or the edit icon asks for a photo source, passes the
 * permission check and opens the camera or gallery. onActivityResult sends the picked photo to the
 * cropper, and the cropped file is compressed, shown and uploaded through confirmAndUploadPhoto.
 * Two view-model LiveData streams feed handleApiResponse: an upload success leads to
 * updateUserProfile, and a profile-update success leads to navigateToNextScreen.
 */
package com.braraNia.phase1.ui.view.userprofile;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.isseiaoki.simplecropview.CropImageView;
import com.moe.pushlibrary.PayloadBuilder;
import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.backend.model.UserDocs;
import com.braraNia.backend.model.UserResponse;
import com.braraNia.phase1.model.BaseAPIResponse;
import com.braraNia.phase1.model.GenericAPIResponseV2;
import com.braraNia.phase1.model.GenericResponseV2;
import com.braraNia.phase1.model.ResponseType;
import com.braraNia.phase1.model.UserAPIResponse;
import com.braraNia.phase1.viewmodel.UploadPictureViewModel;
import com.braraNia.phase1.viewmodel.UserProfileViewModel;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.auth.login.LoginUtils;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.home.HomeActivity;
import com.braraNia.ui.intro.permissions.PermissionDeniedActivity;
import com.braraNia.ui.onboarding.TravelPrefOnboard.TravelPreferenceActivity;
import com.braraNia.ui.widgets.CircularProgressDrawable;
import com.braraNia.ui.widgets.CircularProgressView;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.FirebaseChatHelper;
import com.braraNia.utils.ImageCropActivity;
import com.braraNia.utils.ImageSizeReducer;
import com.braraNia.utils.NetworkAvailablity;
import com.braraNia.utils.ProfilePhotoHelper;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;
import com.braraNia.utils.ZifyConstants;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

import unnamed.ProfilePictureActivityPermissionsDispatcher;

/**
 * PermissionsDispatcher annotation: ProfilePictureActivityPermissionsDispatcher wraps
 * onStoragePermissionGranted with a storage permission check and routes denials to the denied and
 * never-ask-again handlers below.
 */
@RuntimePermissions
public class ProfilePictureActivity extends BaseActivity
{
    @BindView(R.id.llayout_Set)
    LinearLayout llayout_Set;
    @BindView(R.id.iv_edit_profile)
    ImageView iv_edit_profile;
    @BindView(R.id.iv_profile_picture)
    ImageView iv_profile_picture;
    @BindView(R.id.m_container)
    ConstraintLayout m_container;
    @BindView(R.id.profile_progress_circle)
    CircularProgressView mProgressCircle;
    @BindView(R.id.ll_profile_picture)
    FrameLayout layoutProfilePicture;

    UploadPictureViewModel uploadPictureViewModel;
    UserProfileViewModel userProfileViewModel;
    /**
     * Set by setPhotoSourceType from the source chooser; in onStoragePermissionGranted, 0 opens
     * the camera and any other value opens the gallery.
     */
    private int photoSourceType;
    private User user;
    /**
     * Absolute path of the image to upload; while it is empty, confirmAndUploadPhoto sends a null
     * file part.
     */
    private String photoPath = "";
    /**
     * Filled by hasTempProfileImage from shared preferences and used by loadProfileImage as the
     * Glide load source.
     */
    private String tempProfileImagePath;
    /**
     * Copy of the preloaded temporary image; confirmPhoto gets it when it exists, and it is reset
     * to null after a crop so the no-file overload runs instead.
     */
    private File photoFile;
    /**
     * Gate for confirmAndUploadPhoto: set after a crop or a loaded image; while it is false,
     * tapping Set only shows the "tap to set" toast.
     */
    private boolean photoConfirmed = false;
    /**
     * Together with photoLoaded, this makes onStoragePermissionGranted load the temporary image
     * once; after that, grants open the camera or gallery.
     */
    private boolean fromTempImage = false;
    private boolean photoLoaded = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = ZifyApplication.getInstance().getUserFromCache();
        setContentView(R.layout.activity_signup_screen4_profile_picture);
        ButterKnife.bind(this);
        // Both observers use this activity as lifecycle owner, so responses arrive only while it
        // is active, and each one funnels into handleApiResponse with its own ResponseType.
        uploadPictureViewModel = ViewModelProviders.of(this).get(UploadPictureViewModel.class);
        userProfileViewModel = ViewModelProviders.of(this).get(UserProfileViewModel.class);
        uploadPictureViewModel.getUploadPictureResponse().observe(this,this::handleUploadPictureResponse);
        userProfileViewModel.getUpdateProfileResponse().observe(this,this::handleProfileUpdateResponse);
        if(hasTempProfileImage()) {
            // Must be set before the permission check, because onStoragePermissionGranted reads it
            // to choose loading the image over opening the camera.
            fromTempImage = true;
            boolean hasPermissions = PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!hasPermissions) {
                // Without permission, the dispatcher asks for it, and onStoragePermissionGranted
                // then runs the same animate-and-load steps as the else branch.
                ProfilePictureActivityPermissionsDispatcher.onStoragePermissionGrantedWithPermissionCheck(this);
            } else {
                animateProgress();
                loadProfileImage();
            }
        }
    }

    private void handleUploadPictureResponse(GenericAPIResponseV2 genericAPIResponse)
    {
        handleApiResponse(genericAPIResponse,ResponseType.USER_PROFILE_IMAGE_UPLOAD);
    }

    private void handleProfileUpdateResponse(UserAPIResponse updateProfileResponse)
    {
        handleApiResponse(updateProfileResponse,ResponseType.USER_PROFILE_UPDATE);
    }

    /**
     * Besides answering, it stores the path in tempProfileImagePath, so it must run before
     * loadProfileImage reads that field.
     */
    private boolean hasTempProfileImage() {
        tempProfileImagePath = SharedprefClass.getTempProfileImage(this);
        return !Utils.isNullOrEmpty(tempProfileImagePath);
    }

    @Override
    protected int getToolbarId() {
        return -1;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }


    @OnClick({R.id.llayout_Set, R.id.iv_edit_profile, R.id.iv_profile_picture})
    public void onClick(View view)
    {
        // The picture and the edit icon both open the source chooser, whose callback continues the
        // flow; the Set button uploads instead.
        int id=view.getId();
        if(id == R.id.iv_profile_picture || id == R.id.iv_edit_profile)
        {
            ProfilePhotoHelper.getInstance().choosePhotoSource(this, ProfilePhotoHelper.PhotoTypes.PHOTO_TYPE_PROFILE, this::setPhotoSourceType);
        }
        else if(id == R.id.llayout_Set)
        {
            confirmAndUploadPhoto();
        }
    }

    private void setPhotoSourceType(int photoSourceType)
    {
        this.photoSourceType = photoSourceType;
        // Each chosen source goes through the permission check, so the camera or gallery opens
        // only once storage access is held.
        ProfilePictureActivityPermissionsDispatcher.onStoragePermissionGrantedWithPermissionCheck(this);
    }

    private void confirmAndUploadPhoto()
    {
        if(photoConfirmed)
        {
            try
            {
                boolean confirmed;
                // Prefers the preloaded temporary copy when it exists on disk; after a crop
                // photoFile is null, so the helper's no-file overload confirms instead.
                if(photoFile != null && photoFile.exists()) {
                    confirmed = ProfilePhotoHelper.getInstance().confirmPhoto(getApplicationContext(), ProfilePhotoHelper.PhotoTypes.PHOTO_TYPE_PROFILE,photoFile);
                } else {
                    confirmed = ProfilePhotoHelper.getInstance().confirmPhoto(getApplicationContext(), ProfilePhotoHelper.PhotoTypes.PHOTO_TYPE_PROFILE);
                }
                if (confirmed) {
                    if(NetworkAvailablity.isConnectedToNetwork(this)) {
                        // Token and country are read from the cache at upload time, not from the
                        // user field.
                        String userToken = ZifyApplication.getInstance().getUserFromCache().getUserToken();
                        String currentCountry=ZifyApplication.getInstance().getUserFromCache().getCountry();
                        MultipartBody.Part profilePic = null;
                        if (!TextUtils.isEmpty(photoPath)) {
                            profilePic = Utils.createMultipartFileParam("profilePicFile", new File(photoPath));
                        }
                        HashMap<String, RequestBody> params = new HashMap<>();
                        params.put("userToken", Utils.createMultipartTextParam(userToken));
                        // Falls back to the device's country ISO code when the cached country is
                        // empty.
                        params.put("countryCode", Utils.createMultipartTextParam(TextUtils.isEmpty(currentCountry) || currentCountry == null?Utils.getCountryISOCode(this):currentCountry));
                        // The view model reports LOADING, SUCCESS or ERROR to
                        // handleUploadPictureResponse.
                        uploadPictureViewModel.doUploadPicture(profilePic,params);
                    } else {
                        UiUtils.showErrorDialog(this,getString(R.string.network_error_connectivity));
                    }
                } else {
                    UiUtils.showToastShort(this, ZifyApplication.getInstance().getString(R.string.oops_unknown_error));
                }
            }
            catch(Exception ex)
            {
                // Any exception while confirming or building the request ends in the generic error
                // toast instead of a crash.
                UiUtils.showToastShort(this, ZifyApplication.getInstance().getString(R.string.oops_unknown_error));
            }
        }
        else
        {
            UiUtils.showToastShort(this, getResources().getString(R.string.tap_to_set_a_profile_photo));
        }
    }

    /**
     * LOADING shows the progress dialog; SUCCESS and ERROR hide it. On SUCCESS, responseType picks
     * the cast, so it must match the stream: USER_PROFILE_UPDATE comes only from
     * handleProfileUpdateResponse, and USER_PROFILE_IMAGE_UPLOAD only from
     * handleUploadPictureResponse.
     */
    private void handleApiResponse(BaseAPIResponse baseAPIResponse, ResponseType responseType)
    {
        switch(baseAPIResponse.status)
        {
            case LOADING:
                showProgressDialog();
                break;
            case SUCCESS:
                hideProgressDialog();
                switch(responseType)
                {
                    case USER_PROFILE_UPDATE:
                        UserAPIResponse updateProfileApiResponse = (UserAPIResponse) baseAPIResponse;
                        handleUserResponse(updateProfileApiResponse.userData);
                        break;
                    case USER_PROFILE_IMAGE_UPLOAD:
                        GenericAPIResponseV2 genericResponseV2 = (GenericAPIResponseV2) baseAPIResponse;
                        handleUploadResult(genericResponseV2.genericResponseV2);
                        break;
                }
                break;
            case ERROR:
                hideProgressDialog();
                // On ERROR, the toast shows the message of the response's error object.
                UiUtils.showToastShort(this, baseAPIResponse.error.getMessage());
                break;
        }
    }

    /**
     * Status 1 with a non-empty responseText treats that text as the new image URL.
     */
    private void handleUploadResult(GenericResponseV2 genericResponseV2)
    {
        if(genericResponseV2.getStatusInfo().getStatusCode() == 1) {
            if(!TextUtils.isEmpty(genericResponseV2.getResponseText())) {
                // Re-reads the cached user so the URL is applied to the latest cached data.
                user = ZifyApplication.getInstance().getUserFromCache();
                user.setProfileImgUrl(genericResponseV2.responseText);
                // Creates UserDocs when it is missing, so the URL can be stored both on the user
                // and on its docs.
                if(user.getUserDocs() == null) {
                    user.setUserDocs(new UserDocs());
                }
                user.getUserDocs().setProfileImgUrl(genericResponseV2.responseText);
                ZifyApplication.getInstance().putUserInCache(user);
                LoginUtils.setIsProfilePictureUploaded(this,true);
                // The chat profile picture is updated only when the user has chat info with a chat
                // user id.
                if(user.getQbUserInfo()!=null && user.getQbUserInfo().getQbChatUserId()!=null) {
                    FirebaseChatHelper.getInstance().updateProfilePicture(user.getQbUserInfo().getQbChatUserId(), genericResponseV2.responseText,getApplicationContext());
                }
                // Chains the profile update; its response reaches handleUserResponse through the
                // second observer.
                updateUserProfile(user);
            } else {
                Toast.makeText(this, getResources().getString(R.string.oops_unknown_error), Toast.LENGTH_LONG).show();
            }
        } else if(genericResponseV2.getStatusInfo().getStatusCode() == -56){
            Toast.makeText(this, getResources().getString(R.string.upload_failed), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, genericResponseV2.getStatusInfo().getStatusCode()
                            +":"+genericResponseV2.getStatusInfo().getMessageKey(),
                    Toast.LENGTH_LONG).show();
        }
    }

    private void handleUserResponse(UserResponse userResponse) {
        // A non-null user replaces both the field and the cached copy.
        if(userResponse.getUser() != null) {
            user = userResponse.getUser();
            ZifyApplication.getInstance().putUserInCache(user);
            try {
                // The analytics event carries the current timestamp, and any failure in it is
                // swallowed so navigation still happens.
                PayloadBuilder payloadBuilder = new PayloadBuilder();
                payloadBuilder.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP,new Date());
                AnalyticsHelper.logMoengageEvent(this,AnalyticsHelper.MoengageCustomEvents.PROFILE_PIC_UPLOADED,payloadBuilder);
            }
            catch(Exception ex){
            }
            navigateToNextScreen();
        } else {
            Toast.makeText(this, userResponse.getStatusInfo().getStatusCode()
                            +":"+userResponse.getStatusInfo().getMessageKey(),
                    Toast.LENGTH_LONG).show();
        }
    }

    private void updateUserProfile(User user) {
        if(NetworkAvailablity.isConnectedToNetwork(this)) {
            userProfileViewModel.doUpdateProfile(user);
        } else {
            UiUtils.showErrorDialog(this,getString(R.string.network_error_connectivity));
        }
    }

    private void navigateToNextScreen() {
        Intent intent;
        // Users without saved travel preferences go to TravelPreferenceActivity; all others go
        // home. Both use no-history intents, and finish() keeps back navigation from returning
        // here.
        if(!LoginUtils.hasSetUserPreferences(this)){
            intent = Utils.createIntentWithNoHistory(this, TravelPreferenceActivity.class);
        } else {
            intent = Utils.createIntentWithNoHistory(this, HomeActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // 1 and 2 are the results of the camera or gallery picker
        if ((requestCode == 1 || requestCode == 2) && resultCode == RESULT_OK)
        {
            // The helper returns the photo path or null; null stops the flow here.
            String photoPath = ProfilePhotoHelper.getInstance().handlePhotoActivityResult(this, requestCode, resultCode, data);
            if(photoPath != null)
            {
                // The cropper uses circle-square mode and the app-wide photo width and height as
                // its output size.
                Intent cropperIntent = ProfilePhotoHelper.buildIntentForCropper(this, photoPath, new ImageCropActivity.ExtraOptionsBuilder()
                        .cropMode(CropImageView.CropMode.CIRCLE_SQUARE)
                        .setCustomCropXY(ZifyApplication.getInstance().getPhotoWidth(), ZifyApplication.getInstance().getPhotoHeight()));
                // 4660 is the request code matched in the cropper branch below.
                startActivityForResult(cropperIntent, 4660);
            }
        }
        // result of the cropper
        else if(requestCode == 4660 && data != null)
        {
            // Marks the photo confirmed and clears photoFile, so confirmAndUploadPhoto confirms
            // without the temporary copy.
            photoConfirmed = true;
            photoFile = null;
            iv_profile_picture.setImageBitmap(null);
            // Path of the cropped file, taken from the returned Uri.
            File cropImagePath = new File(data.getData().getPath());
            String photoAbsolutePath = cropImagePath.getAbsolutePath();
            ImageSizeReducer imageSizeReducer = new ImageSizeReducer(this);
            // The cropped file is compressed before it is decoded for display and uploaded.
            imageSizeReducer.compressImage(photoAbsolutePath);
            photoPath=photoAbsolutePath;
            Bitmap myBitmap = BitmapFactory.decodeFile(photoPath);
            iv_profile_picture.setImageBitmap(myBitmap);
            llayout_Set.setVisibility(View.INVISIBLE);
            iv_edit_profile.setImageResource(R.drawable.vd_edit_pencil_big);
            // Uploads right after cropping; the photo is already confirmed, so no extra tap is
            // needed.
            confirmAndUploadPhoto();
        }
        // result of the permission denied screen; 80 means the permission was granted
        else if(requestCode == 65 && data != null) {
            int result = data.getIntExtra("permission_result", 0);
            if(result == PermissionDeniedActivity.GRANTED) {
                onStoragePermissionGranted();
            }
        // returning from the application settings
        } else if(requestCode == 95) {
            // Coming back from settings gives no result data, so both storage permissions are
            // rechecked directly.
            boolean hasPermissions = PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if(hasPermissions) {
                onStoragePermissionGranted();
            }
        }
    }

    /**
     * Reached through the dispatcher once permissions are granted, and directly from
     * onActivityResult after the denied screen or settings report a grant.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStoragePermissionGranted()
    {
        if(fromTempImage && !photoLoaded) {
            animateProgress();
            loadProfileImage();
        } else {
            if(photoSourceType == 0)
                ProfilePhotoHelper.getInstance().openCamera(this);
            else
                ProfilePhotoHelper.getInstance().openGalleryApp(this);
        }
    }

    /**
     * Opens the denied screen with request code 65 as a non-mandatory storage permission; its
     * answer comes back through onActivityResult.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStoragePermissionDenied() {
        PermissionDeniedActivity.NegativePermissionParams params = new PermissionDeniedActivity.NegativePermissionParams();
        params.requestCode = 65;
        params.isMandatory = false;
        params.permissionType = ZifyConstants.PERMISSION_STORAGE;
        handlePermissionDenied(params, 65);
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStoragePermissionNeverAskAgain() {
        // Same parameters as the plain denial, plus the never-ask-again flag and its message text.
        PermissionDeniedActivity.NegativePermissionParams params = new PermissionDeniedActivity.NegativePermissionParams();
        params.requestCode = 65;
        params.isMandatory = false;
        params.permissionType = ZifyConstants.PERMISSION_STORAGE;
        params.isNeverAskAgain = true;
        params.neverAskAgainText = R.string.storage_never_ask_again_message;
        handlePermissionDenied(params, 65);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands grant results to the dispatcher, which calls the granted, denied or
        // never-ask-again method.
        ProfilePictureActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Back always asks for confirmation; confirming finishes this activity and every activity
        // below it in the task through finishAffinity.
        confirmExit();
    }

    private void confirmExit() {
        UiUtils.showConfirmDialog(this, getString(R.string.warning_navigate_away_title),
                getString(R.string.warning_navigate_away_profile_picture),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.finishAffinity(ProfilePictureActivity.this);
                    }
                });
    }

    /**
     * If the helper's saved profile photo file is missing, Glide loads tempProfileImagePath as a
     * bitmap with no disk cache; otherwise the saved file is decoded and shown directly.
     */
    private void loadProfileImage() {
        File photo=ProfilePhotoHelper.getInstance().getPhoto(this,ProfilePhotoHelper.PhotoTypes.PHOTO_TYPE_PROFILE);
        if(!photo.exists()){
            Glide.with(this).asBitmap()
                    .load(tempProfileImagePath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(new CircularProgressDrawable(ContextCompat.getColor(getApplicationContext(), R.color.white), 5f))
                    .dontAnimate()
                    .into(new SimpleTarget(){
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // After a failed load, both flags are cleared, so a later grant opens
                            // the camera or gallery and Set needs a new photo.
                            photoConfirmed = false;
                            fromTempImage = false;
                            llayout_Set.setVisibility(View.INVISIBLE);
                            iv_edit_profile.setImageResource(R.drawable.camera_edit_profile);
                        }

                        @Override
                        public void onResourceReady(@android.support.annotation.NonNull Object resource, @Nullable Transition transition) {
                            // The raw SimpleTarget hands over an Object, which is cast to Bitmap
                            // here.
                            showBitmap((Bitmap) resource, transition);
                        }

                        public void showBitmap(@android.support.annotation.NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition)
                        {
                            photoLoaded = true;
                            mProgressCircle.setVisibility(View.GONE);
                            iv_profile_picture.setImageBitmap(resource);
                            // The loaded bitmap is written by a started SaveBitmapTask into a
                            // private temporary file, which later serves as photoFile for
                            // confirmPhoto.
                            photoFile = ProfilePhotoHelper.getPrivateTemporyFile(getApplicationContext(), "user_pic_temp", "zify_photos");
                            new UiUtils.SaveBitmapTask(resource, photoFile).start();
                            // Only with a file is the photo marked confirmed and the Set button
                            // shown; without one, the user sees the unable-to-save toast.
                            if(photoFile != null) {
                                photoPath = photoFile.getAbsolutePath();
                                photoConfirmed = true;
                                llayout_Set.setVisibility(View.VISIBLE);
                                iv_edit_profile.setImageResource(R.drawable.vd_edit_pencil_big);
                            } else {
                                Toast.makeText(ProfilePictureActivity.this, R.string.toast_uable_to_save, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }else {
            // The saved file already exists, so photoPath points at it and photoFile keeps its
            // current value.
            photoLoaded = true;
            mProgressCircle.setVisibility(View.GONE);
            Bitmap bitmap = loadPhotoBitmap();
            if(bitmap != null){
                iv_profile_picture.setImageBitmap(bitmap);
            }
            photoPath = photo.getAbsolutePath();
            photoConfirmed = true;
            llayout_Set.setVisibility(View.VISIBLE);
            iv_edit_profile.setImageResource(R.drawable.vd_edit_pencil_big);
        }
    }

    private void animateProgress()
    {
        // From Lollipop on, the picture and the progress circle fade in over 300 ms after a 500 ms
        // delay. The delayed transition starts only when the image does not come from the
        // temporary path. Older versions fade the progress circle in over 500 ms after a 500 ms
        // offset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TransitionSet set = new TransitionSet();
            Fade fadeOut = new Fade(Fade.OUT);
            Fade fadeIn = new Fade(Fade.IN);
            Fade progressFadeIn = new Fade(Fade.IN);
            fadeIn.addTarget(iv_profile_picture).setDuration(300).setStartDelay(500);
            progressFadeIn.addTarget(mProgressCircle).setDuration(300).setStartDelay(500);
            set.addTransition(fadeOut).addTransition(fadeIn).addTransition(progressFadeIn);
            if (!fromTempImage) {
                TransitionManager.beginDelayedTransition(layoutProfilePicture, set);
            }
            mProgressCircle.setVisibility(View.VISIBLE);
        } else {
            AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
            fadeInAnimation.setDuration(500);
            fadeInAnimation.setStartOffset(500);
            AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
            fadeOutAnimation.setDuration(500);
            mProgressCircle.startAnimation(fadeInAnimation);
            mProgressCircle.setVisibility(View.VISIBLE);
        }
    }

    private Bitmap loadPhotoBitmap()
    {
        File photo=ProfilePhotoHelper.getInstance().getPhoto(this,ProfilePhotoHelper.PhotoTypes.PHOTO_TYPE_PROFILE);
        Bitmap bitmap=null;
        if(photo.exists())
        {
            // Samples the saved photo down to the image view's current width and height; the
            // method returns null when no file exists.
            bitmap = ProfilePhotoHelper.decodeAndSampleBitmap(photo.getAbsolutePath(), iv_profile_picture.getWidth(), iv_profile_picture.getHeight());
        }
        return bitmap;
    }
}
