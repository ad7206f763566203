/*
 * Shows a RateCard on the fare meter screen as four amounts, each prefixed with the currency
 * symbol. The constructor maps a 13-slot view array, passes twelve slots to
 * FragmentFairmeterBinding and keeps slot 0 as the root frame. setRateCard and invalidateAll mark
 * bits in mDirtyFlags and request a rebind, and executeBindings consumes those bits and sets the
 * texts. Every read and write of mDirtyFlags is synchronized on this instance, because the setters
 * and the rebind pass share it.
 */
package com.braraNia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braraNia.R;
import com.braraNia.backend.model.RateCard;

public class FragmentFairmeterBindingImpl extends FragmentFairmeterBinding  {

    /**
     * Nothing is included from other layouts, hence null.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 12 are found by view id. Slots 0 to 4, the root frame and the amount views, come
     * from binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.headerActionTxt, 6);
        sViewsWithIds.put(R.id.textView4, 7);
        sViewsWithIds.put(R.id.tableLayout, 8);
        sViewsWithIds.put(R.id.linearLayout9, 9);
        sViewsWithIds.put(R.id.fm_btn_ok, 10);
        sViewsWithIds.put(R.id.please_wait, 11);
        sViewsWithIds.put(R.id.error_layout, 12);
    }
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    /**
     * mapBindings needs 13 slots because slot 12, the error layout, is the highest one read below.
     */
    public FragmentFairmeterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentFairmeterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. The slot order must
        // follow the parameters of the FragmentFairmeterBinding constructor.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.braraNia.ui.common.ErrorLayout) bindings[12]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (com.braraNia.ui.common.LoadingLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TableLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Once the views are mapped, their binding tags are no longer needed and are cleared.
        this.driverIntercity.setTag(null);
        this.driverLocal.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.riderInter.setTag(null);
        this.riderLocal.setTag(null);
        setRootTag(root);
        // Makes the first pass run with defaults even before any card is set.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2. Because executeBindings accepts either bit of 0x3, this alone
     * forces all four texts to be rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Stays true until executeBindings has zeroed the flags.
     */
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
     * ID 19 is passed to setRateCard; any other ID is refused with false and a wrong type throws
     * on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setRateCard((RateCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null card is allowed and leads to " 0.0" in each view on the next pass.
     */
    @Override
    public void setRateCard(@Nullable RateCard RateCard) {
        this.mRateCard = RateCard;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property 19 is announced before the rebind request.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Nothing is observed, so this always reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Taking and zeroing the flags under the lock lets a concurrent setter start a fresh pass
     * instead of being cleared by this one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braraNia.backend.model.RateCard rateCard = mRateCard;

        // The defaults stay in force when mRateCard is null.
        java.lang.String currencySymbol = null;
        boolean currencySymbolNotNull = false;
        double driverEarningIntercity = 0.0;
        double riderCostingIntercity = 0.0;
        double driverEarningLocal = 0.0;
        double riderCostingLocal = 0.0;
        java.lang.String driverIntercityText = null;
        java.lang.String driverLocalText = null;
        java.lang.String riderIntercityText = null;
        java.lang.String riderLocalText = null;

        // The card's values are read only when a new card was set or everything was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {
            if (rateCard != null) {
                currencySymbol = rateCard.getCurrencySymbol();
                driverEarningIntercity = rateCard.getDriverEarningIntercity();
                riderCostingIntercity = rateCard.getRiderCostingIntercity();
                driverEarningLocal = rateCard.getDriverEarningLocal();
                riderCostingLocal = rateCard.getRiderCostingLocal();
            }
            currencySymbolNotNull = currencySymbol != null;
            if(currencySymbolNotNull) {
                    // The 0x8 or 0x4 bit goes into the local copy only; the prefix below depends
                    // on currencySymbolNotNull.
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // a missing currency symbol is shown as an empty prefix
            java.lang.String currencyPrefix = (currencySymbolNotNull ? currencySymbol : "") + " ";
            // Example: the symbol "€" and a rider intercity cost of 40.0 give "€ 40.0". Without a
            // symbol the text is " 40.0", because the separating space is always appended.
            driverLocalText = currencyPrefix + driverEarningLocal;
            riderLocalText = currencyPrefix + riderCostingLocal;
            riderIntercityText = currencyPrefix + riderCostingIntercity;
            driverIntercityText = currencyPrefix + driverEarningIntercity;
            android.databinding.adapters.TextViewBindingAdapter.setText(this.driverIntercity, driverIntercityText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.driverLocal, driverLocalText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.riderInter, riderIntercityText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.riderLocal, riderLocalText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
