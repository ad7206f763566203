package com.braraNia.ui.settings;

import android.support.annotation.NonNull;

/**
 * Checks and submits bank details. validate should return true before addBank is called.
 */
public interface AddBankPresenter {
    /**
     * Validates the given input that can be setup in account
     */
    boolean validate(@NonNull String accHolderName, @NonNull String accNumber,
                     @NonNull String ifscCode, @NonNull String backName,@NonNull boolean isGlobal);

    /**
     * Add the bank details for adding to user account.
     *
     * @param accType        account type.
     * @param accHolderName  name of the person.
     * @param accNumber      account number.
     * @param ifscCode       IFSC code.
     * @param backName       bank name.
     */
    void addBank(@NonNull String accType, @NonNull String accHolderName,@NonNull String accNumber,
                 @NonNull String ifscCode,@NonNull String backName);
}
