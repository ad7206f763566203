/*
 * Concrete binding for the car owner profile layout. It puts the layout's views into array slots
 * and passes them to the base constructor, then writes the driver's full name, total distance and
 * company name into three TextViews. setDriverdetails stores the bean, sets dirty bit 0x1 and
 * requests a rebind. invalidateAll sets bit 0x2. executeBindings copies and clears the flags, then
 * updates the text when either bit is set. mDirtyFlags is the shared state, always read and
 * written inside synchronized(this).
 */
package com.braraNia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.backend.model.CarOwnerProfileBean;

public class ActivityCarOwnerProfileBindingImpl extends ActivityCarOwnerProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.car_owner_profile_prof_img, 5);
        sViewsWithIds.put(R.id.linearLayout4, 6);
        sViewsWithIds.put(R.id.rating1, 7);
        sViewsWithIds.put(R.id.rating_male, 8);
        sViewsWithIds.put(R.id.rating_maleTxt, 9);
        sViewsWithIds.put(R.id.rating_female, 10);
        sViewsWithIds.put(R.id.rating_femaleTxt, 11);
        sViewsWithIds.put(R.id.bellow, 12);
        sViewsWithIds.put(R.id.workatlabel, 13);
        sViewsWithIds.put(R.id.okButton, 14);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityCarOwnerProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count, covering indexes 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to its view type in the base constructor's parameter order. For example,
     * slot 12 becomes bellow and slot 1 becomes carOwnerProfileFullname.
     */
    private ActivityCarOwnerProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[12]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[6]
            , (Button) bindings[14]
            , (ProgressBar) bindings[4]
            , (LinearLayout) bindings[7]
            , (RatingBar) bindings[10]
            , (TextView) bindings[11]
            , (RatingBar) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            );
        this.carOwnerProfileFullname.setTag(null);
        this.carOwnerProfileKmsshared.setTag(null);
        this.carOwnerProfileWorkplace.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first binding pass, so the text views show the bean state from the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. executeBindings tests the mask 0x3, so this bit
                // alone is enough to refresh the text.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the driverdetails variable, and setDriverdetails also reports it to
        // notifyPropertyChanged. Any other id is refused by returning false.
        if (5 == variableId) {
            setDriverdetails((CarOwnerProfileBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDriverdetails(@Nullable CarOwnerProfileBean Driverdetails) {
        this.mDriverdetails = Driverdetails;
        synchronized(this) {
            // OR-ing keeps bits that are already set, such as a pending invalidate-all.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * The constructor passes localFieldCount 0, so there are no observed fields and nothing to
     * report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a bean set during the pass marks
            // a new bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CarOwnerProfileBean driverdetails = this.mDriverdetails;
        String driverdetailsFirstNameDriverdetailsLastName = null;
        String intToStringDriverdetailsTotalDistance = null;
        String driverdetailsCompanyName = null;
        String driverdetailsFirstName = null;
        String driverdetailsLastName = null;
        String driverdetailsTotalDistance = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null bean the getters are skipped, and all four source strings stay null.
            if (driverdetails != null) {
                driverdetailsLastName = driverdetails.getLastName();
                driverdetailsCompanyName = driverdetails.getCompanyName();
                driverdetailsTotalDistance = driverdetails.getTotalDistance();
                driverdetailsFirstName = driverdetails.getFirstName();
            }
            // For example, first name "X", last name "Y" and distance "120" give "X Y" and "120".
            intToStringDriverdetailsTotalDistance = "" + driverdetailsTotalDistance;
            driverdetailsFirstNameDriverdetailsLastName = driverdetailsFirstName + " " + driverdetailsLastName;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both blocks test the same mask, so the three text views are always updated together.
            TextViewBindingAdapter.setText(this.carOwnerProfileFullname, driverdetailsFirstNameDriverdetailsLastName);
            TextViewBindingAdapter.setText(this.carOwnerProfileKmsshared, intToStringDriverdetailsTotalDistance);
            TextViewBindingAdapter.setText(this.carOwnerProfileWorkplace, driverdetailsCompanyName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
