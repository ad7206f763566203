/*
 * Lets the user choose an ID card type, take or pick a photo, crop it, preview it and upload it,
 * and keeps the layout in step with the upload state. onPostCreateView runs initUploadState, which
 * either loads the card already stored for the cached user or sets up the type spinner. A tap on
 * the upload box or the edit button goes through a photo-source chooser and a storage-permission
 * check, and onActivityResult then passes the photo to the cropper, compresses it and shows a
 * preview. startUpload sends the photo and then the chosen type, and both outcomes end in
 * uploadCallback, which updates the cache and the layout and can ask the host activity to show its
 * next button.
 */
package com.braraNia.ui.auth.verification;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.crashlytics.android.Crashlytics;
import com.isseiaoki.simplecropview.CropImageView;
import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.backend.model.UserResponse;
import com.braraNia.phase1.model.GenericResponseV2;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.auth.login.LoginUtils;
import com.braraNia.ui.common.BaseFragment;
import com.braraNia.ui.common.Request;
import com.braraNia.ui.intro.permissions.PermissionDeniedActivity;
import com.braraNia.utils.ImageCropActivity;
import com.braraNia.utils.ImageSizeReducer;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.ProfilePhotoHelper;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.UserImageUploadHelper;
import com.braraNia.utils.Utils;
import com.braraNia.utils.ZifyConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

import unnamed.FragmentIdCardUploadPermissionsDispatcher;

