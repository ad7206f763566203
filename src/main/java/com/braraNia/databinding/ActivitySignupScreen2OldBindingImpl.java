/*
 * Connects the activity_signup_screen2_old views to a SignupBean. executeBindings writes the
 * bean's e-mail, country code and mobile into their fields and writes the first name plus a title
 * string into tvTitleImage, while two text listeners copy edits of the e-mail and mobile fields
 * back into the bean. Setters and invalidateAll only record work as bits in mDirtyFlags and
 * request a rebind; executeBindings takes and clears those bits under the lock and uses them to
 * choose which writes to make. The logic matches ActivitySignupScreen2BindingImpl, and the view
 * table here has 23 slots.
 */
package com.braraNia.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.braraNia.R;
import com.braraNia.phase1.ui.view.authentication.registration.ISignupContract;

public class ActivitySignupScreen2OldBindingImpl extends ActivitySignupScreen2OldBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 22 are looked up by view id; slots 0 to 4 (the root and the four views with
        // binding expressions) come from their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.m_container, 6);
        sViewsWithIds.put(R.id.guideline_top, 7);
        sViewsWithIds.put(R.id.iv_back, 8);
        sViewsWithIds.put(R.id.guideline_top2, 9);
        sViewsWithIds.put(R.id.guideline_left, 10);
        sViewsWithIds.put(R.id.guideline_right, 11);
        sViewsWithIds.put(R.id.edit_Password, 12);
        sViewsWithIds.put(R.id.show_password, 13);
        sViewsWithIds.put(R.id.iv_PasswordToggle, 14);
        sViewsWithIds.put(R.id.iv_MobileNoDelete, 15);
        sViewsWithIds.put(R.id.tv_why_my_mobile_number, 16);
        sViewsWithIds.put(R.id.tv_terms_conditions, 17);
        sViewsWithIds.put(R.id.llayout_Signup, 18);
        sViewsWithIds.put(R.id.constraintLayout11, 19);
        sViewsWithIds.put(R.id.app_promo_tv, 20);
        sViewsWithIds.put(R.id.llayout_Chip, 21);
        sViewsWithIds.put(R.id.chip_text, 22);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    // Inverse Binding Event Handlers
    private InverseBindingListener editEmailIdandroidTextAttrChanged = new InverseBindingListener() {
        // Fires on each change of the e-mail text after executeBindings installs it, copying the
        // text into the bean current at that moment; with no bean, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of newuser.userEmail
            //         is newuser.setUserEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editEmailId);
            // localize variables for thread safety
            // newuser
            ISignupContract.SignupBean newuser = mNewuser;
            // newuser != null
            boolean newuserJavaLangObjectNull = (newuser) != (null);

            // The bean setter does not touch mDirtyFlags, so this write does not lead back into
            // executeBindings, and the field is not rewritten.
            if (newuserJavaLangObjectNull) {
                newuser.setUserEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Mirrors the e-mail listener for the mobile field; editIsdCode has no listener, so its edits
     * never reach the bean.
     */
    private InverseBindingListener editMobileNoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of newuser.mobile
            //         is newuser.setMobile((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editMobileNo);
            // localize variables for thread safety
            // newuser
            ISignupContract.SignupBean newuser = mNewuser;
            // newuser != null
            boolean newuserJavaLangObjectNull = (newuser) != (null);
            if (newuserJavaLangObjectNull) {
                // newuser.mobile = callbackArg_0
                newuser.setMobile(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // Dirty flags: 0x1L newuser, 0x2L initial binding
    private long mDirtyFlags = -1L;
    public ActivitySignupScreen2OldBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 array slots, 0 to 22, which covers the highest id-mapped slot, 22; mapBindings places
        // each view it finds into its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivitySignupScreen2OldBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed. Slot 1 goes to tvTitleImage and slot 16,
        // tv_why_my_mobile_number, is passed last for tvWhyMyMobileNumber; the argument order must
        // follow the parent constructor's parameter list.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.support.constraint.ConstraintLayout) bindings[19]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[12]
            , (android.support.constraint.Guideline) bindings[10]
            , (android.support.constraint.Guideline) bindings[11]
            , (android.support.constraint.Guideline) bindings[7]
            , (android.support.constraint.Guideline) bindings[9]
            , (android.support.v7.widget.Toolbar) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (android.support.constraint.ConstraintLayout) bindings[6]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the tags once mapBindings has used them to place these views in their slots.
        this.editEmailId.setTag(null);
        this.editIsdCode.setTag(null);
        this.editMobileNo.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitleImage.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Starts with a pending initial pass, so the first executeBindings both fills the fields
        // and installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the -1L start value with just the 0x2 bit, the bit that makes
                // executeBindings install the text watchers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a pass clears the flags, and true again after any
            // setNewuser.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 16, newuser, is known; for any other id the value is ignored and false is
        // returned. A value that is not a SignupBean fails the cast with ClassCastException.
        boolean variableSet = true;
        // 16 is the variable id of newuser
        if (16 == variableId) {
            setNewuser((ISignupContract.SignupBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNewuser(@Nullable ISignupContract.SignupBean Newuser) {
        // mNewuser is replaced before the dirty bit is set, so the pass that the bit triggers sees
        // the new bean.
        this.mNewuser = Newuser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together under the lock, so a flag set while this
            // pass runs is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // newuser.userEmail
        java.lang.String newuserUserEmail = null;
        // newuser
        ISignupContract.SignupBean newuser = mNewuser;
        // newuser.fname
        java.lang.String newuserFname = null;
        // (newuser.fname) + (tvTitleImage.getResources().getString(R.string.signup_screen2_title))
        java.lang.String newuserFnameTvTitleImageGetResourcesGetStringRStringSignupScreen2TitleJavaLangString = null;
        // newuser.mobile
        java.lang.String newuserMobile = null;
        // (tvTitleImage.getResources().getString(R.string.signup_screen2_title))
        java.lang.String tvTitleImageGetResourcesGetStringRStringSignupScreen2Title = null;
        // newuser.isdCode
        java.lang.String newuserIsdCode = null;

        // Runs when either bit is set. Worked case: 0x2 from the constructor plus 0x1 from an
        // early setNewuser gives 0x3, which passes both this test and the 0x2 test below.
        if ((dirtyFlags & 0x3L) != 0) {

                // Without a bean, the e-mail, country code and mobile stay null, and the title
                // reads "null" followed by the resource string, because Java concatenation renders
                // the null first name that way.
                if (newuser != null) {
                    // read newuser.userEmail
                    newuserUserEmail = newuser.getUserEmail();
                    // read newuser.fname
                    newuserFname = newuser.getFname();
                    // read newuser.mobile
                    newuserMobile = newuser.getMobile();
                    // read newuser.isdCode
                    newuserIsdCode = newuser.getIsdCode();
                }

                // read (tvTitleImage.getResources().getString(R.string.signup_screen2_title))
                tvTitleImageGetResourcesGetStringRStringSignupScreen2Title = tvTitleImage.getResources().getString(R.string.signup_screen2_title);
                // read (newuser.fname) + (tvTitleImage.getResources().getString(R.string.signup_screen2_title))
                newuserFnameTvTitleImageGetResourcesGetStringRStringSignupScreen2TitleJavaLangString = (newuserFname) + (tvTitleImageGetResourcesGetStringRStringSignupScreen2Title);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.editEmailId, newuserUserEmail);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.editIsdCode, newuserIsdCode);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.editMobileNo, newuserMobile);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleImage, newuserFnameTvTitleImageGetResourcesGetStringRStringSignupScreen2TitleJavaLangString);
        }
        // Watchers are installed only on the initial or invalidateAll pass; a bean swap alone
        // (flags 0x1) skips this block, which is enough because the listeners look up mNewuser on
        // every change.
        if ((dirtyFlags & 0x2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editEmailId, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editEmailIdandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editMobileNo, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editMobileNoandroidTextAttrChanged);
        }
    }
}
