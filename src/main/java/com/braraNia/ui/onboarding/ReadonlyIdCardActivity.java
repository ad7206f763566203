/*
 * Runs the ID card screen in one of two modes, chosen by LoginUtils' uploaded flag: a read-only
 * view of the stored card, or the upload flow. The upload flow passes through a type list, a photo
 * source dialog, an optional storage permission request, the camera or gallery, and a cropper,
 * whose result sets hasIdCardPhoto. Confirm then chains two requests: the image upload, then a
 * profile update carrying the chosen type code. Each step relies on state left by the one before:
 * the adapter's selected index picks from idCardCodes, photoSource survives the permission round
 * trip, and the two request fields keep each callback alive until it answers.
 */
package com.braraNia.ui.onboarding;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.isseiaoki.simplecropview.CropImageView;
import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.backend.model.UserDocs;
import com.braraNia.backend.model.UserResponse;
import com.braraNia.phase1.model.GenericResponseV2;
import com.braraNia.phase1.ui.view.authentication.registration.WhyMyMobileActivity;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.auth.login.LoginUtils;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.common.Request;
import com.braraNia.utils.ImageCropActivity;
import com.braraNia.utils.ImageSizeReducer;
import com.braraNia.utils.ProfilePhotoHelper;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.UserImageUploadHelper;
import com.braraNia.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import permissions.dispatcher.PermissionUtils;

/**
 * The user's ID card. Once a card is uploaded it shows the card's type and image (clayout_post).
 * Before that it runs the upload (clayout_pre) in two steps: pick the card type from a list, then
 * pick and crop a photo and confirm. A successful upload ends with RESULT_OK.
 */
public class ReadonlyIdCardActivity extends BaseActivity {

