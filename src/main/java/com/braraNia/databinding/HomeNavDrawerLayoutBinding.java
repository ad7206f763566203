/*
 * Holds the typed views and the bindable User for the home navigation drawer layout, and offers
 * static inflate and bind methods that all resolve home_nav_drawer_layout. Each overload without a
 * DataBindingComponent fetches the default component and delegates to the overload that takes one.
 * A subclass maps the views, implements setUser and turns the user into drawer content.
 */
package com.braraNia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.braraNia.backend.model.User;

public abstract class HomeNavDrawerLayoutBinding extends ViewDataBinding {

    /**
     * Only the subclass's setUser writes this; getUser returns it as last stored, which may be
     * null.
     */
    @Bindable
    protected User mUser;
    @NonNull
    public final RelativeLayout drawerPane;
    @NonNull
    public final NavigationView navigationview;

    /**
     * Receives the two views already mapped by the subclass and keeps them in final fields.
     */
    protected HomeNavDrawerLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout drawerPane
        , NavigationView navigationview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerPane = drawerPane;
        this.navigationview = navigationview;
    }
    public abstract void setUser(@Nullable User User);
    @Nullable
    public User getUser() {
        return mUser;
    }
    /**
     * When attachToRoot is true, the inflated tree is added to root; root may be null.
     */
    @NonNull
    public static HomeNavDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeNavDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HomeNavDrawerLayoutBinding)DataBindingUtil.<HomeNavDrawerLayoutBinding>inflate(inflater, com.braraNia.R.layout.home_nav_drawer_layout, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static HomeNavDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment, so the caller must add the returned root view to
     * a hierarchy.
     */
    @NonNull
    public static HomeNavDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (HomeNavDrawerLayoutBinding)DataBindingUtil.<HomeNavDrawerLayoutBinding>inflate(inflater, com.braraNia.R.layout.home_nav_drawer_layout, null, false, bindingComponent);
    }
    @NonNull
    public static HomeNavDrawerLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from home_nav_drawer_layout; the cast relies on that layout id
     * producing this binding type.
     */
    @NonNull
    public static HomeNavDrawerLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (HomeNavDrawerLayoutBinding)bind(bindingComponent, view, com.braraNia.R.layout.home_nav_drawer_layout);
    }
}
