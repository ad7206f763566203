/*
 * Callbacks the contact screen receives with the call request's outcome.
 */
package com.braraNia.ui.contact;

import com.braraNia.mvp.presenter.UIView;

public interface ContactView extends UIView {

    void contactResponseSuccess(String contactNumber);

    void contactResponseFailed(String s);
}
