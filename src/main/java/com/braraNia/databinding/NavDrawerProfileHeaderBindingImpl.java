/*
 * Binds a navigation drawer profile header layout to a User: it locates the layout's views once,
 * then writes the user's full name, verification icon and text, and profile completeness
 * percentage into them. State lives in the mDirtyFlags bit set, which is guarded by synchronizing
 * on this. setUser and invalidateAll mark bits and request a rebind. executeBindings later
 * snapshots and clears the bits, and updates the views only when the user bit 0x2 or the
 * invalidate-all bit 0x4 is set.
 */
package com.braraNia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braraNia.R;

public class NavDrawerProfileHeaderBindingImpl extends NavDrawerProfileHeaderBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 5 to 15 of the 16-slot bindings array; slots 0 to 4 hold the
        // views the expressions write to, and those are found through binding tags instead of ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shadow, 5);
        sViewsWithIds.put(R.id.main_container, 6);
        sViewsWithIds.put(R.id.guideline13, 7);
        sViewsWithIds.put(R.id.guideline14, 8);
        sViewsWithIds.put(R.id.profileStatusLay, 9);
        sViewsWithIds.put(R.id.profile_box_ver_due, 10);
        sViewsWithIds.put(R.id.linearLayout6, 11);
        sViewsWithIds.put(R.id.profile_complete_percentage_val, 12);
        sViewsWithIds.put(R.id.profile_info, 13);
        sViewsWithIds.put(R.id.imageView9, 14);
        sViewsWithIds.put(R.id.menuAvatar, 15);
    }

    public NavDrawerProfileHeaderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 16-element array with one slot
        // per view, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private NavDrawerProfileHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, is the number of observable fields this binding listens to, which
        // matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.support.constraint.Guideline) bindings[7]
            , (android.support.constraint.Guideline) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.support.constraint.ConstraintLayout) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[15]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.support.constraint.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (com.braraNia.ui.widgets.ProfileProgressView) bindings[3]
            , (com.braraNia.ui.widgets.ShadowView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags on the five bound views, which were only needed to find them
        // during mapBindings.
        this.menuProfileBox.setTag(null);
        this.menuUserName.setTag(null);
        this.profNavDrawerVerificationAlertIcon.setTag(null);
        this.progressProfile.setTag(null);
        this.tVVerify.setTag(null);
        setRootTag(root);
        // Forces the first bind to fill every bound view even if setUser is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 is the invalidate-all bit, which executeBindings
                // treats like a user change, so the first pass computes all values.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is outstanding, including the all-ones initial value that
            // exists before the constructor runs invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The numeric variable ids come from the data binding id table; any other id returns false
        // so the caller knows this layout does not declare that variable.
        if (13 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (21 == variableId) {
            setUser((com.braraNia.backend.model.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
    }
    @Override
    public void setUser(@Nullable com.braraNia.backend.model.User User) {
        // Stores the user, marks bit 0x2, notifies observers of this binding and schedules a
        // rebind; the views change only on the next executeBindings.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a setUser that arrives while this pass is
        // running sets new bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userUserStatus = null;
        boolean userUserStatusEqualsVERIFIED = false;
        com.braraNia.backend.model.User user = mUser;
        float userProfileCompleteness = 0f;
        java.lang.String userLastName = null;
        java.lang.String userFirstName = null;
        android.graphics.drawable.Drawable verificationIconDrawable = null;
        java.lang.String tVVerifyString = null;
        java.lang.String menuUserNameString = null;

        // 0x6 combines the user bit 0x2 and the invalidate-all bit 0x4; with neither set, nothing
        // is recomputed or written.
        if ((dirtyFlags & 0x6L) != 0) {

                if (user != null) {
                    // read user.firstName
                    userFirstName = user.getFirstName();
                    // read user.userStatus
                    userUserStatus = user.getUserStatus();
                    // read user.profileCompleteness
                    userProfileCompleteness = user.getProfileCompleteness();
                    // read user.lastName
                    userLastName = user.getLastName();
                }

                // read user.userStatus.equalsIgnoreCase("VERIFIED")
                if (userUserStatus != null) {
                    // Case is ignored, so "verified" or "Verified" also counts; a null user or a
                    // null status leaves the flag false and selects the pending icon and text.
                    userUserStatusEqualsVERIFIED = userUserStatus.equalsIgnoreCase("VERIFIED");
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(userUserStatusEqualsVERIFIED) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                // read user.firstName + " " + user.lastName
                menuUserNameString = ((userFirstName) + (" ")) + (userLastName);
                // read verified ? @drawable/vd_ok_done_24 : @drawable/ic_alert
                verificationIconDrawable = ((userUserStatusEqualsVERIFIED) ? (getDrawableFromResource(profNavDrawerVerificationAlertIcon, R.drawable.vd_ok_done_24)) : (getDrawableFromResource(profNavDrawerVerificationAlertIcon, R.drawable.ic_alert)));
                // read verified ? @string/profile_verification_complete_btn : @string/profile_verification_pending_btn
                tVVerifyString = ((userUserStatusEqualsVERIFIED) ? (tVVerify.getResources().getString(R.string.profile_verification_complete_btn)) : (tVVerify.getResources().getString(R.string.profile_verification_pending_btn)));
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // The values computed above are written only under the same 0x6 condition, so a
                // bind with no user change leaves the views untouched; with no user, progress is
                // set to 0.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.menuUserName, menuUserNameString);
                this.profNavDrawerVerificationAlertIcon.setImageDrawable(verificationIconDrawable);
                this.progressProfile.setPercentage(userProfileCompleteness);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tVVerify, tVVerifyString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
