/*
 * Connects ProfileActivity's annotated fields and click methods to views by id, in ButterKnife's
 * binding style. The constructor looks up each required view, which throws if an id is missing or
 * has the wrong type. It keeps every clickable view so that unbind can detach its listener later.
 * unbind clears the activity's fields and all listeners once, and a second call throws.
 */
package com.braraNia.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class ProfileActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and null afterwards, which marks the bindings as
     * cleared.
     */
    private ProfileActivity target;

    private View editProfileBtnView;
    private View carDetailsRowView;
    private View idCardRowView;
    private View phoneNoRowView;
    private View homeAddressRowView;

    @UiThread
    public ProfileActivity_ViewBinding(ProfileActivity target) {
        // Uses the window's decor view as the search root, so every view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised when the view is missing or
        // has the wrong type.
        target.profileImageImv = Utils.findRequiredViewAsType(source, R.id.profileScreenImg, "field 'profileImageImv'", ImageView.class);
        target.profileScreenFemaleRatingBar = Utils.findRequiredViewAsType(source, R.id.profileScreenFemaleRating, "field 'profileScreenFemaleRatingBar'", RatingBar.class);
        target.profileScreenMaleRatingBar = Utils.findRequiredViewAsType(source, R.id.profileScreenMaleRating, "field 'profileScreenMaleRatingBar'", RatingBar.class);
        target.mHomeAddrTv = Utils.findRequiredViewAsType(source, R.id.profile_info_home_addr, "field 'mHomeAddrTv'", TextView.class);
        target.mPhoneNo = Utils.findRequiredViewAsType(source, R.id.profile_info_ph_no, "field 'mPhoneNo'", TextView.class);
        target.mVerified = Utils.findRequiredViewAsType(source, R.id.profile_verified_icon, "field 'mVerified'", ImageView.class);
        // The local view is reused for each clickable row, and the matching field keeps a
        // reference so unbind can reach it.
        view = Utils.findRequiredView(source, R.id.edit_profile_btn, "method 'onEditProfileClicked'");
        editProfileBtnView = view;
        // DebouncingOnClickListener ignores a second tap that arrives before the next frame, so a
        // quick double tap does not start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onEditProfileClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.car_details_row, "method 'onCarDetailsRowClicked'");
        carDetailsRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCarDetailsRowClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_card_row, "method 'onIdCardRowClicked'");
        idCardRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onIdCardRowClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_no_row, "method 'onPhoneNumberClicked'");
        phoneNoRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPhoneNumberClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_address_row, "method 'onHomeAddressClicked'");
        homeAddressRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onHomeAddressClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileActivity target = this.target;
        // Guards against a second unbind, since every field below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind call hits the guard above.
        this.target = null;

        target.profileImageImv = null;
        target.profileScreenFemaleRatingBar = null;
        target.profileScreenMaleRatingBar = null;
        target.mHomeAddrTv = null;
        target.mPhoneNo = null;
        target.mVerified = null;

        // Removing each listener drops the anonymous class's reference to the activity, so the
        // activity can be garbage-collected.
        editProfileBtnView.setOnClickListener(null);
        editProfileBtnView = null;
        carDetailsRowView.setOnClickListener(null);
        carDetailsRowView = null;
        idCardRowView.setOnClickListener(null);
        idCardRowView = null;
        phoneNoRowView.setOnClickListener(null);
        phoneNoRowView = null;
        homeAddressRowView.setOnClickListener(null);
        homeAddressRowView = null;
    }
}
