/*
 * Declares the views of the second signup screen and the SignupBean it shows, with static ways to
 * create or attach that binding. The inflate overloads all reach DataBindingUtil.inflate with the
 * activity_signup_screen2 layout. The bind overloads reach the parent's bind with the same layout.
 * When no binding component is given, the default one is used. Subclasses store the bean through
 * setNewuser; here it is only read back.
 */
package com.braraNia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braraNia.phase1.ui.view.authentication.registration.ISignupContract;

public abstract class ActivitySignupScreen2Binding extends android.databinding.ViewDataBinding {

    /**
     * Set only through a subclass's setNewuser; marked bindable so that changes to it can be
     * announced.
     */
    @android.databinding.Bindable
    protected ISignupContract.SignupBean mNewuser;
    @NonNull
    public final android.widget.TextView appPromoTv;
    @NonNull
    public final android.widget.CheckBox checkAgreeTerms;
    @NonNull
    public final android.widget.LinearLayout checkAgreeTermsMain;
    @NonNull
    public final android.widget.TextView chipText;
    @NonNull
    public final android.support.constraint.ConstraintLayout constraintLayout11;
    @NonNull
    public final android.widget.EditText editEmailId;
    @NonNull
    public final android.widget.EditText editIsdCode;
    @NonNull
    public final android.widget.EditText editMobileNo;
    @NonNull
    public final android.widget.EditText editPassword;
    @NonNull
    public final android.support.constraint.Guideline guidelineLeft;
    @NonNull
    public final android.support.constraint.Guideline guidelineRight;
    @NonNull
    public final android.support.constraint.Guideline guidelineTop;
    @NonNull
    public final android.support.constraint.Guideline guidelineTop2;
    @NonNull
    public final android.support.v7.widget.Toolbar header;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivMobileNoDelete;
    @NonNull
    public final android.widget.ImageView ivPasswordToggle;
    @NonNull
    public final android.widget.LinearLayout llayoutChip;
    @NonNull
    public final android.widget.LinearLayout llayoutSignup;
    @NonNull
    public final android.support.constraint.ConstraintLayout mContainer;
    @NonNull
    public final android.widget.CheckBox showPassword;
    @NonNull
    public final android.widget.TextView tvTerms;
    @NonNull
    public final android.widget.TextView tvTermsConditions;
    @NonNull
    public final android.widget.TextView tvTitleImage;
    /**
     * Receives the 24 views in a fixed order. Swapping two arguments of the same type would still
     * compile but store the wrong view in a field.
     */
    protected ActivitySignupScreen2Binding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView appPromoTv,
        android.widget.CheckBox checkAgreeTerms,
        android.widget.LinearLayout checkAgreeTermsMain,
        android.widget.TextView chipText,
        android.support.constraint.ConstraintLayout constraintLayout11,
        android.widget.EditText editEmailId,
        android.widget.EditText editIsdCode,
        android.widget.EditText editMobileNo,
        android.widget.EditText editPassword,
        android.support.constraint.Guideline guidelineLeft,
        android.support.constraint.Guideline guidelineRight,
        android.support.constraint.Guideline guidelineTop,
        android.support.constraint.Guideline guidelineTop2,
        android.support.v7.widget.Toolbar header,
        android.widget.ImageView ivBack,
        android.widget.ImageView ivMobileNoDelete,
        android.widget.ImageView ivPasswordToggle,
        android.widget.LinearLayout llayoutChip,
        android.widget.LinearLayout llayoutSignup,
        android.support.constraint.ConstraintLayout mContainer,
        android.widget.CheckBox showPassword,
        android.widget.TextView tvTerms,
        android.widget.TextView tvTermsConditions,
        android.widget.TextView tvTitleImage
    ) {
        // The parent is set up before the views are stored. Every view field is final, so none can
        // be replaced later.
        super(_bindingComponent, _root, _localFieldCount);
        this.appPromoTv = appPromoTv;
        this.checkAgreeTerms = checkAgreeTerms;
        this.checkAgreeTermsMain = checkAgreeTermsMain;
        this.chipText = chipText;
        this.constraintLayout11 = constraintLayout11;
        this.editEmailId = editEmailId;
        this.editIsdCode = editIsdCode;
        this.editMobileNo = editMobileNo;
        this.editPassword = editPassword;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.guidelineTop = guidelineTop;
        this.guidelineTop2 = guidelineTop2;
        this.header = header;
        this.ivBack = ivBack;
        this.ivMobileNoDelete = ivMobileNoDelete;
        this.ivPasswordToggle = ivPasswordToggle;
        this.llayoutChip = llayoutChip;
        this.llayoutSignup = llayoutSignup;
        this.mContainer = mContainer;
        this.showPassword = showPassword;
        this.tvTerms = tvTerms;
        this.tvTermsConditions = tvTermsConditions;
        this.tvTitleImage = tvTitleImage;
    }
    /**
     * Implementations store the bean and arrange a refresh; the signature accepts null.
     */
    public abstract void setNewuser(@Nullable ISignupContract.SignupBean Newuser);
    @Nullable
    public ISignupContract.SignupBean getNewuser() {
        // Null until a bean has been set.
        return mNewuser;
    }

    @NonNull
    public static ActivitySignupScreen2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and keeps the caller's root and attach choice.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySignupScreen2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters, and the caller adds
        // the view.
        return android.databinding.DataBindingUtil.<ActivitySignupScreen2Binding>inflate(inflater, com.braraNia.R.layout.activity_signup_screen2, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ActivitySignupScreen2Binding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySignupScreen2Binding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent and no attaching, so the returned binding's root view is not yet in any view
        // hierarchy.
        return android.databinding.DataBindingUtil.<ActivitySignupScreen2Binding>inflate(inflater, com.braraNia.R.layout.activity_signup_screen2, null, false, bindingComponent);
    }
    @NonNull
    public static ActivitySignupScreen2Binding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySignupScreen2Binding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Casts the parent's result to this type; it is meant for views inflated from
        // activity_signup_screen2.
        return (ActivitySignupScreen2Binding) bind(bindingComponent, view, com.braraNia.R.layout.activity_signup_screen2);
    }
}
