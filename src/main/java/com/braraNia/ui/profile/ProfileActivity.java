/*
 * Shows the cached user's profile. Data binding fills the layout from the User, ButterKnife binds
 * the views the code sets directly, and row clicks open the edit, vehicle, ID card and travel
 * preference screens. onCreate reads the user once for the verification badge, the ratings and a
 * VehicleDetail snapshot. onResume reads the cache again and rebinds, so edits made on other
 * screens appear, and it reloads the locally stored photo. The photo is also reloaded when the
 * profile-picture broadcast arrives.
 */
package com.braraNia.ui.profile;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.crashlytics.android.Crashlytics;
import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.backend.model.UserDocs;
import com.braraNia.backend.model.VehicleDetail;
import com.braraNia.databinding.ActivityProfileBinding;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.onboarding.ReadonlyIdCardActivity;
import com.braraNia.ui.onboarding.UpdateTravelPreferenceActivity;
import com.braraNia.ui.vehicledetails.VehicleDetailsActivity;
import com.braraNia.utils.ProfilePhotoHelper;
import com.braraNia.utils.ZifyConstants;

import java.io.File;

public class ProfileActivity extends BaseActivity {

    static {
        // Lets AppCompat load vector drawables referenced from resources on older platform
        // versions. As a static block it runs once, when the class loads and before any layout is
        // inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private static final String TAG = "ProfileActivity";

    @BindView(R.id.profileScreenImg)
    ImageView profileImageImv;

    @BindView(R.id.profileScreenFemaleRating)
    RatingBar profileScreenFemaleRatingBar;

    @BindView(R.id.profileScreenMaleRating)
    RatingBar profileScreenMaleRatingBar;

    @BindView(R.id.profile_info_home_addr)
    TextView mHomeAddrTv;

    @BindView(R.id.profile_info_ph_no)
    TextView mPhoneNo;

    @BindView(R.id.profile_verified_icon)
    ImageView mVerified;

    private User user;

    /**
     * Stays null if buildVehicleDetail throws, and a null value makes the car-details and ID-card
     * rows do nothing.
     */
    private VehicleDetail vehicleDetail = null;

    ActivityProfileBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cached user must be non-null here, because onCreate uses it without checking.
        user = ZifyApplication.getInstance().getUserFromCache();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
        binding.setUser(user);
        // Runs after setContentView, because the views must already exist for ButterKnife to find
        // them.
        ButterKnife.bind(this);

        // Any failure while copying the documents is reported to Crashlytics instead of crashing
        // the screen.
        try {
            vehicleDetail = buildVehicleDetail();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        // The match ignores case, so "verified" also shows the badge. The status must be non-null.
        // Otherwise the icon keeps its layout visibility.
        if (user.getUserStatus().equalsIgnoreCase("VERIFIED"))
            mVerified.setVisibility(View.VISIBLE);

        // Ratings are read only here. onResume does not refresh them.
        updateRatings(user);

    }

    private void updateRatings(User user) {

        profileScreenFemaleRatingBar.setRating(user.getUserRatingFemale());
        profileScreenMaleRatingBar.setRating(user.getUserRatingMale());

    }

    @OnClick(R.id.phone_no_row)
    void onPhoneNumberClicked() {

    }


    /**
     * Copies the document fields from UserDocs into a VehicleDetail taken from the user read in
     * onCreate. onCarDetailsRowClicked later sends that object as an extra.
     */
    private VehicleDetail buildVehicleDetail() {
        VehicleDetail vehicleDetail = new VehicleDetail();
        UserDocs userDocs = user.getUserDocs();
        vehicleDetail.setIsVehicleImgUploaded(userDocs.getIsVehicleImgUploaded());
        vehicleDetail.setVehicleImgUrl(userDocs.getVehicleImgUrl());
        vehicleDetail.setVehicleModel(userDocs.getVehicleModel());
        vehicleDetail.setVehicleInsuranceNum(userDocs.getVehicleInsuranceNum());
        vehicleDetail.setDrivingLicenceNum(userDocs.getDrivingLicenceNum());
        vehicleDetail.setVehicleRegistrationNum(userDocs.getVehicleRegistrationNum());
        return vehicleDetail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadProfilePhoto();
        // Reads the cache again so edits saved on EditProfileActivity show when the user returns.
        user = ZifyApplication.getInstance().getUserFromCache();
        binding.setUser(user);
    }

    private void loadProfilePhoto() {
        // The returned file may not exist yet. In that case the ImageView keeps whatever it
        // already shows.
        File photo = ProfilePhotoHelper.getInstance().getPhoto(this, ProfilePhotoHelper.PhotoTypes.PHOTO_TYPE_PROFILE);
        if (photo.exists()) {
            // The cache key is built from lastModified, so a photo replaced at the same path gets
            // a new key and reloads instead of showing Glide's cached copy. RESOURCE caches the
            // decoded, transformed result.
            Glide.with(this).load(photo).signature(new ObjectKey(photo.lastModified() + ""))
                    .dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().into(profileImageImv);
        }
    }

    @OnClick(R.id.edit_profile_btn)
    void onEditProfileClicked() {
        startActivity(new Intent(ProfileActivity.this, EditProfileActivity.class));
    }

    @OnClick(R.id.car_details_row)
    void onCarDetailsRowClicked() {
        if (vehicleDetail != null) {
            Intent intent = new Intent(this, VehicleDetailsActivity.class);
            Bundle bundle = new Bundle();
            // Sent as Serializable under "userVehicleDetail", so VehicleDetail must stay
            // Serializable.
            bundle.putSerializable("userVehicleDetail", vehicleDetail);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @OnClick(R.id.id_card_row)
    void onIdCardRowClicked() {
        // The ID card screen gets no extras; vehicleDetail is used here only as a gate.
        if (vehicleDetail != null)
            startActivity(new Intent(this, ReadonlyIdCardActivity.class));
    }

    @OnClick(R.id.home_address_row)
    void onHomeAddressClicked() {
        startActivity(new Intent(this, UpdateTravelPreferenceActivity.class));
    }

    @Override
    protected int getToolbarId() {
        return R.id.header;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    public void onBroadcastReceived(int requestCode, Bundle arguments) {
        // The base class handles the broadcast first.
        super.onBroadcastReceived(requestCode, arguments);

        // 11: profile photo changed
        if (requestCode == ZifyConstants.PROFILE_PICTURE_DOWNLOADED) {
            loadProfilePhoto();
        }
    }
}
