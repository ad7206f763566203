/*
 * Binds an EditProfile bean to four text views of the edit-profile layout and refreshes only the
 * views whose data changed. The constructor looks up every view once through mapBindings and a
 * static id-to-slot table, then hands the views to the superclass. setEditprofile and the bean's
 * change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock, reads the needed getters and pushes the strings into the
 * views. invalidateAll runs at the end of construction so that the first pass fills every view.
 */
package com.braraNia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braraNia.R;

public class ActivityEditProfileBindingImpl extends ActivityEditProfileBinding  {

    /**
     * Null because the layout has no included layouts to bind.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view resource id to its slot in the bindings array. Slots 0 to 4 are not in this
        // table: they hold the root and the four text views, whose tags the constructor later
        // clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.collapse_toolbar, 6);
        sViewsWithIds.put(R.id.final_profile_header, 7);
        sViewsWithIds.put(R.id.edit_profile_profileimage, 8);
        sViewsWithIds.put(R.id.default_profile_header, 9);
        sViewsWithIds.put(R.id.editProfileUserImg, 10);
        sViewsWithIds.put(R.id.edit_profile_toolbar, 11);
        sViewsWithIds.put(R.id.text_personal, 12);
        sViewsWithIds.put(R.id.relay_Personaldetails, 13);
        sViewsWithIds.put(R.id.spinner_gender, 14);
        sViewsWithIds.put(R.id.text_gender, 15);
        sViewsWithIds.put(R.id.date_of_birth_lbl, 16);
        sViewsWithIds.put(R.id.text_company, 17);
        sViewsWithIds.put(R.id.relay_Companydetails, 18);
        sViewsWithIds.put(R.id.company_name, 19);
        sViewsWithIds.put(R.id.text_company_email, 20);
        sViewsWithIds.put(R.id.text_other, 21);
        sViewsWithIds.put(R.id.relay_Otherdetails, 22);
        sViewsWithIds.put(R.id.spinner_bloodGroup, 23);
        sViewsWithIds.put(R.id.text_bloodGroup, 24);
        sViewsWithIds.put(R.id.text_emergency, 25);
        sViewsWithIds.put(R.id.btn_saveProfile, 26);
        sViewsWithIds.put(R.id.edit_prof_image_fab, 27);
    }

    public ActivityEditProfileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the size of the bindings array and covers slots 0 through 27 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityEditProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. Only slot 0 exists, used for the EditProfile by
        // updateRegistration(0, ...) and onFieldChange case 0. Each cast must match the view type
        // found at that slot number, or construction fails with a ClassCastException.
        super(bindingComponent, root, 1
            , (android.support.design.widget.AppBarLayout) bindings[5]
            , (android.widget.Button) bindings[26]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.support.design.widget.FloatingActionButton) bindings[27]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.support.v7.widget.Toolbar) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.support.design.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.support.v7.widget.CardView) bindings[18]
            , (android.support.v7.widget.CardView) bindings[22]
            , (android.support.v7.widget.CardView) bindings[13]
            , (android.widget.Spinner) bindings[23]
            , (android.widget.Spinner) bindings[14]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags on the views that receive bound text, now that mapBindings has located
        // them.
        this.editProfileCompanyEmail.setTag(null);
        this.editProfileCompanyName.setTag(null);
        this.editProfileEmergencyContact.setTag(null);
        this.mainCoordinator.setTag(null);
        this.profileDobTv.setTag(null);
        // Links the root view to this binding so that the binding can be found again from the
        // view.
        setRootTag(root);
        // Sets bit 0x10, which is part of every mask in executeBindings, so the first pass writes
        // all four views even before a bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: a full refresh covers any bits that were pending
                // before.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so a binding that has not bound yet reports pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7: editprofile
        if (7 == variableId) {
            setEditprofile((com.braraNia.bean.EditProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditprofile(@Nullable com.braraNia.bean.EditProfile Editprofile) {
        // Moves the change listener on slot 0 to the new bean, so the bean's later property
        // changes arrive in onFieldChange.
        updateRegistration(0, Editprofile);
        this.mEditprofile = Editprofile;
        synchronized(this) {
            // Bit 0x1 means the whole object changed, and it is part of every mask, so all four
            // views are refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEditprofileChanged((com.braraNia.bean.EditProfile) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a bean field id into a dirty bit and returns true when a rebind is needed; any other
     * id returns false. Example: fieldId 4 sets 0x2, and only the mask 0x13 contains 0x2, so only
     * the company name view is rewritten. dateOfBirth has no bit of its own, so it only refreshes
     * on a whole-object change or on invalidateAll.
     */
    private boolean onEditprofileChanged(com.braraNia.bean.EditProfile Editprofile, int fieldId) {
        // whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // companyName
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // companyEmail
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // emergencyContact
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits in one locked step. A change that arrives while this pass
            // runs then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String editprofileCompanyName = null;
        java.lang.String editprofileEmergencyContact = null;
        com.braraNia.bean.EditProfile editprofile = mEditprofile;
        java.lang.String editprofileCompanyEmail = null;
        java.lang.String editprofileDateOfBirth = null;

        // 0x1f covers all five bits, so any pending change enters the getter reads.
        if ((dirtyFlags & 0x1fL) != 0) {

                if ((dirtyFlags & 0x15L) != 0) {
                    // With a null bean the strings stay null, so the views are given null text.
                    if (editprofile != null) {
                        // read editprofile.companyEmail
                        editprofileCompanyEmail = editprofile.getCompanyEmail();
                    }
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if (editprofile != null) {
                        // read editprofile.dateOfBirth
                        editprofileDateOfBirth = editprofile.getDateOfBirth();
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (editprofile != null) {
                        // read editprofile.emergencyContact
                        editprofileEmergencyContact = editprofile.getEmergencyContact();
                    }
                }
                if ((dirtyFlags & 0x13L) != 0) {
                    if (editprofile != null) {
                        // read editprofile.companyName
                        editprofileCompanyName = editprofile.getCompanyName();
                    }
                }
        }
        // Each view is written under the same mask that guarded its getter, so a view is only
        // written when its value was read in this pass.
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editProfileCompanyEmail, editprofileCompanyEmail);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editProfileCompanyName, editprofileCompanyName);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editProfileEmergencyContact, editprofileEmergencyContact);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.profileDobTv, editprofileDateOfBirth);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editprofile
        flag 1 (0x2L): editprofile.companyName
        flag 2 (0x4L): editprofile.companyEmail
        flag 3 (0x8L): editprofile.emergencyContact
        flag 4 (0x10L): null
    flag mapping end*/
}
