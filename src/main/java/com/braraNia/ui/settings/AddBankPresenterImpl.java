/*
 * Validates the add-bank form and sends it through BankSettingsInteractor, reporting back to
 * AddBankAcountView. validate checks every field and flags each empty one. addBank shows progress,
 * builds the request map with the cached user's token and global flags, and passes itself as the
 * callback. Its add success and failure methods hide progress before informing the view, while the
 * delete and list callbacks do nothing here.
 */
package com.braraNia.ui.settings;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.braraNia.backend.model.BankDetail;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.utils.LogUtils;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * @see AddBankPresenter
 */
public class AddBankPresenterImpl implements AddBankPresenter, BankSettingsInteractorImpl.BankSettingsCallback {

    private static final String TAG = AddBankPresenterImpl.class.getSimpleName();
    private final AddBankAcountView view;
    private final BankSettingsInteractor interactor;

    @Inject
    public AddBankPresenterImpl(AddBankAcountView view, BankSettingsInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public boolean validate(@NonNull String accHolderName, @NonNull String accNumber, @NonNull String ifscCode, @NonNull String backName,@NonNull boolean isGlobalPayment) {
        // All checks run instead of stopping at the first, so every missing field is flagged at
        // once. For example, a non-global form with an empty name and number but a filled code and
        // bank name flags two fields and returns false.
        boolean error = false;
        if (TextUtils.isEmpty(accHolderName)) {
            view.onAccountHolderError();
            error = true;
        }
        // The account number is required only when the flag is false.
        if (!isGlobalPayment&&TextUtils.isEmpty(accNumber)) {
            view.onAccountNumberError();
            error = true;
        }
        if (TextUtils.isEmpty(ifscCode)) {
            view.onIfscCodeError();
            error = true;
        }
        if (TextUtils.isEmpty(backName)) {
            view.onBankNameError();
            error = true;
        }
        return !error;
    }

    @Override
    public void addBank(@NonNull String accType, @NonNull String accHolderName,@NonNull String accNumber,
                        @NonNull String ifscCode,@NonNull String backName) {
        // Progress is shown before the request; both callback paths below hide it.
        view.showProgress();
        String userToken = ZifyApplication.getInstance().getUserFromCache().getUserToken();
        HashMap<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        map.put("accountType", accType);
        map.put("accountHolderName", accHolderName);
        map.put("accountNumber", accNumber);
        map.put("ifscCode", ifscCode);
        map.put("bankName", backName);
        // Booleans are sent as "1" or "0" and are read from the cached user at call time, not from
        // the flag given to validate.
        map.put("isGlobal",String.valueOf(ZifyApplication.getInstance().getUserFromCache().isGlobal()?1:0));
        map.put("isGlobalPayment",String.valueOf(ZifyApplication.getInstance().getUserFromCache().isGlobalPayment()?1:0));
        // Passing this registers the presenter as the callback, so results arrive in
        // onBankAddedSuccessfully or onRequestFailed.
        interactor.addBank(map, this);
    }

    //Callback for add bank
    @Override
    public void onBankAddedSuccessfully() {
        view.hideProgress();
        view.bankAddSuccess();
    }

    @Override
    public void onRequestFailed(String error) {
        view.hideProgress();
        view.bankAddFailure(error);
        LogUtils.LOGE(TAG, "Server errro while adding a bank; " + error);
    }

    @Override
    public void onBankDeleted() {
        //No implementation
    }

    public void onBankDeleteFailed(String error) {
        //No implementation
    }

    @Override
    public void listOfBanks(List<BankDetail> bankDetails) {
        //No implementation
    }

    @Override
    public void onlistOfBankFailed(String message) {
        //No implementation
    }
}
