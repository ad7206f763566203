/*
 * Declares the binding type for the profile screen layout, activity_profile. It holds final
 * references to the screen's views and a bindable User. The static inflate methods create a new
 * view tree through DataBindingUtil, and the bind methods attach to a view that already exists.
 * Without an explicit DataBindingComponent, both use DataBindingUtil's default component. A
 * subclass supplies setUser, and with it how the user reaches the views.
 */
package com.braraNia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.braraNia.backend.model.User;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract because setUser and the binding logic live in a subclass; callers get instances only
 * through inflate or bind.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {

    @NonNull
    public final TextView carDetails;

    @NonNull
    public final TableRow carDetailsRow;

    @NonNull
    public final Button editProfileBtn;

    /**
     * Typed as a plain View, so callers must cast it themselves to reach anything more specific.
     */
    @NonNull
    public final View header;

    @NonNull
    public final TableRow homeAddressRow;

    @NonNull
    public final TableRow idCardRow;

    @NonNull
    public final TextView idcardType;

    @NonNull
    public final TableRow phoneNoRow;

    @NonNull
    public final TextView profileInfoEmailAddres;

    @NonNull
    public final TextView profileInfoHomeAddr;

    @NonNull
    public final TextView profileInfoPhNo;

    @NonNull
    public final TextView profileInfoTitle;

    @NonNull
    public final RatingBar profileScreenFemaleRating;

    @NonNull
    public final CircleImageView profileScreenImg;

    @NonNull
    public final RatingBar profileScreenMaleRating;

    @NonNull
    public final ImageView profileVerifiedIcon;

    @Bindable
    protected User mUser;

    /**
     * Every view reference is final and assigned exactly once here; the subclass passes the views
     * it found and the count of observable fields it tracks.
     */
    protected ActivityProfileBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
         TextView carDetails, 
         TableRow carDetailsRow, 
         Button editProfileBtn, 
         View header, 
         TableRow homeAddressRow, 
         TableRow idCardRow, 
         TextView idcardType, 
         TableRow phoneNoRow, 
         TextView profileInfoEmailAddres, 
         TextView profileInfoHomeAddr, 
         TextView profileInfoPhNo, 
         TextView profileInfoTitle, 
         RatingBar profileScreenFemaleRating, 
         CircleImageView profileScreenImg, 
         RatingBar profileScreenMaleRating, 
         ImageView profileVerifiedIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carDetails = carDetails;
        this.carDetailsRow = carDetailsRow;
        this.editProfileBtn = editProfileBtn;
        this.header = header;
        this.homeAddressRow = homeAddressRow;
        this.idCardRow = idCardRow;
        this.idcardType = idcardType;
        this.phoneNoRow = phoneNoRow;
        this.profileInfoEmailAddres = profileInfoEmailAddres;
        this.profileInfoHomeAddr = profileInfoHomeAddr;
        this.profileInfoPhNo = profileInfoPhNo;
        this.profileInfoTitle = profileInfoTitle;
        this.profileScreenFemaleRating = profileScreenFemaleRating;
        this.profileScreenImg = profileScreenImg;
        this.profileScreenMaleRating = profileScreenMaleRating;
        this.profileVerifiedIcon = profileVerifiedIcon;
    }
    /**
     * Implementations are expected to store the user in mUser and schedule a rebind; null is
     * allowed by the annotation.
     */
    public abstract void setUser(@Nullable User user);

    @Nullable
    public User getUser() {
        return mUser;
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityProfileBinding>inflate(inflater, com.braraNia.R.layout.activity_profile, root, attachToRoot,bindingComponent);  }
    @Nullable
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityProfileBinding>inflate(inflater, com.braraNia.R.layout.activity_profile, null, false,bindingComponent);
    }
    @NonNull
    public static ActivityProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityProfileBinding)bind(bindingComponent, view, com.braraNia.R.layout.activity_profile);
    }

}
