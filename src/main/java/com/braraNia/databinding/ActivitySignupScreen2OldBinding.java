/*
 * Declares the view fields and the newuser variable for the activity_signup_screen2_old layout,
 * and leaves setNewuser to ActivitySignupScreen2OldBindingImpl, which fills the views from the
 * bean. The static inflate and bind methods use the default component when none is passed, then
 * delegate to DataBindingUtil with this layout's resource id and return the result as this type.
 * The constructor only stores the views it is handed, in the order the subclass passes them.
 */
package com.braraNia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braraNia.phase1.ui.view.authentication.registration.ISignupContract;

/**
 * Binding for the old signup screen, where the mobile number and e-mail are entered.
 */
public abstract class ActivitySignupScreen2OldBinding extends android.databinding.ViewDataBinding {
    /**
     * The bean the views show. The subclass's setNewuser writes it, and its executeBindings and
     * text listeners read it; it is null until set, and in that case the subclass passes null
     * texts to the fields.
     */
    @Bindable
    protected ISignupContract.SignupBean mNewuser;
    @NonNull
    public final TextView appPromoTv;
    @NonNull
    public final TextView chipText;
    @NonNull
    public final android.support.constraint.ConstraintLayout constraintLayout11;
    /**
     * Two-way together with editMobileNo: the field is filled from the bean, and each edit is
     * copied back into it. editIsdCode is only filled from the bean.
     */
    @NonNull
    public final EditText editEmailId;
    @NonNull
    public final EditText editIsdCode;
    @NonNull
    public final EditText editMobileNo;
    @NonNull
    public final EditText editPassword;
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
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivMobileNoDelete;
    @NonNull
    public final ImageView ivPasswordToggle;
    @NonNull
    public final LinearLayout llayoutChip;
    @NonNull
    public final LinearLayout llayoutSignup;
    @NonNull
    public final android.support.constraint.ConstraintLayout mContainer;
    @NonNull
    public final CheckBox showPassword;
    @NonNull
    public final TextView tvTermsConditions;
    /**
     * Shows the bean's first name followed by the signup_screen2_title string after each rebind in
     * the subclass.
     */
    @NonNull
    public final TextView tvTitleImage;
    @NonNull
    public final TextView tvWhyMyMobileNumber;

    /**
     * _localFieldCount tells the parent class how many observed fields to track, and the subclass
     * passes 0. Each view is assigned to its final field once, so the views cannot be swapped
     * after construction.
     */
    protected ActivitySignupScreen2OldBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView appPromoTv, TextView chipText, ConstraintLayout constraintLayout11, EditText editEmailId, EditText editIsdCode, EditText editMobileNo, EditText editPassword, Guideline guidelineLeft, Guideline guidelineRight, Guideline guidelineTop, Guideline guidelineTop2, Toolbar header, ImageView ivBack, ImageView ivMobileNoDelete, ImageView ivPasswordToggle, LinearLayout llayoutChip, LinearLayout llayoutSignup, ConstraintLayout mContainer, CheckBox showPassword, TextView tvTermsConditions, TextView tvTitleImage, TextView tvWhyMyMobileNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appPromoTv = appPromoTv;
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
        this.tvTermsConditions = tvTermsConditions;
        this.tvTitleImage = tvTitleImage;
        this.tvWhyMyMobileNumber = tvWhyMyMobileNumber;
    }
    /**
     * Implemented by the subclass, which also marks the binding dirty and schedules a rebind;
     * assigning mNewuser directly would skip both steps.
     */
    public abstract void setNewuser(@Nullable ISignupContract.SignupBean newuser);
    @Nullable
    public ISignupContract.SignupBean getNewuser() {
        return mNewuser;
    }
    @NonNull
    public static ActivitySignupScreen2OldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySignupScreen2OldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivitySignupScreen2OldBinding>inflate(inflater, com.braraNia.R.layout.activity_signup_screen2_old, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ActivitySignupScreen2OldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySignupScreen2OldBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivitySignupScreen2OldBinding>inflate(inflater, com.braraNia.R.layout.activity_signup_screen2_old, null, false, bindingComponent);
    }
    @NonNull
    public static ActivitySignupScreen2OldBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySignupScreen2OldBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivitySignupScreen2OldBinding)bind(bindingComponent, view, com.braraNia.R.layout.activity_signup_screen2_old);
    }
}
