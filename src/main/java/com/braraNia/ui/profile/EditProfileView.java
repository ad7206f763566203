/*
 * Callbacks that report whether a profile upload succeeded or failed, with the error text on
 * failure.
 */
package com.braraNia.ui.profile;

import com.braraNia.mvp.presenter.UIView;

public interface EditProfileView extends UIView {
    public void onProfileUpdated();

    public void onProfileUpdateFailed(String error);
}
