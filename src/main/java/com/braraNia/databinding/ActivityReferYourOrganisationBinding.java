/*
 * Declares the binding type for the activity_refer_your_organisation layout. It exposes the
 * layout's submit button, input fields, header and text views as public final fields, and holds
 * one bindable ReferredOrganisation value. A subclass passes in the views through the constructor
 * and implements the setter. Callers get an instance through the static inflate and bind methods,
 * which delegate to DataBindingUtil and cast the result to this type.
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
import android.widget.EditText;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.phase1.ui.view.refernearn.ReferYourOrganisationActivity;

public abstract class ActivityReferYourOrganisationBinding extends ViewDataBinding {

    /**
     * The only bound variable; it is read through getReferredOrganisation and written by the
     * subclass's setter.
     */
    @Bindable
    protected ReferYourOrganisationActivity.ReferredOrganisation mReferredOrganisation;
    @NonNull
    public final Button btnReferOrgSubmitForm;
    @NonNull
    public final EditText editReferOrgCity;
    @NonNull
    public final EditText editReferOrgName;
    @NonNull
    public final EditText editReferOrgSpocContact;
    @NonNull
    public final EditText editReferOrgSpocName;
    @NonNull
    public final EditText editReferOrgStrength;
    @NonNull
    public final View header;
    @NonNull
    public final TextView tvReferOrgGenInfo;
    @NonNull
    public final TextView tvReferOrgPresentationLink;
    @NonNull
    public final TextView tvReferOrgSubTitle;
    @NonNull
    public final TextView tvReferOrgTerms;
    @NonNull
    public final TextView tvReferOrgTitle;

    /**
     * The views arrive already located from the inflated layout; _localFieldCount is the number of
     * observed fields, passed on to ViewDataBinding.
     */
    protected ActivityReferYourOrganisationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        Button btnReferOrgSubmitForm, EditText editReferOrgCity, EditText editReferOrgName,
        EditText editReferOrgSpocContact, EditText editReferOrgSpocName, EditText editReferOrgStrength, View header,
        TextView tvReferOrgGenInfo, TextView tvReferOrgPresentationLink, TextView tvReferOrgSubTitle,
        TextView tvReferOrgTerms, TextView tvReferOrgTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnReferOrgSubmitForm = btnReferOrgSubmitForm;
        this.editReferOrgCity = editReferOrgCity;
        this.editReferOrgName = editReferOrgName;
        this.editReferOrgSpocContact = editReferOrgSpocContact;
        this.editReferOrgSpocName = editReferOrgSpocName;
        this.editReferOrgStrength = editReferOrgStrength;
        this.header = header;
        this.tvReferOrgGenInfo = tvReferOrgGenInfo;
        this.tvReferOrgPresentationLink = tvReferOrgPresentationLink;
        this.tvReferOrgSubTitle = tvReferOrgSubTitle;
        this.tvReferOrgTerms = tvReferOrgTerms;
        this.tvReferOrgTitle = tvReferOrgTitle;
    }
    /**
     * A subclass implements this; this class only holds the field that the getter returns.
     */
    public abstract void setReferredOrganisation(@Nullable ReferYourOrganisationActivity.ReferredOrganisation referredOrganisation);
    @Nullable
    public ReferYourOrganisationActivity.ReferredOrganisation getReferredOrganisation() {
        return mReferredOrganisation;
    }

    @NonNull
    public static ActivityReferYourOrganisationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Both two-argument forms fall back to DataBindingUtil's default component when none is
        // given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReferYourOrganisationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning the binding created for
        // activity_refer_your_organisation.
        return (ActivityReferYourOrganisationBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_refer_your_organisation, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ActivityReferYourOrganisationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReferYourOrganisationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and without attaching, so the caller adds the root view to a
        // hierarchy itself.
        return (ActivityReferYourOrganisationBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_refer_your_organisation, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityReferYourOrganisationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReferYourOrganisationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view that has already been inflated from this layout instead of inflating a new
        // one.
        return (ActivityReferYourOrganisationBinding)bind(bindingComponent, view, R.layout.activity_refer_your_organisation);
    }

}
