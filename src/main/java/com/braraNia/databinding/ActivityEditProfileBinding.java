/*
 * Abstract data-binding base for the activity_edit_profile layout. It keeps final references to
 * the app bar, toolbar, profile headers, detail cards, input fields, spinners and labels, and
 * holds a bindable EditProfile whose setter is left to the subclass. Its static inflate and bind
 * factories call DataBindingUtil with this layout id, using the default component when none is
 * given. A subclass builds an instance by passing every view to the protected constructor in its
 * parameter order, which is alphabetical by field name.
 */
package com.braraNia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.bean.EditProfile;

public abstract class ActivityEditProfileBinding extends ViewDataBinding {

    /**
     * Each view reference is final and set only in the constructor, so it points to the same view
     * for the binding's lifetime.
     */
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final Button btnSaveProfile;
    @NonNull
    public final CollapsingToolbarLayout collapseToolbar;
    @NonNull
    public final TextView companyName;
    @NonNull
    public final TextView dateOfBirthLbl;
    @NonNull
    public final RelativeLayout defaultProfileHeader;
    @NonNull
    public final FloatingActionButton editProfImageFab;
    /**
     * The three EditTexts are the editable inputs for company email, company name and emergency
     * contact. The matching TextViews further down are separate views.
     */
    @NonNull
    public final EditText editProfileCompanyEmail;
    @NonNull
    public final EditText editProfileCompanyName;
    @NonNull
    public final EditText editProfileEmergencyContact;
    @NonNull
    public final ImageView editProfileProfileimage;
    @NonNull
    public final Toolbar editProfileToolbar;
    @NonNull
    public final ImageView editProfileUserImg;
    @NonNull
    public final RelativeLayout finalProfileHeader;
    @NonNull
    public final CoordinatorLayout mainCoordinator;
    @NonNull
    public final TextView profileDobTv;
    @NonNull
    public final CardView relayCompanydetails;
    @NonNull
    public final CardView relayOtherdetails;
    @NonNull
    public final CardView relayPersonaldetails;
    /**
     * Two views share the Spinner type. Only their constructor position tells them apart:
     * spinnerBloodGroup comes before spinnerGender.
     */
    @NonNull
    public final Spinner spinnerBloodGroup;
    @NonNull
    public final Spinner spinnerGender;
    @NonNull
    public final TextView textBloodGroup;
    @NonNull
    public final TextView textCompany;
    @NonNull
    public final TextView textCompanyEmail;
    @NonNull
    public final TextView textEmergency;
    @NonNull
    public final TextView textGender;
    @NonNull
    public final TextView textOther;
    @NonNull
    public final TextView textPersonal;

    /**
     * The bound profile data. It is null until setEditprofile runs, and getEditprofile returns it
     * as stored.
     */
    @Bindable
    protected EditProfile mEditprofile;

    /**
     * Parameters follow the same alphabetical order as the field declarations. Views of the same
     * type, such as the three CardViews or the several TextViews, are matched only by position, so
     * a wrong order still compiles but assigns the wrong views.
     */
    protected ActivityEditProfileBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                         AppBarLayout appbar, Button btnSaveProfile,
                                         CollapsingToolbarLayout collapseToolbar, TextView companyName,
                                         TextView dateOfBirthLbl, RelativeLayout defaultProfileHeader,
                                         FloatingActionButton editProfImageFab, EditText editProfileCompanyEmail,
                                         EditText editProfileCompanyName, EditText editProfileEmergencyContact,
                                         ImageView editProfileProfileimage, Toolbar editProfileToolbar,
                                         ImageView editProfileUserImg, RelativeLayout finalProfileHeader,
                                         CoordinatorLayout mainCoordinator, TextView profileDobTv,
                                         CardView relayCompanydetails, CardView relayOtherdetails,
                                         CardView relayPersonaldetails, Spinner spinnerBloodGroup, Spinner spinnerGender,
                                         TextView textBloodGroup, TextView textCompany, TextView textCompanyEmail,
                                         TextView textEmergency, TextView textGender, TextView textOther,
                                         TextView textPersonal) {
        // localFieldCount tells the base class how many observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.appbar = appbar;
        this.btnSaveProfile = btnSaveProfile;
        this.collapseToolbar = collapseToolbar;
        this.companyName = companyName;
        this.dateOfBirthLbl = dateOfBirthLbl;
        this.defaultProfileHeader = defaultProfileHeader;
        this.editProfImageFab = editProfImageFab;
        this.editProfileCompanyEmail = editProfileCompanyEmail;
        this.editProfileCompanyName = editProfileCompanyName;
        this.editProfileEmergencyContact = editProfileEmergencyContact;
        this.editProfileProfileimage = editProfileProfileimage;
        this.editProfileToolbar = editProfileToolbar;
        this.editProfileUserImg = editProfileUserImg;
        this.finalProfileHeader = finalProfileHeader;
        this.mainCoordinator = mainCoordinator;
        this.profileDobTv = profileDobTv;
        this.relayCompanydetails = relayCompanydetails;
        this.relayOtherdetails = relayOtherdetails;
        this.relayPersonaldetails = relayPersonaldetails;
        this.spinnerBloodGroup = spinnerBloodGroup;
        this.spinnerGender = spinnerGender;
        this.textBloodGroup = textBloodGroup;
        this.textCompany = textCompany;
        this.textCompanyEmail = textCompanyEmail;
        this.textEmergency = textEmergency;
        this.textGender = textGender;
        this.textOther = textOther;
        this.textPersonal = textPersonal;
    }

    /**
     * Abstract so the implementation can record the change and request a rebind along with storing
     * the value.
     */
    public abstract void setEditprofile(@Nullable EditProfile editprofile);

    @Nullable
    public EditProfile getEditprofile() {
        return mEditprofile;
    }

    /**
     * Overload using the default component. With attachToRoot true, the inflated tree is added to
     * root.
     */
    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding class registered for activity_edit_profile, and the
        // cast narrows its result to this type.
        return (ActivityEditProfileBinding)DataBindingUtil.<ActivityEditProfileBinding>inflate(inflater, R.layout.activity_edit_profile, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, through the overload that takes a component.
     */
    @Nullable
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attach false leaves the view tree detached, so the caller must add
        // binding.getRoot() to a parent or set it as content.
        return (ActivityEditProfileBinding)DataBindingUtil.<ActivityEditProfileBinding>inflate(inflater,
                R.layout.activity_edit_profile, null, false, bindingComponent);
    }
    /**
     * Attaches a binding to a view already inflated from this layout, using the default component.
     */
    @NonNull
    public static ActivityEditProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Passing the layout id lets ViewDataBinding create the matching binding class for the
        // given view.
        return (ActivityEditProfileBinding)bind(bindingComponent, view, R.layout.activity_edit_profile);
    }
}
