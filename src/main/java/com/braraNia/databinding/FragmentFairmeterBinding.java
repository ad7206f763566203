/*
 * Declares the binding for fragment_fairmeter: twelve view references and one bindable RateCard.
 * The inflate and bind overloads resolve the layout through the data binding library and cast the
 * result to this type. The concrete subclass turns setRateCard into refreshed amount texts.
 */
package com.braraNia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.backend.model.RateCard;
import com.braraNia.ui.common.ErrorLayout;
import com.braraNia.ui.common.LoadingLayout;

public abstract class FragmentFairmeterBinding extends ViewDataBinding {

    /**
     * The subclass fills only driverIntercity, driverLocal, riderInter and riderLocal from the
     * RateCard. The binding never writes the other fields, which are held for the caller.
     */
    @NonNull
    public final TextView driverIntercity;
    @NonNull
    public final TextView driverLocal;
    @NonNull
    public final ErrorLayout errorLayout;
    @NonNull
    public final Button fmBtnOk;
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final TextView headerActionTxt;
    @NonNull
    public final LinearLayout linearLayout9;
    @NonNull
    public final LoadingLayout pleaseWait;
    @NonNull
    public final TextView riderInter;
    @NonNull
    public final TextView riderLocal;
    @NonNull
    public final TableLayout tableLayout;
    @NonNull
    public final TextView textView4;
    /**
     * The last RateCard set. The subclass keeps no listener on it, so edits to the same object
     * show only after setRateCard is called again.
     */
    @Bindable
    protected RateCard mRateCard;

    /**
     * Views arrive by position from the subclass's mapped array. Several parameters are TextViews,
     * so a reorder here must be mirrored in the subclass, or texts land in the wrong views with no
     * error.
     */
    protected FragmentFairmeterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView driverIntercity
        , TextView driverLocal
        , ErrorLayout errorLayout
        , Button fmBtnOk
        , LinearLayout header
        , TextView headerActionTxt
        , LinearLayout linearLayout9
        , LoadingLayout pleaseWait
        , TextView riderInter
        , TextView riderLocal
        , TableLayout tableLayout
        , TextView textView4
        ) {
        super(bindingComponent, root, localFieldCount);
        this.driverIntercity = driverIntercity;
        this.driverLocal = driverLocal;
        this.errorLayout = errorLayout;
        this.fmBtnOk = fmBtnOk;
        this.header = header;
        this.headerActionTxt = headerActionTxt;
        this.linearLayout9 = linearLayout9;
        this.pleaseWait = pleaseWait;
        this.riderInter = riderInter;
        this.riderLocal = riderLocal;
        this.tableLayout = tableLayout;
        this.textView4 = textView4;
    }
    /**
     * Implementations store the card and schedule a rebind; null is accepted.
     */
    public abstract void setRateCard(@Nullable RateCard rateCard);
    /**
     * Returns the card last given to setRateCard, or null if none has been set.
     */
    @Nullable
    public RateCard getRateCard() {
        return mRateCard;
    }
    /**
     * Resolves the DataBindingComponent from DataBindingUtil's current default.
     */
    @NonNull
    public static FragmentFairmeterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFairmeterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentFairmeterBinding)android.databinding.DataBindingUtil.<FragmentFairmeterBinding>inflate(inflater, R.layout.fragment_fairmeter, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent and without attaching.
     */
    @Nullable
    public static FragmentFairmeterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFairmeterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentFairmeterBinding)android.databinding.DataBindingUtil.<FragmentFairmeterBinding>inflate(inflater, R.layout.fragment_fairmeter, null, false, bindingComponent);
    }
    /**
     * The view must belong to fragment_fairmeter, because the layout id selects the binding that
     * gets built.
     */
    @NonNull
    public static FragmentFairmeterBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFairmeterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentFairmeterBinding)bind(bindingComponent, view, R.layout.fragment_fairmeter);
    }
}
