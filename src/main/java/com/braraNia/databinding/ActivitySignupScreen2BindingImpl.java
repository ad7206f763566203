/*
 * Keeps the second signup screen's title, e-mail, country-code and mobile fields in step with the
 * SignupBean held in mNewuser, and copies what the user types into the e-mail and mobile fields
 * back into that bean. The constructor maps the inflated view tree into slots, hands them to the
 * parent class and marks the initial binding as pending. setNewuser and setVariable store a new
 * bean and mark it dirty. These paths only set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under the same lock and decides which views to
 * write.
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

public class ActivitySignupScreen2BindingImpl extends ActivitySignupScreen2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // Maps layout ids to slots in the array that mapBindings fills; slots 5 to 24 are found
        // this way, while slots 0 to 4 (the root and the four views with binding expressions) are
        // found through their layout tags.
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
        sViewsWithIds.put(R.id.tv_terms_conditions, 16);
        sViewsWithIds.put(R.id.llayout_Signup, 17);
        sViewsWithIds.put(R.id.constraintLayout11, 18);
        sViewsWithIds.put(R.id.llayout_Chip, 19);
        sViewsWithIds.put(R.id.chip_text, 20);
        sViewsWithIds.put(R.id.app_promo_tv, 21);
        sViewsWithIds.put(R.id.check_agree_terms_main, 22);
        sViewsWithIds.put(R.id.check_agree_terms, 23);
        sViewsWithIds.put(R.id.tv_terms, 24);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    // Inverse Binding Event Handlers
    private InverseBindingListener editEmailIdandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each change of the e-mail text once executeBindings has installed it; it reads
        // the current text and writes it into whatever bean mNewuser holds at that moment, and
        // does nothing while no bean is set.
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

            // Writing into the bean sets no dirty bit in this class, so it does not start a rebind
            // that would write the text back into the field.
            if (newuserJavaLangObjectNull) {
                newuser.setUserEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same round trip for the mobile field; the country-code field gets no such listener, so its
     * edits are not copied into the bean.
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
    /**
     * mapBindings walks root and fills a 25-slot array, indices 0 to 24, so every slot number in
     * sViewsWithIds must stay below 25.
     */
    public ActivitySignupScreen2BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivitySignupScreen2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the count of observed local fields, which is why onFieldChange never has
        // anything to react to; each cast assumes its slot holds that widget type, and a mismatch
        // throws ClassCastException while the binding is being built.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[21]
            , (android.widget.CheckBox) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.support.constraint.ConstraintLayout) bindings[18]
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
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.support.constraint.ConstraintLayout) bindings[6]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags mapBindings used to place these views in their slots.
        this.editEmailId.setTag(null);
        this.editIsdCode.setTag(null);
        this.editMobileNo.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitleImage.setTag(null);
        // Stores this binding on the root view so that a later lookup of the binding from that
        // view finds this instance.
        setRootTag(root);
        // Queues the first pass, which both fills the fields and installs the two text listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the field starts at -1L with all bits set, and this
                // call from the constructor narrows it to 0x2, the initial-binding bit, dropping
                // any other pending bit.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now, so several setter calls in a row
        // are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the -1L start value, counts as pending; only executeBindings
            // brings the flags back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 16 must match the id the data-binding library assigns to newuser; any other id returns
        // false so the caller can tell the variable does not belong to this layout, and a
        // non-SignupBean value fails the cast.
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
        // The field is written outside the lock and only the dirty bit is guarded, so
        // executeBindings uses whichever bean is current when it runs.
        this.mNewuser = Newuser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that newuser changed, then schedules the pass
        // that writes the new bean's values into the views.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor registered no observed fields, so changes made
        // inside the bean never mark this binding dirty; the views follow the bean only when
        // setNewuser or invalidateAll runs.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a bit set by another thread after this
        // point is kept for the next pass instead of being lost.
        synchronized(this) {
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

        // Mask 0x3 covers both bits, so either a new bean or the initial pass refreshes the four
        // texts. Example: after construction the flags are 0x2; a setNewuser before the first pass
        // makes them 0x3; a later setNewuser alone gives 0x1, and 0x1 & 0x3 is 1, so the texts are
        // rewritten.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no bean, the four strings stay null, and the title becomes "null" followed
                // by the resource string, because Java string concatenation renders a null operand
                // as "null".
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
        // Only the 0x2 bit installs the watchers, so replacing the bean leaves the listeners in
        // place; they read mNewuser on each change and so follow the new bean anyway. In the
        // 0x1-only case above, 0x1 & 0x2 is 0 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editEmailId, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editEmailIdandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editMobileNo, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editMobileNoandroidTextAttrChanged);
        }
    }
}
