/*
 * Formats a RateCard's four amounts into the driverLocal, driverIntercity, riderLocal and
 * riderInter text views. Each amount is prefixed with the currency symbol and a space. No object
 * is observed here: the local field count is 0, setRateCard registers nothing and onFieldChange
 * returns false, so a refresh comes only from setRateCard or invalidateAll. Both set a bit in
 * mDirtyFlags and request a rebind. When executeBindings sees bit 0x1 or 0x2, it reads every
 * amount and rewrites all four texts together.
 */
package com.braraNia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.braraNia.R;
import com.braraNia.backend.model.RateCard;

public class FragmentFairmeterBindingDeImpl extends FragmentFairmeterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 12 are views found by id. Slots 0 to 4 are the root FrameLayout and the four
        // amount text views, which are located through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.headerActionTxt, 6);
        sViewsWithIds.put(R.id.textView4, 7);
        sViewsWithIds.put(R.id.tableLayout, 8);
        sViewsWithIds.put(R.id.linearLayout9, 9);
        sViewsWithIds.put(R.id.fm_btn_ok, 10);
        sViewsWithIds.put(R.id.please_wait, 11);
        sViewsWithIds.put(R.id.error_layout, 12);
    }
    /**
     * The layout's root, taken from slot 0.
     */
    @NonNull
    private final android.widget.FrameLayout rootFrameLayout;

    public FragmentFairmeterBindingDeImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers slots 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentFairmeterBindingDeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields. The amount text views come from slots 1 to 4 and must stay
        // in the parameter order of the parent constructor.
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
        // Tags are cleared on the five tag-located views once mapping is done.
        this.driverIntercity.setTag(null);
        this.driverLocal.setTag(null);
        this.rootFrameLayout = (android.widget.FrameLayout) bindings[0];
        this.rootFrameLayout.setTag(null);
        this.riderInter.setTag(null);
        this.riderLocal.setTag(null);
        setRootTag(root);
        // Ensures all four texts are written once, even before any card is set.
        invalidateAll();
    }

    /**
     * Bit 0x2 is the full-refresh bit. executeBindings treats it the same as a new RateCard,
     * because both fall under mask 0x3.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings zeroes the flags.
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
     * Only id 19 is accepted; any other id returns false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19: rateCard variable id
        if (19 == variableId) {
            setRateCard((RateCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 matches the 0x3 mask in executeBindings. The method then notifies listeners of
     * property 19 and schedules the pass.
     */
    @Override
    public void setRateCard(@Nullable RateCard RateCard) {
        this.mRateCard = RateCard;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * No field is registered, so this returns false for every id and no field change triggers a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are snapshotted and zeroed under the lock, so a setRateCard call during the pass
     * marks the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braraNia.backend.model.RateCard rateCard = mRateCard;
        java.lang.String rateCardCurrencySymbol = null;
        boolean rateCardCurrencySymbolNotNull = false;
        double rateCardRiderCostingLocal = 0;
        double rateCardDriverEarningLocal = 0;
        double rateCardRiderCostingIntercity = 0;
        double rateCardDriverEarningIntercity = 0;
        java.lang.String driverIntercityText = null;
        java.lang.String driverLocalText = null;
        java.lang.String riderInterText = null;
        java.lang.String riderLocalText = null;

        // With a null RateCard, the symbol stays null and every amount stays 0, so each text
        // becomes a space followed by 0.0.
        if ((dirtyFlags & 0x3L) != 0) {
                if (rateCard != null) {
                    // read rateCard.currencySymbol
                    rateCardCurrencySymbol = rateCard.getCurrencySymbol();
                    // read rateCard.driverEarningIntercity
                    rateCardDriverEarningIntercity = rateCard.getDriverEarningIntercity();
                    // read rateCard.riderCostingIntercity
                    rateCardRiderCostingIntercity = rateCard.getRiderCostingIntercity();
                    // read rateCard.driverEarningLocal
                    rateCardDriverEarningLocal = rateCard.getDriverEarningLocal();
                    // read rateCard.riderCostingLocal
                    rateCardRiderCostingLocal = rateCard.getRiderCostingLocal();
                }

                // read rateCard.currencySymbol != null
                rateCardCurrencySymbolNotNull = rateCardCurrencySymbol != null;
            // Records in the local flags which side of the symbol null-check applied.
            if((dirtyFlags & 0x3L) != 0) {
                if(rateCardCurrencySymbolNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // Example: with symbol "$" and driverEarningLocal 12.5, driverLocal shows "$ 12.5". The
        // doubles are appended by string concatenation, so 10 shows as "10.0".
        if ((dirtyFlags & 0x3L) != 0) {
            // currency symbol (empty when missing) followed by a space
            java.lang.String currencyPrefix = (rateCardCurrencySymbolNotNull ? rateCardCurrencySymbol : "") + " ";
            driverLocalText = currencyPrefix + rateCardDriverEarningLocal;
            riderLocalText = currencyPrefix + rateCardRiderCostingLocal;
            riderInterText = currencyPrefix + rateCardRiderCostingIntercity;
            driverIntercityText = currencyPrefix + rateCardDriverEarningIntercity;
        }
        // All four texts are written together under the one data bit, so no amount can be
        // refreshed on its own.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.driverIntercity, driverIntercityText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.driverLocal, driverLocalText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.riderInter, riderInterText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.riderLocal, riderLocalText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rateCard
        flag 1 (0x2L): null
        flag 2 (0x4L): rateCard.currencySymbol == null
        flag 3 (0x8L): rateCard.currencySymbol != null
    flag mapping end*/
}
