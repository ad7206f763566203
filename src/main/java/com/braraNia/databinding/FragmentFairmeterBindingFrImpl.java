/*
 * Binds a RateCard to four text views on the fare meter screen. The constructor maps the inflated
 * view tree into a 13-slot array, passes twelve slots to the FragmentFairmeterBinding constructor
 * and keeps slot 0 as the root frame. setRateCard and invalidateAll each set a bit in mDirtyFlags
 * and ask for a rebind. executeBindings later takes and clears those bits and writes the four
 * amounts, each with the currency symbol in front. mDirtyFlags is the only state shared by the
 * setters and the rebind pass, so every access to it is synchronized on this instance.
 */
package com.braraNia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braraNia.R;
import com.braraNia.backend.model.RateCard;

public class FragmentFairmeterBindingFrImpl extends FragmentFairmeterBinding  {

    /**
     * No layouts are included, so mapBindings receives null here.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no binding expression to slots 5 to 12 of the bindings array;
     * slots 0 to 4 are filled from binding tags instead.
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
     * The count 13 has to cover every slot read below, from 0 up to the error layout in slot 12.
     */
    public FragmentFairmeterBindingFrImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentFairmeterBindingFrImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked. The slot order here
        // must follow the parameter order of the FragmentFairmeterBinding constructor, since a
        // swap of two slots with the same type would still compile.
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
        // Clears the binding tags after mapping on the root frame and on the four views that
        // receive amounts.
        this.driverIntercity.setTag(null);
        this.driverLocal.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.riderInter.setTag(null);
        this.riderLocal.setTag(null);
        setRootTag(root);
        // Starts with every value dirty and schedules the first pass, so the views show defaults
        // even if setRateCard is never called.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2 rather than OR-ing it in. executeBindings tests the mask 0x3, so
     * either this bit or the 0x1 bit from setRateCard rewrites all four texts.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true from the moment a setter or invalidateAll sets a bit until executeBindings has
     * cleared the flags.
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
     * Only variable ID 19 is accepted and routed to setRateCard. Any other ID returns false
     * without changing state, and a value of the wrong type fails the cast with a
     * ClassCastException.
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
     * Null is accepted; the next pass then shows 0.0 for every amount.
     */
    @Override
    public void setRateCard(@Nullable RateCard RateCard) {
        this.mRateCard = RateCard;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 19 are told before the rebind is scheduled.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * No observed fields are registered, so a field change never triggers a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock. A setter that runs during this pass sets fresh
     * bits and causes another pass, so its change is not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braraNia.backend.model.RateCard rateCard = mRateCard;

        // These defaults apply when no card is set: a null symbol and 0.0 for all four amounts.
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

        // The card is read when bit 0x1 (a new card) or bit 0x2 (invalidateAll) is set.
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
                    // Records in the local copy of the flags which side of the null test was
                    // taken. The text below still chooses its prefix from currencySymbolNotNull.
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // a missing currency symbol is shown as an empty prefix
            java.lang.String currencyPrefix = (currencySymbolNotNull ? currencySymbol : "") + " ";
            // Example: the symbol "$" with a local driver earning of 12.5 gives "$ 12.5". A null
            // symbol gives " 12.5", with a leading space, and a null card gives " 0.0". A whole
            // amount such as 10 is shown as "10.0" because doubles are concatenated.
            driverLocalText = currencyPrefix + driverEarningLocal;
            riderLocalText = currencyPrefix + riderCostingLocal;
            riderIntercityText = currencyPrefix + riderCostingIntercity;
            driverIntercityText = currencyPrefix + driverEarningIntercity;
            // All four views are written on every pass that reads the card, even when a value has
            // not changed.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.driverIntercity, driverIntercityText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.driverLocal, driverLocalText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.riderInter, riderIntercityText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.riderLocal, riderLocalText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
