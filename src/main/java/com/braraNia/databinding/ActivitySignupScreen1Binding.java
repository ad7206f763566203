/*
 * Declares the views of the first signup screen and the SignupBean it shows, and offers static
 * ways to create or attach that binding. The inflate overloads all end in DataBindingUtil.inflate
 * with the activity_signup_screen1 layout. Both bind overloads end in the parent's bind with the
 * same layout. Overloads without a component pass the default one. Subclasses store the bean
 * through setNewuser; this class only reads it back.
 */
package com.braraNia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braraNia.phase1.ui.view.authentication.registration.ISignupContract;

public abstract class ActivitySignupScreen1Binding extends android.databinding.ViewDataBinding {

    /**
     * Written only by the subclass's setNewuser; marked bindable so that changes to it can be
     * announced.
     */
    @android.databinding.Bindable
    protected ISignupContract.SignupBean mNewuser;
    @NonNull
    public final android.widget.EditText editFirstName;
    @NonNull
    public final android.widget.EditText editLastName;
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
    public final android.widget.LinearLayout llayoutNext;
    @NonNull
    public final android.support.constraint.ConstraintLayout mContainer;
    @NonNull
    public final android.widget.TextView textView3;
    protected ActivitySignupScreen1Binding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        android.widget.EditText editFirstName,
        android.widget.EditText editLastName,
        android.support.constraint.Guideline guidelineLeft,
        android.support.constraint.Guideline guidelineRight,
        android.support.constraint.Guideline guidelineTop,
        android.support.constraint.Guideline guidelineTop2,
        android.support.v7.widget.Toolbar header,
        android.widget.ImageView ivBack,
        android.widget.LinearLayout llayoutNext,
        android.support.constraint.ConstraintLayout mContainer,
        android.widget.TextView textView3
    ) {
        // The parent is set up first. Each view given by the subclass is then stored in its
        // matching public final field, which stays fixed for the binding's life.
        super(_bindingComponent, _root, _localFieldCount);
        this.editFirstName = editFirstName;
        this.editLastName = editLastName;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.guidelineTop = guidelineTop;
        this.guidelineTop2 = guidelineTop2;
        this.header = header;
        this.ivBack = ivBack;
        this.llayoutNext = llayoutNext;
        this.mContainer = mContainer;
        this.textView3 = textView3;
    }
    /**
     * Implementations store the bean and schedule a refresh of the bound fields; null is allowed.
     */
    public abstract void setNewuser(@Nullable ISignupContract.SignupBean Newuser);
    @Nullable
    public ISignupContract.SignupBean getNewuser() {
        // Returns whatever was last set, or null if nothing was set.
        return mNewuser;
    }

    @NonNull
    public static ActivitySignupScreen1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and keeps the caller's root and attach choice.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySignupScreen1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters, and the caller adds
        // the view itself.
        return android.databinding.DataBindingUtil.<ActivitySignupScreen1Binding>inflate(inflater, com.braraNia.R.layout.activity_signup_screen1, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ActivitySignupScreen1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySignupScreen1Binding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return android.databinding.DataBindingUtil.<ActivitySignupScreen1Binding>inflate(inflater, com.braraNia.R.layout.activity_signup_screen1, null, false, bindingComponent);
    }
    @NonNull
    public static ActivitySignupScreen1Binding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySignupScreen1Binding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Meant for a view inflated from activity_signup_screen1; the parent's result is cast to
        // this type.
        return (ActivitySignupScreen1Binding) bind(bindingComponent, view, com.braraNia.R.layout.activity_signup_screen1);
    }
}
