/*
 * Displays one car owner's profile from a bean read out of the launching intent and binds it to
 * the layout through data binding, with the profile image as a shared element. onCreate reads the
 * bean and the transition name, then postpones the enter transition. onResume waits for the image
 * view's first layout, then loads the photo with Glide, and both success and failure restart the
 * transition. The OK button closes the screen, reversing the shared transition where the platform
 * supports it, and getBeanForTransport builds the bean a caller puts into the intent.
 */
package com.braraNia.ui.driveride;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braraNia.R;
import com.braraNia.backend.model.CarOwnerProfileBean;
import com.braraNia.databinding.ActivityCarOwnerProfileBinding;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.utils.Utils;

/**
 * Shows the profile of a car owner, passed in through the launching intent.
 */
public class CarOwnerProfile extends BaseActivity
{
    /**
     * Set in onCreate; onResume and the Glide callbacks reach every view through it, so they
     * depend on onCreate having run first.
     */
    ActivityCarOwnerProfileBinding binding;
    /**
     * Starts as an empty bean so the layout listener in onResume can call getProfileUrl even when
     * the intent carries no profile; in that case no image is loaded.
     */
    CarOwnerProfileBean driverProfile = new CarOwnerProfileBean();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The launching side must store the profile under a key built by the same helper call, or
        // hasExtra fails and the screen shows the empty bean.
        String intentIdentifier = Utils.createIntentExtraKey("profiledetails");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_car_owner_profile);
        ButterKnife.bind(this);
        if(getIntent().hasExtra(intentIdentifier))
        {
            // getExtras a few lines below cannot be null here, because hasExtra has already
            // returned true.
            driverProfile = getIntent().getParcelableExtra(intentIdentifier);
            binding.setDriverdetails(driverProfile);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                // ChangeBounds animates the shared image's position and size from the launching
                // screen. The name read next must match the one the launcher gave its image view,
                // or no shared element is matched.
                getWindow().setSharedElementEnterTransition(new ChangeBounds());
                String profTransitionName = getIntent().getExtras().getString("com.braraNia.driveProfileTransitionName");
                binding.carOwnerProfileProfImg.setTransitionName(profTransitionName);
            }
        }
        // Postponed on every path. The transition is started again once the profile image has
        // loaded or failed, or right after layout when there is no image to load.
        supportPostponeEnterTransition();
    }

    @Override
    protected int getToolbarId()
    {
        return -1;
    }

    @Override
    protected String getToolbarTitle()
    {
        return null;
    }

    @OnClick(R.id.okButton)
    void onOkClicked()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // Plays the shared element transition in reverse before closing; below Lollipop there
            // is no such transition, so the screen simply finishes.
            finishAfterTransition();
        } else
        {
            finish();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Added on every resume, but the listener removes itself after its first call, so each
        // resume loads at most once. Waiting for layout gives the view its measured size before
        // Glide loads into it.
        binding.carOwnerProfileProfImg.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
        {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
            {
                binding.carOwnerProfileProfImg.removeOnLayoutChangeListener(this);
                binding.carOwnerProfileProfImg.setScaleType(ImageView.ScaleType.FIT_XY);
                if (!TextUtils.isEmpty(driverProfile.getProfileUrl()))
                {
                    // The progress bar shows and the image hides while loading, and both callbacks
                    // swap them back. DiskCacheStrategy.RESOURCE keeps only the decoded image on
                    // disk, not the downloaded source data.
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.carOwnerProfileProfImg.setVisibility(View.INVISIBLE);
                    ((RequestBuilder) Glide.with(CarOwnerProfile.this)
                            .load(driverProfile.getProfileUrl())
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                            .into(new SimpleTarget<Object>()
                            {
                                // Loading a string URL yields a Drawable by default, which is why
                                // the resource is cast before showProfileImage.
                                @Override
                                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition)
                                {
                                    showProfileImage((Drawable) resource, transition);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable)
                                {
                                    // On failure the image view is shown again without a new
                                    // drawable, and the transition still starts so the screen is
                                    // not left waiting.
                                    binding.progressBar.setVisibility(View.INVISIBLE);
                                    binding.carOwnerProfileProfImg.setVisibility(View.VISIBLE);
                                    supportStartPostponedEnterTransition();
                                }

                                public void showProfileImage(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition)
                                {
                                    binding.progressBar.setVisibility(View.INVISIBLE);
                                    binding.carOwnerProfileProfImg.setVisibility(View.VISIBLE);
                                    // For container drawables such as state lists, getCurrent
                                    // returns the one showing at present; for other drawables it
                                    // returns the drawable itself.
                                    binding.carOwnerProfileProfImg.setImageDrawable(resource.getCurrent());
                                    supportStartPostponedEnterTransition();
                                }
                            });
                } else
                {
                    // No URL, so nothing loads and the postponed transition starts at once.
                    supportStartPostponedEnterTransition();
                }
            }
        });
    }

    /**
     * Builds the parcelable bean a launching screen passes under the profile key. Values are
     * stored as given, null included, with no checks.
     */
    public static CarOwnerProfileBean getBeanForTransport(String firstName, String lastName, String companyName, String profileUrl, String profileVerifStatus, String totalDistance)
    {
        CarOwnerProfileBean b = new CarOwnerProfileBean();
        b.setFirstName(firstName);
        b.setLastName(lastName);
        b.setCompanyName(companyName);
        b.setProfileUrl(profileUrl);
        b.setProfileVerifStatus(profileVerifStatus);
        b.setTotalDistance(totalDistance);
        return b;
    }
}
