/*
 * Keeps the referral form's five edit fields and a ReferredOrganisation object in step in both
 * directions. Setting the object marks a dirty bit and asks for a rebind. executeBindings then
 * copies the object's five string getters into the edit fields. On a full invalidation only, it
 * also attaches one inverse listener per field, and each listener pushes the field's current text
 * back through the matching setter. The dirty flags are the state shared by the setter,
 * invalidateAll, hasPendingBindings and executeBindings, and each read or write of them happens
 * under the instance lock.
 */
package com.braraNia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braraNia.R;

public class ActivityReferYourOrganisationBindingImpl extends ActivityReferYourOrganisationBinding  {

    /**
     * There are no included sub-layouts, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slots 7 to 13 are looked up by id; slots 0
        // to 6 (root, inner layout and the five edit fields) are not in this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 7);
        sViewsWithIds.put(R.id.tv_refer_org_title, 8);
        sViewsWithIds.put(R.id.tv_refer_org_sub_title, 9);
        sViewsWithIds.put(R.id.tv_refer_org_presentation_link, 10);
        sViewsWithIds.put(R.id.tv_refer_org_gen_info, 11);
        sViewsWithIds.put(R.id.btn_refer_org_submit_form, 12);
        sViewsWithIds.put(R.id.tv_refer_org_terms, 13);
    }
    /**
     * Root scroll view (slot 0) and the constraint layout inside it (slot 1) are held here because
     * the parent class has no field for them.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView1;

    public ActivityReferYourOrganisationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots cover indices 0 to 13, the highest index used in the id map and in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityReferYourOrganisationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument 0 is the count of observed local fields, which is why onFieldChange
        // never has anything to report. Each slot is cast to the view type expected at that
        // position, so a slot holding another view type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            );
        // Tags on the bound views are cleared once mapping has found them.
        this.editReferOrgCity.setTag(null);
        this.editReferOrgName.setTag(null);
        this.editReferOrgSpocContact.setTag(null);
        this.editReferOrgSpocName.setTag(null);
        this.editReferOrgStrength.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.constraint.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Runs after every field is assigned, so the first rebind request sees a complete object.
        setRootTag(root);
        // Starts with the full-invalidation flag, so the first executeBindings both fills the
        // fields and attaches the text listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits and the all-ones start value of
                // mDirtyFlags. 0x2 alone still passes the 0x3 test in executeBindings, so a full
                // pass also refreshes the text.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, between a change and the executeBindings that
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 20 is accepted; any other id returns false and changes nothing. A value of the
        // wrong type for id 20 throws ClassCastException from the cast.
        if (20 == variableId) {
            setReferredOrganisation((com.braraNia.phase1.ui.view.refernearn.ReferYourOrganisationActivity.ReferredOrganisation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReferredOrganisation(@Nullable com.braraNia.phase1.ui.view.refernearn.ReferYourOrganisationActivity.ReferredOrganisation ReferredOrganisation) {
        // Null is accepted; the next pass then writes null into all five fields.
        this.mReferredOrganisation = ReferredOrganisation;
        synchronized(this) {
            // OR keeps a pending invalidate-all bit set, so a full pass already scheduled still
            // attaches the listeners.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 20 are notified before the rebind is requested.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A setter that runs during the rest of
        // this pass sets a fresh bit that stays pending for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String referredOrganisationOrgSpocName = null;
        java.lang.String referredOrganisationOrgName = null;
        java.lang.String referredOrganisationOrgSpocContact = null;
        java.lang.String referredOrganisationOrgStrength = null;
        // Copies the field once, so all five reads in this pass come from the same object even if
        // the setter runs meanwhile.
        com.braraNia.phase1.ui.view.refernearn.ReferYourOrganisationActivity.ReferredOrganisation referredOrganisation = mReferredOrganisation;
        java.lang.String referredOrganisationOrgCity = null;

        // Mask 0x3 covers both the object bit and the invalidate-all bit. Example: after
        // setReferredOrganisation alone, dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so the text is
        // refreshed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null object, the five locals stay null and the fields get null text.
                if (referredOrganisation != null) {
                    // read referredOrganisation.orgSpocName
                    referredOrganisationOrgSpocName = referredOrganisation.getOrgSpocName();
                    // read referredOrganisation.orgName
                    referredOrganisationOrgName = referredOrganisation.getOrgName();
                    // read referredOrganisation.orgSpocContact
                    referredOrganisationOrgSpocContact = referredOrganisation.getOrgSpocContact();
                    // read referredOrganisation.orgStrength
                    referredOrganisationOrgStrength = referredOrganisation.getOrgStrength();
                    // read referredOrganisation.orgCity
                    referredOrganisationOrgCity = referredOrganisation.getOrgCity();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editReferOrgCity, referredOrganisationOrgCity);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editReferOrgName, referredOrganisationOrgName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editReferOrgSpocContact, referredOrganisationOrgSpocContact);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editReferOrgSpocName, referredOrganisationOrgSpocName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editReferOrgStrength, referredOrganisationOrgStrength);
        }
        // Only the invalidate-all bit attaches watchers. Example: dirtyFlags 0x1 gives 0x1 & 0x2 =
        // 0, so the listeners set on the first pass are not added again.
        if ((dirtyFlags & 0x2L) != 0) {

            // Only the after-text-changed slot is filled, so the inverse listener runs once the
            // text has changed.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editReferOrgCity, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cityChangeListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editReferOrgName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, orgNameChangeListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editReferOrgSpocContact, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, spocContactChangeListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editReferOrgSpocName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, spocNameChangeListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editReferOrgStrength, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, strengthChangeListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): referredOrganisation
        flag 1 (0x2L): invalidate all
    flag mapping end*/
    private android.databinding.InverseBindingListener cityChangeListener = new android.databinding.InverseBindingListener() {
        // Reads the city field's text at the time of the change and writes it into whichever
        // object mReferredOrganisation holds then, not the one present when the listener was
        // attached.
        @Override
        public void onChange() {
            // Inverse of referredOrganisation.orgCity
            //         is referredOrganisation.setOrgCity((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editReferOrgCity);
            // referredOrganisation.setOrgCity(callbackArg_0)
            com.braraNia.phase1.ui.view.refernearn.ReferYourOrganisationActivity.ReferredOrganisation referredOrganisation = mReferredOrganisation;

            boolean referredOrganisationJavaLangObjectNull = false;
            // With no object set, the typed text is dropped and stays only in the field.
            referredOrganisationJavaLangObjectNull = (referredOrganisation) != (null);
            if (referredOrganisationJavaLangObjectNull) {




                referredOrganisation.setOrgCity(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private android.databinding.InverseBindingListener orgNameChangeListener = new android.databinding.InverseBindingListener() {
        // Same steps as the city listener, for the organisation name field and setOrgName.
        @Override
        public void onChange() {
            // Inverse of referredOrganisation.orgName
            //         is referredOrganisation.setOrgName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editReferOrgName);
            // referredOrganisation.setOrgName(callbackArg_0)
            com.braraNia.phase1.ui.view.refernearn.ReferYourOrganisationActivity.ReferredOrganisation referredOrganisation = mReferredOrganisation;

            boolean referredOrganisationJavaLangObjectNull = false;
            referredOrganisationJavaLangObjectNull = (referredOrganisation) != (null);
            if (referredOrganisationJavaLangObjectNull) {




                referredOrganisation.setOrgName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private android.databinding.InverseBindingListener spocContactChangeListener = new android.databinding.InverseBindingListener() {
        // Same steps for the SPOC contact field and setOrgSpocContact.
        @Override
        public void onChange() {
            // Inverse of referredOrganisation.orgSpocContact
            //         is referredOrganisation.setOrgSpocContact((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editReferOrgSpocContact);
            // referredOrganisation.setOrgSpocContact(callbackArg_0)
            com.braraNia.phase1.ui.view.refernearn.ReferYourOrganisationActivity.ReferredOrganisation referredOrganisation = mReferredOrganisation;

            boolean referredOrganisationJavaLangObjectNull = false;
            referredOrganisationJavaLangObjectNull = (referredOrganisation) != (null);
            if (referredOrganisationJavaLangObjectNull) {




                referredOrganisation.setOrgSpocContact(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private android.databinding.InverseBindingListener spocNameChangeListener = new android.databinding.InverseBindingListener() {
        // Same steps for the SPOC name field and setOrgSpocName.
        @Override
        public void onChange() {
            // Inverse of referredOrganisation.orgSpocName
            //         is referredOrganisation.setOrgSpocName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editReferOrgSpocName);
            // referredOrganisation.setOrgSpocName(callbackArg_0)
            com.braraNia.phase1.ui.view.refernearn.ReferYourOrganisationActivity.ReferredOrganisation referredOrganisation = mReferredOrganisation;

            boolean referredOrganisationJavaLangObjectNull = false;
            referredOrganisationJavaLangObjectNull = (referredOrganisation) != (null);
            if (referredOrganisationJavaLangObjectNull) {




                referredOrganisation.setOrgSpocName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private android.databinding.InverseBindingListener strengthChangeListener = new android.databinding.InverseBindingListener() {
        // Same steps for the strength field; the text is passed to setOrgStrength as a String,
        // without parsing.
        @Override
        public void onChange() {
            // Inverse of referredOrganisation.orgStrength
            //         is referredOrganisation.setOrgStrength((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editReferOrgStrength);
            // referredOrganisation.setOrgStrength(callbackArg_0)
            com.braraNia.phase1.ui.view.refernearn.ReferYourOrganisationActivity.ReferredOrganisation referredOrganisation = mReferredOrganisation;

            boolean referredOrganisationJavaLangObjectNull = false;
            referredOrganisationJavaLangObjectNull = (referredOrganisation) != (null);
            if (referredOrganisationJavaLangObjectNull) {




                referredOrganisation.setOrgStrength(((java.lang.String) (callbackArg_0)));
            }
        }
    };
}
