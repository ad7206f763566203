/*
 * Declares sixteen typed view fields of the nav drawer profile header layout and two bindable
 * values, a User and a View.OnClickListener. A subclass maps the views and hands them to the
 * protected constructor, and it implements setUser and setListener. This class keeps mUser and
 * mListener for their getters and sets neither of them. Static inflate and bind overloads all
 * resolve nav_drawer_profile_header; those without a DataBindingComponent use the default one.
 */
package com.braraNia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braraNia.backend.model.User;
import com.braraNia.ui.widgets.ProfileProgressView;
import com.braraNia.ui.widgets.ShadowView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class NavDrawerProfileHeaderBinding extends ViewDataBinding {

    /**
     * Holds whatever the subclass stored through setUser; it may be null, and getUser returns it
     * unchanged.
     */
    @Bindable
    protected User mUser;
    /**
     * The last listener handed to setListener, or null; getListener returns it as stored.
     */
    @Bindable
    protected View.OnClickListener mListener;
    /**
     * Guideline views take no space on screen and serve only as anchors for ConstraintLayout
     * constraints.
     */
    @NonNull
    public final Guideline guideline13;
    @NonNull
    public final Guideline guideline14;
    @NonNull
    public final ImageView imageView9;
    @NonNull
    public final LinearLayout linearLayout6;
    @NonNull
    public final ConstraintLayout mainContainer;
    /**
     * A CircleImageView from the de.hdodenhof library, which draws its image clipped to a circle.
     */
    @NonNull
    public final CircleImageView menuAvatar;
    @NonNull
    public final FrameLayout menuProfileBox;
    @NonNull
    public final TextView menuUserName;
    @NonNull
    public final ImageView profNavDrawerVerificationAlertIcon;
    @NonNull
    public final LinearLayout profileBoxVerDue;
    @NonNull
    public final TextView profileCompletePercentageVal;
    @NonNull
    public final ConstraintLayout profileInfo;
    @NonNull
    public final LinearLayout profileStatusLay;
    @NonNull
    public final ProfileProgressView progressProfile;
    @NonNull
    public final ShadowView shadow;
    @NonNull
    public final TextView tVVerify;

    /**
     * Stores each view in the order received. Several parameters share a type (three TextViews,
     * three LinearLayouts, two ImageViews, two ConstraintLayouts and two Guidelines), so a
     * subclass that swaps two of them still compiles but binds the wrong view.
     */
    protected NavDrawerProfileHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Guideline guideline13
        , Guideline guideline14
        , ImageView imageView9
        , LinearLayout linearLayout6
        , ConstraintLayout mainContainer
        , CircleImageView menuAvatar
        , FrameLayout menuProfileBox
        , TextView menuUserName
        , ImageView profNavDrawerVerificationAlertIcon
        , LinearLayout profileBoxVerDue
        , TextView profileCompletePercentageVal
        , ConstraintLayout profileInfo
        , LinearLayout profileStatusLay
        , ProfileProgressView progressProfile
        , ShadowView shadow
        , TextView tVVerify
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline13 = guideline13;
        this.guideline14 = guideline14;
        this.imageView9 = imageView9;
        this.linearLayout6 = linearLayout6;
        this.mainContainer = mainContainer;
        this.menuAvatar = menuAvatar;
        this.menuProfileBox = menuProfileBox;
        this.menuUserName = menuUserName;
        this.profNavDrawerVerificationAlertIcon = profNavDrawerVerificationAlertIcon;
        this.profileBoxVerDue = profileBoxVerDue;
        this.profileCompletePercentageVal = profileCompletePercentageVal;
        this.profileInfo = profileInfo;
        this.profileStatusLay = profileStatusLay;
        this.progressProfile = progressProfile;
        this.shadow = shadow;
        this.tVVerify = tVVerify;
    }
    /**
     * Only the subclass writes mUser; this class only reads it in getUser.
     */
    public abstract void setUser(@Nullable User User);
    @Nullable
    public User getUser() {
        return mUser;
    }
    /**
     * Like setUser, this is left to the subclass, which decides which views receive the listener.
     */
    public abstract void setListener(@Nullable android.view.View.OnClickListener Listener);
    @Nullable
    public android.view.View.OnClickListener getListener() {
        return mListener;
    }
    /**
     * When attachToRoot is false and root is non-null, LayoutInflater only uses root to build the
     * layout parameters of the inflated view.
     */
    @NonNull
    public static NavDrawerProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavDrawerProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NavDrawerProfileHeaderBinding)DataBindingUtil.<NavDrawerProfileHeaderBinding>inflate(inflater, com.braraNia.R.layout.nav_drawer_profile_header, root, attachToRoot, bindingComponent);
    }
    /**
     * Delegates with the default component and no parent view.
     */
    @Nullable
    public static NavDrawerProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passing a null parent means the root's layout attributes from XML take effect only once the
     * caller adds the view to a parent.
     */
    @NonNull
    public static NavDrawerProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (NavDrawerProfileHeaderBinding)DataBindingUtil.<NavDrawerProfileHeaderBinding>inflate(inflater, com.braraNia.R.layout.nav_drawer_profile_header, null, false, bindingComponent);
    }
    @NonNull
    public static NavDrawerProfileHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps an already inflated view; the cast assumes the view comes from
     * nav_drawer_profile_header.
     */
    @NonNull
    public static NavDrawerProfileHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (NavDrawerProfileHeaderBinding)bind(bindingComponent, view, com.braraNia.R.layout.nav_drawer_profile_header);
    }
}