@RuntimePermissions
public class FragmentIdCardUpload extends BaseFragment {
    public static final String TAG = "FragmentIdCardUpload";
    @BindView(R.id.i_card_type_spinner)
    Spinner mICardSpinner;
    @BindView(R.id.tap_to_upload)
    LinearLayout mUploadBox;
    @BindView(R.id.id_card_imv)
    ImageView mIdCardImv;
    @BindView(R.id.upload_idcard_btn)
    Button mUploadBtn;
    @BindView(R.id.post_upload_layout)
    RelativeLayout mPostUploadLayoutRL;
    @BindView(R.id.edit_layout)
    ImageButton mEditLayout;
    @BindView(R.id.pre_upload_layout)
    RelativeLayout preUploadLayout;
    @BindView(R.id.progress_id_card_download)
    ProgressBar mDownloadProgressBar;
    @BindView(R.id.id_card_spinner_rl)
    RelativeLayout spinnerLayout;
    @BindView(R.id.id_card_upload_progress_bar)
    ProgressBar uploadProgressBar;
    @BindView(R.id.container)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.top_label)
    TextView topLabel;
    @BindView(R.id.type_of_idcard_postupload)
    TextView idCardUploadedType;
    /**
     * Code matching the spinner position, taken from the codes array. It stays null until
     * setupIdCardSpinner runs. After the photo upload succeeds it is written onto the user's
     * documents.
     */
    private String selectedIdCardType;
    /**
     * 0 opens the camera and any other value opens the gallery. It is stored before the permission
     * check because openPhotoSource can run later, either from the dispatcher or from
     * onActivityResult.
     */
    private int photoSourceIndex;

    /**
     * Host activity, set in onAttach. onAttach throws if the context does not implement the
     * interface, so the field is set once the fragment is attached.
     */
    private UpgradeProfInteractionListener interactionListener;

    public FragmentIdCardUpload() {
        // Required empty public constructor
    }

    @Override
    protected void onPostCreateView(View view, View root, Bundle savedInstanceState) {
        // Binding has to come before initUploadState, because that method reads and changes the
        // bound views.
        ButterKnife.bind(this, view);
        // The logged step moves to ID card upload only when verification is unfinished and the
        // current step is OTP. Any other step is left as it is.
        if (!LoginUtils.hasUserFinishedVerification(getApplicationContext()) && LoginUtils.getCurrentStep(getApplicationContext()) == LoginUtils.STEP_OTP) {
            LoginUtils.logCurrentStep(getApplicationContext(), LoginUtils.STEP_ID_CARD_UPLOAD);
        }
        initUploadState();
        /**
         * hide next button in normal flow
         */
        if (!(this.isDetached() && this.isVisible()))
            interactionListener.hideNext();
    }

    /**
     * With true, hides the tap box and loads the stored card image URL from the cached user into
     * mIdCardImv. The download spinner stays visible until the bitmap arrives. With false, the tap
     * box is hidden and then shown again.
     */
    private void showUploadedIdCard(boolean flag) {
        mUploadBox.setVisibility(View.GONE);

        if (flag) {
            String idCardImgurl = ZifyApplication.getInstance().getUserFromCache().getUserDocs().getIdCardImgurl();
            mDownloadProgressBar.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .asBitmap()
                    .load(idCardImgurl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new SimpleTarget<Bitmap>() {

                        // Called from onResourceReady. It hides the download spinner and puts the
                        // bitmap into the image view.
                        public void showDownloadedBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            mDownloadProgressBar.setVisibility(View.GONE);
                            mIdCardImv.setImageBitmap(resource);

                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            showDownloadedBitmap(resource, transition);
                        }
                    });
        } else {
            mUploadBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A user flagged as having uploaded gets the post-upload layout with the card type and image.
     * Otherwise the spinner is set up and the stored status decides the layout. For 3 or 0,
     * showUploadedIdCard(false) makes the tap box visible. For 1, the pre-upload layout is shown
     * and the post-upload one is hidden. Any other value leaves the layout as inflated. Any
     * exception is logged and swallowed, which can leave the layout half set up.
     */
    private void initUploadState() {
        /**
         * 1. Check to see if user has uploaded his ID card or not,
         * 2. if yes, then show the uploaded card,
         * 3. Then initiate his last upload state from
         * one of 3 available states.
         */
        try {
            boolean hasUserUploadedId = LoginUtils.hasUploadedIdCard(getContext());
            if (hasUserUploadedId) {
                preUploadLayout.setVisibility(View.GONE);
                mPostUploadLayoutRL.setVisibility(View.VISIBLE);
                mEditLayout.setVisibility(View.GONE);
                // The stored type code is read from the cached user's documents and turned into
                // display text by Utils.getDisplayedIdCardVal.
                idCardUploadedType.setText(Utils.getDisplayedIdCardVal(ZifyApplication.getInstance().getUserFromCache().getUserDocs().getIdCardType()));
                topLabel.setText(R.string.id_card_uploaded_toplabel);
                mICardSpinner.setVisibility(View.GONE);
                showUploadedIdCard(hasUserUploadedId);
            } else {
                setupIdCardSpinner();
                if (SharedprefClass.getIdCardUploadStatus(getApplicationContext()) == 3 || SharedprefClass.getIdCardUploadStatus(getApplicationContext()) == 0) {
                    showUploadedIdCard(hasUserUploadedId);
                } else if (SharedprefClass.getIdCardUploadStatus(getApplicationContext()) == 1) {
                    preUploadLayout.setVisibility(View.VISIBLE);
                    mPostUploadLayoutRL.setVisibility(View.GONE);

                }
            }


        } catch (Exception e) {
            LogUtils.LOGE(TAG, "First time user mobile verified after that error", e);
        }

    }

    /**
     * this method is for setting up id card spinner
     * <p>
     * also checks list type for global and india
     */
    private void setupIdCardSpinner() {
        spinnerLayout.setVisibility(View.VISIBLE);
        ArrayList<String> list;
        String[] codes;
        // Labels and codes come from parallel string arrays, chosen by whether the cached user is
        // global. Position i in the spinner maps to codes[i], so each pair of arrays must keep the
        // same length and order.
        if (ZifyApplication.getInstance().getUserFromCache().isGlobal()) {
            list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.id_card_list_GLOBAL)));
            codes = getResources().getStringArray(R.array.id_card_codes_GLOBAL);
        } else {
            list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.id_card_list_IN)));
            codes = getResources().getStringArray(R.array.id_card_codes_IN);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_list_item, R.id.spinner_item, list);
        // Defaults to the first code, so an upload made without touching the spinner sends the
        // first entry's code.
        selectedIdCardType = codes[0];

        mICardSpinner.setAdapter(adapter);
        mICardSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedIdCardType = codes[position];
            }

            // Leaves selectedIdCardType at its last value.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast fails at attach time if the host does not implement the listener. The
            // rethrow adds a message naming the context.
            interactionListener = (UpgradeProfInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement UpgradeProfInteractionListener");
        }
    }

    /**
     * Tap on the upload button. The binding class wires it with a debouncing listener.
     */
    @OnClick(R.id.upload_idcard_btn)
    void onUploadBtnClicked() {
        startUpload();

    }


    /**
     * Both the tap box and the edit button open the same chooser, so a second photo replaces the
     * first.
     */
    @OnClick({R.id.tap_to_upload, R.id.edit_layout})
    void choosePhotoModeClick() {
        ProfilePhotoHelper.getInstance().choosePhotoSource(this, ProfilePhotoHelper.PhotoTypes.PHOTO_TYPE_IDCARD, new ProfilePhotoHelper.OnPhotoOptionChooserCallback() {
            @Override
            public void onItemSelected(int index) {
                photoSourceIndex = index;
                // The dispatcher calls openPhotoSource at once if the storage permissions are
                // held. Otherwise it requests them and routes a refusal to the @OnPermissionDenied
                // or @OnNeverAskAgain methods below.
                FragmentIdCardUploadPermissionsDispatcher.openPhotoSourceWithCheck(FragmentIdCardUpload.this);
            }
        });
    }


    /**
     * Called through the permissions dispatcher once storage access is granted.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void openPhotoSource() {
        // Reads the index stored by the chooser. The camera or gallery result comes back through
        // onActivityResult.
        if (photoSourceIndex == 0)
            ProfilePhotoHelper.getInstance().openCamera(FragmentIdCardUpload.this);
        else
            ProfilePhotoHelper.getInstance().openGalleryApp(FragmentIdCardUpload.this);
    }


    /**
     * Opens the denial flow with request code 2342 and marks the permission as not mandatory. The
     * 2342 case in onActivityResult reopens the photo source if that screen reports GRANTED, so
     * both uses of the code must match.
     */
    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void onStoragePermissionDenied() {
        PermissionDeniedActivity.NegativePermissionParams params = new PermissionDeniedActivity.NegativePermissionParams();
        params.requestCode = 2342;
        params.isMandatory = false;
        params.permissionType = ZifyConstants.PERMISSION_STORAGE;
        params.deniedExplanationText = R.string.denied_perm_idcard_explain;
        handlePermissionDenied(params, 2342);
    }

    /**
     * Same as the denial handler but sets isNeverAskAgain and its own message text. It uses the
     * same 2342 code, so the same onActivityResult branch handles the outcome.
     */
    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void onStoragePermissionNeverAskAgain() {
        PermissionDeniedActivity.NegativePermissionParams negativePermissionParams = new PermissionDeniedActivity.NegativePermissionParams();
        negativePermissionParams.requestCode = 2342;
        negativePermissionParams.isMandatory = false;
        negativePermissionParams.permissionType = ZifyConstants.PERMISSION_STORAGE;
        negativePermissionParams.isNeverAskAgain = true;
        negativePermissionParams.neverAskAgainText = R.string.storage_never_ask_again_message;
        handlePermissionDenied(negativePermissionParams, 2342);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results to the dispatcher, which then calls openPhotoSource or one of
        // the refusal handlers.
        FragmentIdCardUploadPermissionsDispatcher.onRequestPermissionsResult(FragmentIdCardUpload.this, requestCode, grantResults);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled camera or cropper, are ignored for
        // every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Result of the permission denied screen
                case 2342:
                    if (data != null) {
                        // A missing extra reads as 0, and only PermissionDeniedActivity.GRANTED
                        // reopens the photo source.
                        int result = data.getIntExtra("permission_result", 0);
                        if (result == PermissionDeniedActivity.GRANTED) {
                            openPhotoSource();
                        }
                    }
                    break;
                // Re-check storage permissions and continue if they are granted now
                case 95:
                    // Checks both permissions directly instead of going through the dispatcher. If
                    // either is still missing, nothing happens.
                    if (PermissionUtils.hasSelfPermissions(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        openPhotoSource();
                    }
                    break;
                // Photo taken with the camera or picked from the gallery
                case 1:
                case 2:
                    // Returns the path of the taken or picked photo, or null. On null an error
                    // dialog is shown and the cropper is not started.
                    String filePath = ProfilePhotoHelper.getInstance().handlePhotoActivityResult(getApplicationContext(), requestCode, resultCode, data);
                    if (filePath != null) {
                        // Free crop mode with custom X and Y set to the screen width and the image
                        // view's current height. The cropped result comes back under code 18.
                        ImageCropActivity.ExtraOptionsBuilder extraOptionsBuilder = new ImageCropActivity.ExtraOptionsBuilder()
                                .cropMode(CropImageView.CropMode.FREE)
                                .setCustomCropXY(Utils.getScreenWidth(getActivity()), mIdCardImv.getHeight());
                        startActivityForResult(ProfilePhotoHelper.buildIntentForCropper(getActivity(), filePath, extraOptionsBuilder), 18);
                    } else {
                        UiUtils.showErrorDialog(getActivity(), getString(R.string.photo_choose_error));
                    }
                    break;
                // Cropped image
                case 18:
                    if (data != null) {
                        // Clears the old preview before the new file is decoded.
                        mIdCardImv.setImageBitmap(null);
                        // The cropped file is located from the path of the result's data URI.
                        File file = new File(data.getData().getPath());
                        String imagePath = file.getAbsolutePath();
                        ImageSizeReducer imageSizeReducer =
                                new ImageSizeReducer(getActivity());
                        // compressImage gets the cropped path before the preview below is decoded
                        // from that same path.
                        imageSizeReducer.compressImage(imagePath);
                        mUploadBox.setVisibility(View.GONE);
                        mEditLayout.setVisibility(View.VISIBLE);
                        // Decodes with sampling to the image view's current width and height
                        // rather than loading the full image.
                        mIdCardImv.setImageBitmap(ProfilePhotoHelper.decodeAndSampleBitmap(imagePath, mIdCardImv.getWidth(), mIdCardImv.getHeight()));
                        // The upload button is made visible here, once a cropped photo has been
                        // previewed and confirmed.
                        mUploadBtn.setVisibility(View.VISIBLE);
                        // Stored at the ID card path that the upload reads.
                        ProfilePhotoHelper.getInstance().confirmPhoto(getApplicationContext(),
                                ProfilePhotoHelper.PhotoTypes.PHOTO_TYPE_IDCARD, file);
                    }
                    break;
            }

        }
    }


    @Override
    public void onBroadcastReceived(int id_msg, Bundle bundle) {
        // UPLOADING_ID_CARD swaps the upload button for the progress bar. INVISIBLE rather than
        // GONE keeps the button's space in the layout. ID_CARD_UPLOADED switches to the
        // post-upload layout, and any other id is ignored.
        switch (id_msg) {
            case ZifyConstants.UPLOADING_ID_CARD:
                uploadProgressBar.setVisibility(View.VISIBLE);
                mUploadBtn.setVisibility(View.INVISIBLE);
                break;
            case ZifyConstants.ID_CARD_UPLOADED:
                mPostUploadLayoutRL.setVisibility(View.VISIBLE);
                preUploadLayout.setVisibility(View.GONE);
                mEditLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The upload helper holds its request weakly, so both requests are kept here until they answer.
     */
    private Request<GenericResponseV2> idCardUploadRequest;
    /**
     * Created only inside idCardUploadRequest's onSuccess, once the photo upload has succeeded.
     */
    private Request<UserResponse> idCardTypeRequest;

    /**
     * Uploads the photo, then saves the chosen card type with the profile; the server's user goes
     * to uploadCallback.
     */
    private void startUpload() {
        // The user read here supplies the token and country sent with UPLOAD_IDCARD_TASK. The same
        // object is later given the selected type and passed to updateProfileLatest.
        User user = ZifyApplication.getInstance().getUserFromCache();
        Bundle data = new Bundle();
        data.putString("userToken", user.getUserToken());
        data.putString("countryCode", user.getCountry());
        idCardUploadRequest = new Request<GenericResponseV2>() {
            @Override
            public void onSuccess() {
                // The type is set on this user object before the profile update is sent, so the
                // update carries the selection made at the time the photo upload succeeded.
                user.getUserDocs().setIdCardType(selectedIdCardType);
                idCardTypeRequest = new Request<UserResponse>() {
                    @Override
                    public void onSuccess() {
                        // setData has to come before onSuccess, because uploadCallback.onSuccess
                        // reads getData() to replace the cached user.
                        uploadCallback.setData(getData().getUser());
                        uploadCallback.onSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int responseCode) {
                        uploadCallback.onFailure(msg, responseCode);
                    }
                };
                UserImageUploadHelper.getInstance().updateProfileLatest(idCardTypeRequest, user);
            }

            @Override
            public void onFailure(String msg, int responseCode) {
                // A failed photo upload skips the profile update and reports the server message
                // and code straight to uploadCallback.
                uploadCallback.onFailure(msg, responseCode);
            }
        };
        UserImageUploadHelper.getInstance().upload(UserImageUploadHelper.UPLOAD_IDCARD_TASK, data, idCardUploadRequest);
    }

    /**
     * Shared end point for both steps of startUpload. Success shows the post-upload layout, sets
     * the uploaded flag and caches the user returned by the server. Failure restores the controls.
     */
    Request<User> uploadCallback = new Request<User>() {
        @Override
        public void onSuccess() {
            mPostUploadLayoutRL.setVisibility(View.VISIBLE);
            preUploadLayout.setVisibility(View.GONE);
            mICardSpinner.setVisibility(View.GONE);
            /**
             * mark user as having uploaded the id card
             * and replace the user in cache
             */
            LoginUtils.setHasUserUploadedIdCard(
                    ZifyApplication.getInstance(), true);
            // Has to run before the label below, because that label reads the type from the cached
            // user.
            ZifyApplication.getInstance().putUserInCache(getData());
            topLabel.setText(R.string.id_card_uploaded_toplabel);
            idCardUploadedType.setText(Utils.getDisplayedIdCardVal(ZifyApplication.getInstance().getUserFromCache().getUserDocs().getIdCardType()));

            // && binds tighter than ||, so this reads !isDetached() || (!isVisible() &&
            // interactionListener != null). showNext runs whenever the fragment is not detached.
            if (!FragmentIdCardUpload.this.isDetached() || !FragmentIdCardUpload.this.isVisible() && (interactionListener != null))
                interactionListener.showNext();
        }

        @Override
        public void onFailure(String msg, int responseCode) {
            // Brings back the pre-upload layout and the upload button and hides the progress bar,
            // so the user can try again. The code and message are logged to Crashlytics, and the
            // code is formatted into the toast text.
            preUploadLayout.setVisibility(View.VISIBLE);
            uploadProgressBar.setVisibility(View.INVISIBLE);
            mUploadBtn.setVisibility(View.VISIBLE);
            Crashlytics.logException(new Exception("ID Card upload failed. Error Code: " + responseCode + ", message:" + msg));
            UiUtils.showToastShort(getActivity(), ZifyApplication.getInstance().getString(R.string.upload_failed, responseCode));
        }
    };

    @Override
    protected int getResId() {
        // Layout resource id handed to BaseFragment.
        return R.layout.fragment_id_card_upload;
    }

    /**
     * Implemented by the host activity. This fragment calls hideNext when its view is set up and
     * showNext after a successful upload. onFragmentInteraction is not called here.
     */
    public interface UpgradeProfInteractionListener {
        void onFragmentInteraction(String tag);

        void hideNext();

        void showNext();
    }
}
