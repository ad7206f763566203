/*
 * Keeps the first and last name fields of the first signup screen and a SignupBean in step both
 * ways. setNewuser marks a dirty bit and asks for a rebind. executeBindings copies getFname and
 * getLname into the two fields. On a full invalidation only, it attaches one inverse listener per
 * field, which writes edits back through setFname and setLname. The dirty flags are shared by the
 * setter, invalidateAll, hasPendingBindings and executeBindings, and are only touched under the
 * instance lock.
 */
package com.braraNia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braraNia.R;
import com.braraNia.phase1.ui.view.authentication.registration.ISignupContract;

public class ActivitySignupScreen1BindingImpl extends ActivitySignupScreen1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 11 are found by view id; slots 0 to 2 (the root layout and the two name
        // fields) are not in this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mContainer, 3);
        sViewsWithIds.put(R.id.guideline_top, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.textView3, 6);
        sViewsWithIds.put(R.id.guideline_top2, 7);
        sViewsWithIds.put(R.id.guideline_left, 8);
        sViewsWithIds.put(R.id.guideline_right, 9);
        sViewsWithIds.put(R.id.llayout_Next, 10);
        sViewsWithIds.put(R.id.header, 11);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ActivitySignupScreen1BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indices 0 to 11, the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySignupScreen1BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields means onFieldChange has nothing to handle. Each slot is cast
        // to the type expected at its position.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.support.constraint.Guideline) bindings[8]
            , (android.support.constraint.Guideline) bindings[9]
            , (android.support.constraint.Guideline) bindings[4]
            , (android.support.constraint.Guideline) bindings[7]
            , (android.support.v7.widget.Toolbar) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.support.constraint.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Tags on the bound views are cleared once they have been mapped.
        this.editFirstName.setTag(null);
        this.editLastName.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the first pass sees every field set. Its 0x2 flag makes that pass fill
        // the names and attach both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value and any pending bits with the invalidate-all
                // bit, which also passes the 0x3 text test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 16 is handled; other ids return false. A value of the wrong type throws
        // ClassCastException.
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
        this.mNewuser = Newuser;
        synchronized(this) {
            // OR keeps an already pending invalidate-all bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock, so a bit set by a concurrent
            // setNewuser is kept for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newuserLname = null;
        java.lang.String newuserFname = null;
        ISignupContract.SignupBean newuser = mNewuser;


        // Example: setNewuser alone leaves 0x1, and 0x1 & 0x3 is non-zero, so both fields are
        // rewritten. A null bean writes null into both.
        if ((dirtyFlags & 0x3L) != 0) {



                if (newuser != null) {
                    // read newuser.fname
                    newuserFname = newuser.getFname();
                    // read newuser.lname
                    newuserLname = newuser.getLname();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editFirstName, newuserFname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editLastName, newuserLname);
        }
        // After setNewuser alone, 0x1 & 0x2 is 0, so a new bean does not add the listeners a
        // second time.
        if ((dirtyFlags & 0x2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editFirstName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstNameChangeListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editLastName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameChangeListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newuser
        flag 1 (0x2L): invalidate all
    flag mapping end*/
    private android.databinding.InverseBindingListener firstNameChangeListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of newuser.fname
            //         is newuser.setFname((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editFirstName);
            // The bean is read when the text changes, so edits go to the bean current at that
            // moment.
            ISignupContract.SignupBean newuser = mNewuser;
            // newuser.setFname(callbackArg_0)
            // newuser != null
            boolean newuserJavaLangObjectNull = false;
            newuserJavaLangObjectNull = (newuser) != (null);
            // Without a bean, the edit is kept only in the field.
            if (newuserJavaLangObjectNull) {




                newuser.setFname(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private android.databinding.InverseBindingListener lastNameChangeListener = new android.databinding.InverseBindingListener() {
        // Same steps as the first-name listener, for the last-name field and setLname.
        @Override
        public void onChange() {
            // Inverse of newuser.lname
            //         is newuser.setLname((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editLastName);
            ISignupContract.SignupBean newuser = mNewuser;
            // newuser.setLname(callbackArg_0)
            // newuser != null
            boolean newuserJavaLangObjectNull = false;
            newuserJavaLangObjectNull = (newuser) != (null);
            if (newuserJavaLangObjectNull) {




                newuser.setLname(((java.lang.String) (callbackArg_0)));
            }
        }
    };
}
