/*
 * Callbacks the add-bank presenter uses to mark each invalid field, to report the add result and,
 * through UIView, to show or hide progress.
 */
package com.braraNia.ui.settings;

import com.braraNia.mvp.presenter.UIView;

public interface AddBankAcountView extends UIView{
    void onAccountHolderError();

    void onAccountNumberError();

    void onIfscCodeError();

    void onBankNameError();

    void bankAddSuccess();

    void bankAddFailure(String reason);
}
