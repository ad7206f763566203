/*
 * Chooses the navigation drawer menu from the bound User. setUser stores the user, marks bit 0x1
 * and requests a rebind, and invalidateAll does the same with bit 0x2. executeBindings then
 * consumes those bits, picks one of two menu resources and applies it to the navigation view
 * through BindingAdapters.setMenu. mDirtyFlags is shared between these paths and is guarded by
 * this instance's lock.
 */
package com.braraNia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.utils.BindingAdapters;

public class HomeNavDrawerLayoutBindingImpl extends HomeNavDrawerLayoutBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is mapped by id alone; slots 0 and 1 both come from binding tags, which is why
        // mapBindings gets a count of 2.
        sViewsWithIds = null;
    }

    public HomeNavDrawerLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HomeNavDrawerLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.support.design.widget.NavigationView) bindings[1]
            );
        this.drawerPane.setTag(null);
        this.navigationview.setTag(null);
        setRootTag(root);
        // Guarantees a first pass with no user, which selects drawer_common.
        invalidateAll();
    }

    /**
     * Sets the flags to 0x2, which executeBindings accepts through the mask 0x3 just like the 0x1
     * bit from setUser.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only variable ID 21 reaches setUser; other IDs return false and leave the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null user is accepted, and the next pass then falls back to the common menu.
     */
    @Override
    public void setUser(@Nullable User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and zeroes the flags under the lock, so a user set during this pass schedules
     * another one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braraNia.backend.model.User user = mUser;

        int drawerMenuRes = 0;
        boolean userIsGlobal = false;
        // Example: a null user, or one whose isGlobal returns false, leaves userIsGlobal false and
        // picks drawer_common. Only isGlobal returning true picks drawer_temp_global.
        if ((dirtyFlags & 0x3L) != 0) {
            if (user != null) {
                userIsGlobal = user.isGlobal();
            }
            if(userIsGlobal) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
            // global users get their own drawer menu
            drawerMenuRes = userIsGlobal ?
                R.menu.drawer_temp_global : R.menu.drawer_common;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The menu is applied again on every flagged pass, even when the chosen resource is
            // the same as before.
            BindingAdapters.setMenu(this.navigationview, drawerMenuRes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
