/*
 * Abstract data-binding base for the activity_car_owner_profile layout. It keeps final references
 * to the layout's views and holds a bindable CarOwnerProfileBean whose setter is left to the
 * subclass. Its static inflate and bind factories call DataBindingUtil, and use the default
 * binding component when none is given.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.backend.model.CarOwnerProfileBean;

public abstract class ActivityCarOwnerProfileBinding extends ViewDataBinding {

    /**
     * Each view field is assigned once, in the constructor, from the views the subclass supplies.
     */
    @NonNull
    public final TextView carOwnerProfileFullname;
    @NonNull
    public final TextView carOwnerProfileKmsshared;
    @NonNull
    public final TextView carOwnerProfileWorkplace;
    @NonNull
    public final LinearLayout bellow;
    @NonNull
    public final ImageView carOwnerProfileProfImg;
    @NonNull
    public final Button okButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout linearLayout4;
    @NonNull
    public final LinearLayout rating1;
    @NonNull
    public final RatingBar ratingFemale;
    @NonNull
    public final RatingBar ratingMale;
    @NonNull
    public final TextView ratingMaleTxt;
    @NonNull
    public final TextView ratingFemaleTxt;
    @NonNull
    public final TextView workatlabel;

    /**
     * The bound profile bean. It is null until setDriverdetails is called, and getDriverdetails
     * returns it as stored.
     */
    @Bindable
    protected CarOwnerProfileBean mDriverdetails;

    /**
     * Parameters come in a different order from the field declarations. A subclass must pass views
     * in exactly this order, for example bellow first and ratingFemale before ratingMale. Swapping
     * two views of the same type would still compile but would bind the wrong view.
     */
    protected ActivityCarOwnerProfileBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                             LinearLayout bellow, TextView carOwnerProfileFullname,
                                             TextView carOwnerProfileKmsshared, ImageView carOwnerProfileProfImg,
                                             TextView carOwnerProfileWorkplace, LinearLayout linearLayout4,
                                             Button okButton, ProgressBar progressBar, LinearLayout rating1,
                                             RatingBar ratingFemale, TextView ratingFemaleTxt, RatingBar ratingMale,
                                             TextView ratingMaleTxt, TextView workatlabel) {
        super(bindingComponent, root, localFieldCount);
        this.carOwnerProfileFullname = carOwnerProfileFullname;
        this.carOwnerProfileKmsshared = carOwnerProfileKmsshared;
        this.carOwnerProfileWorkplace = carOwnerProfileWorkplace;
        this.bellow = bellow;
        this.carOwnerProfileProfImg = carOwnerProfileProfImg;
        this.okButton = okButton;
        this.progressBar = progressBar;
        this.linearLayout4 = linearLayout4;
        this.rating1 = rating1;
        this.ratingFemale = ratingFemale;
        this.ratingMale = ratingMale;
        this.ratingMaleTxt = ratingMaleTxt;
        this.ratingFemaleTxt = ratingFemaleTxt;
        this.workatlabel = workatlabel;
    }

    /**
     * Abstract so the implementation can record the change and schedule a rebind, not just store
     * the bean.
     */
    public abstract void setDriverdetails(@Nullable CarOwnerProfileBean driverDetails);

    @Nullable
    public CarOwnerProfileBean getDriverdetails() {
        return mDriverdetails;
    }

    /**
     * Uses the default binding component. With attachToRoot true, the inflated layout is added to
     * root.
     */
    @NonNull
    public static ActivityCarOwnerProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCarOwnerProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class for this layout id, and the cast narrows its
        // result to this type.
        return (ActivityCarOwnerProfileBinding)DataBindingUtil.<ActivityCarOwnerProfileBinding>inflate(inflater, R.layout.activity_car_owner_profile, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, through the overload that takes a component.
     */
    @Nullable
    public static ActivityCarOwnerProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCarOwnerProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attach false gives a detached view tree, so the caller must add
        // binding.getRoot() somewhere.
        return (ActivityCarOwnerProfileBinding)DataBindingUtil.<ActivityCarOwnerProfileBinding>inflate(inflater,
                R.layout.activity_car_owner_profile, null, false, bindingComponent);
    }
    /**
     * Binds a view tree that was already inflated from this layout, using the default component.
     */
    @NonNull
    public static ActivityCarOwnerProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCarOwnerProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells ViewDataBinding which binding class to create for the given view.
        return (ActivityCarOwnerProfileBinding)bind(bindingComponent, view, R.layout.activity_car_owner_profile);
    }
}
