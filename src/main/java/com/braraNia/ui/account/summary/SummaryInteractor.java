/*
 * Contract for loading the user's wallet and reporting the result through the given request.
 */
package com.braraNia.ui.account.summary;

import com.braraNia.backend.model.Wallet;
import com.braraNia.ui.common.Request;

public interface SummaryInteractor {

    void fetchUserWalletData(Request<Wallet> request);
}
