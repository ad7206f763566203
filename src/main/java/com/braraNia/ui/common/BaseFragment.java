/*
 * Base fragment that inflates the layout from getResId, runs dependency injection, and creates and
 * attaches an MVP delegate in onCreateView, then hands the view to the subclass through
 * onPostCreateView. It listens for local broadcasts from onAttach to onDetach, though the default
 * handler ignores them. It keeps the application context in a static field, so
 * getApplicationContext still returns it after detach. A progress dialog is tracked in one field
 * and dropped on both stop and detach.
 */
package com.braraNia.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.login.widget.ProfilePictureView;
import com.braraNia.backend.broadcastreceivers.LocalBroadCastReceiver;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.presenter.MvpDelegateHandle;
import com.braraNia.mvp.presenter.MvpDelegateImpl;
import com.braraNia.mvp.presenter.Presenter;
import com.braraNia.mvp.presenter.UIView;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.intro.permissions.PermissionDeniedActivity;
import com.braraNia.ui.widgets.ProgressDialogFragment;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.UiUtils;

public abstract class BaseFragment<V extends UIView, P extends Presenter<V>> extends Fragment implements
        LocalBroadCastReceiver.OnBroadCastEventReceived, MvpDelegateHandle {

    private ProgressDialogFragment progressDialog;
    /**
     * Static, so every fragment shares it and it keeps the last attached fragment's application
     * context; the application context outlives any single activity.
     */
    private static Context appContext;
    private MvpDelegateImpl<UIView, Presenter<UIView>> mvpDelegate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getResId(), container, false);
        setupComponent(ZifyApplication.getInstance().component());
        // A new delegate is made each time the view is created, so a fragment whose view is
        // rebuilt attaches a fresh one.
        mvpDelegate = new MvpDelegateImpl<>(this);
        mvpDelegate.attachView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Both view arguments get the same view, because getView returns the view from
        // onCreateView by this point.
        onPostCreateView(view, getView(), savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = context.getApplicationContext();
        LocalBroadCastReceiver.getInstance().addListener(this);
    }

    /**
     * Can be overridden to implement custom handling for showing loading layout.
     *
     * @param loader the layout which needs to be shown
     */
    protected void showLoading(@NonNull LoadingLayout loader) {
        loader.setVisibility(View.VISIBLE);
        // bringToFront changes the child order, so the parent is asked to lay out again and the
        // loader is drawn above its siblings.
        loader.bringToFront();
        loader.getParent().requestLayout();
    }

    /**
     * Can be overridden to implement custom handling for hiding loading layout.
     *
     * @param loader the loader layout which needs to be hidden
     */
    protected void hideLoading(@NonNull LoadingLayout loader) {
        loader.setVisibility(View.GONE);
    }

    /**
     * Same as the activity version, but the result comes back to this fragment's onActivityResult.
     */
    protected void handlePermissionDenied(@NonNull PermissionDeniedActivity.NegativePermissionParams params, int requestCode) {
        Intent intent = new Intent(getActivity(), PermissionDeniedActivity.class);
        intent.putExtra("com.braraNia.permission_type", params);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onStop() {
        super.onStop();
        hideProgressDialog();
    }

    /**
     * The finally clears the field even when the dismiss throws, so the next show creates a new
     * dialog.
     */
    protected void hideProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismissAllowingStateLoss();
            }
        } catch (Throwable error) {
            LogUtils.LOGE(ProfilePictureView.TAG, "PD CRASH", error, false);
        } finally {
            progressDialog = null;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        hideProgressDialog();
        LocalBroadCastReceiver.getInstance().removeListener(this);
    }

    /**
     * The message is not passed on; a dialog is shown only when the fragment is attached to an
     * activity that has a window and no dialog is tracked.
     */
    protected void showProgressDialog(String message) {
        try {
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity != null && fragmentActivity.getWindow() != null && progressDialog == null) {
                progressDialog = UiUtils.showProgressDialogFragment(fragmentActivity);
            }
        } catch (Throwable error) {
            LogUtils.LOGE(ProfilePictureView.TAG, "Show progres dialog failed", error, false);
        }
    }

    protected Context getApplicationContext() {
        return appContext;
    }

    @Override
    public void onBroadcastReceived(int type, Bundle extras) {

    }

    protected @Nullable
    ViewGroup getRootView() {
        return null;
    }

    protected void setupComponent(AppComponent component) {
    }

    @LayoutRes
    protected abstract int getResId();

    /**
     * Called from onViewCreated, with the inflated view passed in both view parameters.
     */
    protected abstract void onPostCreateView(View view, View rootView, Bundle savedInstanceState);

    @Override
    public V getMvpView() {
        return null;
    }

    @Override
    public P[] getPresenter() {
        return null;
    }

}