    /**
     * Request code for the storage permission dialog; onRequestPermissionsResult reacts only to
     * this code.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 61;
    /**
     * Must differ from the photo result codes handled as cases 1 and 2 in onActivityResult, since
     * a switch can't hold the same label twice.
     */
    private static final int REQUEST_CROP = 18;
    /**
     * Both permissions are checked and requested together; the photo source opens only when every
     * one of them is granted.
     */
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Container for step one, the type list; Next and the back arrow swap it with llayout_image.
     */
    @BindView(R.id.llayout_choice)
    LinearLayout llayout_choice;
    /**
     * Container for step two, the photo frame and Confirm.
     */
    @BindView(R.id.llayout_image)
    LinearLayout llayout_image;
    @BindView(R.id.id_card_list)
    ListView id_card_list;
    @BindView(R.id.llayout_Next)
    LinearLayout llayout_Next;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.flayout_Image)
    FrameLayout flayout_Image;
    @BindView(R.id.iv_id_card)
    ImageView iv_id_card;
    @BindView(R.id.llayout_Confirm)
    LinearLayout llayout_Confirm;
    @BindView(R.id.m_Container)
    ConstraintLayout m_Container;
    @BindView(R.id.uhohtitle)
    TextView uhohtitle;
    /**
     * Holds the whole upload flow; only one of clayout_pre and clayout_post is visible at a time.
     */
    @BindView(R.id.clayout_pre)
    ConstraintLayout clayout_pre;
    @BindView(R.id.clayout_post)
    ConstraintLayout clayout_post;
    @BindView(R.id.tv_type_id_card_uploaded)
    TextView tv_type_id_card_uploaded;
    @BindView(R.id.iv_id_card_post)
    ImageView iv_id_card_post;
    @BindView(R.id.general_info_part1)
    LinearLayout generalInfoPart1;
    @BindView(R.id.general_info_part2)
    LinearLayout generalInfoPart2;
    @BindView(R.id.tv_how_does_this_works)
    TextView tvHowDoesThisWorks;

    /**
     * Stays null until showTypeChoice runs, which happens only when no card is uploaded yet, so
     * callers check it before reading the selection.
     */
    private IdCardTypesAdapter adapter;
    /**
     * Display labels, read from the same resource branch as idCardCodes so the two line up.
     */
    private List<String> idCardTypes;
    /**
     * The type codes sent for the labels of idCardTypes, index for index.
     */
    private String[] idCardCodes;
    /**
     * Set once a cropped photo has been stored as the ID card photo; the upload needs it.
     */
    private boolean hasIdCardPhoto = false;
    /**
     * Index picked in the photo source dialog: 0 camera, otherwise the gallery.
     */
    private int photoSource;
    /**
     * The upload helper holds its request weakly, so the request is kept here until it answers.
     */
    private Request<GenericResponseV2> uploadRequest;
    /**
     * The profile update request that follows a successful upload, held in a field for the same
     * reason as uploadRequest.
     */
    private Request<UserResponse> typeRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before tvHowDoesThisWorks is used, because the field stays
        // null until then.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readonly_id_card);
        ButterKnife.bind(this);
        tvHowDoesThisWorks.setOnClickListener(v -> showHowItWorks());
        // The same flag is read by getToolbarTitle, so the title and the visible mode agree when
        // the screen opens.
        if (LoginUtils.hasUploadedIdCard(getApplicationContext())) {
            showUploadedIdCard();
        } else {
            showTypeChoice();
        }
    }

    @Override
    protected int getToolbarId() {
        return R.id.header;
    }

    @Override
    protected String getToolbarTitle() {
        return LoginUtils.hasUploadedIdCard(getApplicationContext())
                ? getString(R.string.id_card_uploaded_toplabel) : getString(R.string.choose_idcard);
    }

    /**
     * Shows the uploaded card and its type from the cached user.
     */
    private void showUploadedIdCard() {
        clayout_pre.setVisibility(View.GONE);
        clayout_post.setVisibility(View.VISIBLE);
        // With no cached user or no docs, the type text keeps its layout default and the image
        // comes only from the local file.
        User user = ZifyApplication.getInstance().getUserFromCache();
        UserDocs docs = user != null ? user.getUserDocs() : null;
        if (docs != null) {
            tv_type_id_card_uploaded.setText(Utils.getDisplayedIdCardVal(docs.getIdCardType()));
        }
        File photo = ProfilePhotoHelper.getInstance().getPhoto(getApplicationContext(),
                ProfilePhotoHelper.PhotoTypes.PHOTO_TYPE_IDCARD);
        // The server's copy is shown when there is one, otherwise the photo kept on this phone.
        if (docs != null && !Utils.isNullOrEmpty(docs.getIdCardImgurl())) {
            // RESOURCE keeps the decoded image in Glide's disk cache, so reopening the screen
            // needn't fetch the URL again.
            Glide.with(this)
                    .load(docs.getIdCardImgurl())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(iv_id_card_post);
        } else if (photo.exists()) {
            // Decoding is sampled to the view's current width and height rather than the photo's
            // full size.
            iv_id_card_post.setImageBitmap(ProfilePhotoHelper.decodeAndSampleBitmap(photo.getAbsolutePath(),
                    iv_id_card_post.getWidth(), iv_id_card_post.getHeight()));
        }
    }

    /**
     * First upload step: the list of card types, which depends on whether the user is global.
     */
    private void showTypeChoice() {
        // All four containers are reset, so the flow always opens on the type list.
        clayout_pre.setVisibility(View.VISIBLE);
        clayout_post.setVisibility(View.GONE);
        llayout_choice.setVisibility(View.VISIBLE);
        llayout_image.setVisibility(View.GONE);
        User user = ZifyApplication.getInstance().getUserFromCache();
        // A null user falls through to the IN arrays, just like a user who is not global.
        if (user != null && user.isGlobal()) {
            // Label and code arrays must have the same length and order: list position 2, for
            // example, sends idCardCodes[2].
            idCardTypes = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.id_card_list_GLOBAL)));
            idCardCodes = getResources().getStringArray(R.array.id_card_codes_GLOBAL);
        } else {
            idCardTypes = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.id_card_list_IN)));
            idCardCodes = getResources().getStringArray(R.array.id_card_codes_IN);
        }
        // The adapter is rebuilt on every call, over the freshly read labels.
        adapter = new IdCardTypesAdapter(this, idCardTypes);
        id_card_list.setAdapter(adapter);
    }

    private void showHowItWorks() {
        Intent intent = new Intent(this, WhyMyMobileActivity.class);
        intent.putExtra(WhyMyMobileActivity.REQUEST_FROM_ID_CARD, true);
        startActivity(intent);
    }

    /**
     * The -1 index means nothing is picked yet, which only blocks the move to the photo step.
     */
    @OnClick(R.id.llayout_Next)
    void onChoiceSelected() {
        // Moves on to the photo step only once a type is picked.
        if (adapter == null || adapter.getmSelectedIndex() == -1) {
            UiUtils.showToastShort(this, getString(R.string.choose_idcard));
            return;
        }
        llayout_choice.setVisibility(View.GONE);
        llayout_image.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_back)
    void onBackToChoice() {
        // Going back only swaps the containers; the picked type and any cropped photo stay in
        // place.
        llayout_image.setVisibility(View.GONE);
        llayout_choice.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.flayout_Image)
    void pickIdCard() {
        // The dialog reports the chosen row index to the callback; cancelling it calls nothing
        // here.
        ProfilePhotoHelper.getInstance().choosePhotoSource(this, ProfilePhotoHelper.PhotoTypes.PHOTO_TYPE_IDCARD,
                new ProfilePhotoHelper.OnPhotoOptionChooserCallback() {
                    @Override
                    public void onItemSelected(int index) {
                        // Kept in a field, because the permission request may answer later.
                        photoSource = index;
                        if (PermissionUtils.hasSelfPermissions(ReadonlyIdCardActivity.this, STORAGE_PERMISSIONS)) {
                            openPhotoSource();
                        } else {
                            ActivityCompat.requestPermissions(ReadonlyIdCardActivity.this, STORAGE_PERMISSIONS,
                                    REQUEST_STORAGE_PERMISSION);
                        }
                    }
                });
    }

    private void openPhotoSource() {
        // Both helpers start another activity, whose result comes back through onActivityResult.
        if (photoSource == 0) {
            ProfilePhotoHelper.getInstance().openCamera(this);
        } else {
            ProfilePhotoHelper.getInstance().openGalleryApp(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results for any other request code are passed to super only.
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // If any permission is denied, only the toast shows; tapping the photo frame starts
            // the whole check again.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                openPhotoSource();
            } else {
                UiUtils.showToastShort(this, getString(R.string.denied_perm_idcard_explain));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave any earlier photo and flag unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Photo taken with the camera or picked from the gallery goes to the cropper.
            case 1:
            // Both photo result codes are handled alike: the helper turns the result into a file
            // path.
            case 2:
                String filePath = ProfilePhotoHelper.getInstance().handlePhotoActivityResult(this, requestCode, resultCode, data);
                if (filePath != null) {
                    ImageCropActivity.ExtraOptionsBuilder extraOptionsBuilder = new ImageCropActivity.ExtraOptionsBuilder()
                            .cropMode(CropImageView.CropMode.FREE);
                    startActivityForResult(ProfilePhotoHelper.buildIntentForCropper(this, filePath, extraOptionsBuilder), REQUEST_CROP);
                } else {
                    UiUtils.showErrorDialog(this, getString(R.string.photo_choose_error));
                }
                break;
            // Cropped photo: reduced, shown, and stored at the ID card path that the upload reads.
            case REQUEST_CROP:
                // A crop result with no data or no Uri changes nothing, so hasIdCardPhoto keeps
                // its previous value.
                if (data != null && data.getData() != null) {
                    File croppedFile = new File(data.getData().getPath());
                    // The size reducer runs on the cropped file's path before the file is
                    // displayed and stored.
                    new ImageSizeReducer(this).compressImage(croppedFile.getAbsolutePath());
                    iv_id_card.setImageBitmap(ProfilePhotoHelper.decodeAndSampleBitmap(croppedFile.getAbsolutePath(),
                            iv_id_card.getWidth(), iv_id_card.getHeight()));
                    // A false result from confirmPhoto keeps Confirm blocked until a later crop
                    // succeeds.
                    hasIdCardPhoto = ProfilePhotoHelper.getInstance().confirmPhoto(getApplicationContext(),
                            ProfilePhotoHelper.PhotoTypes.PHOTO_TYPE_IDCARD, croppedFile);
                }
                break;
        }
    }

    @OnClick(R.id.llayout_Confirm)
    void onUploadConfirm() {
        if (!hasIdCardPhoto) {
            UiUtils.showToastShort(this, getString(R.string.choose_idcard));
            return;
        }
        User user = ZifyApplication.getInstance().getUserFromCache();
        // Without a cached user it returns silently, before any progress dialog appears.
        if (user == null) {
            return;
        }
        // At this point adapter is non-null and its index is set, because the photo step is only
        // reachable through onChoiceSelected.
        final String selectedType = idCardCodes[adapter.getmSelectedIndex()];
        Bundle data = new Bundle();
        data.putString("userToken", user.getUserToken());
        data.putString("countryCode", user.getCountry());
        // The dialog is hidden in whichever callback ends the chain: the final success or either
        // failure.
        showProgressDialog();
        // Each Confirm builds a new request and replaces the one held before.
        uploadRequest = createUploadRequest(selectedType);
        UserImageUploadHelper.getInstance().upload(UserImageUploadHelper.UPLOAD_IDCARD_TASK, data, uploadRequest);
    }

    private Request<GenericResponseV2> createUploadRequest(final String selectedType) {
        // Its success does not finish the flow; it starts the second request, the profile update.
        return new Request<GenericResponseV2>() {
            @Override
            public void onSuccess() {
                // Then the chosen type code is saved with the profile, as the upload fragment does.
                User user = ZifyApplication.getInstance().getUserFromCache();
                // The cached user is modified in place, and that same object is the one sent in
                // the profile update below.
                UserDocs docs = user.getUserDocs();
                if (docs == null) {
                    docs = new UserDocs();
                    user.setUserDocs(docs);
                }
                docs.setIdCardType(selectedType);
                // Both callbacks of this inner request run only after the upload has already
                // succeeded.
                typeRequest = new Request<UserResponse>() {
                    @Override
                    public void onSuccess() {
                        hideProgressDialog();
                        // The server's user, with the card and its type, replaces the cached one,
                        // so screens that re-read it see the upload.
                        LoginUtils.setHasUserUploadedIdCard(getApplicationContext(), true);
                        // The user returned by the server replaces the cache, so the next
                        // showUploadedIdCard reads the type and image URL from it.
                        User saved = getData().getUser();
                        ZifyApplication.getInstance().putUserInCache(saved);
                        // As Home's start does, so Withdraw sees a verified user at once.
                        if (saved.getUserType().equals("normalUser") && saved.getUserStatus().equalsIgnoreCase("VERIFIED")) {
                            // The verified flag is only set here, never cleared.
                            SharedprefClass.setIsUserVerified(getApplicationContext(), true);
                        }
                        // The screen switches to the read-only view in place, without restarting
                        // the activity.
                        showUploadedIdCard();
                        // The activity stays open; its caller receives RESULT_OK once it finishes.
                        setResult(RESULT_OK);
                    }

                    @Override
                    public void onFailure(String errorMessage, int requestCode) {
                        // A failed profile update is reported through the upload request's
                        // handler, giving one failure path: hide progress and show the code.
                        uploadRequest.onFailure(errorMessage, requestCode);
                    }
                };
                // Sends the user object whose docs now carry selectedType.
                UserImageUploadHelper.getInstance().updateProfileLatest(typeRequest, user);
            }

            @Override
            public void onFailure(String errorMessage, int requestCode) {
                hideProgressDialog();
                // The failure code is formatted into the upload_failed string; errorMessage is not
                // shown.
                UiUtils.showToastShort(ReadonlyIdCardActivity.this, getString(R.string.upload_failed, requestCode));
            }
        };
    }
}
