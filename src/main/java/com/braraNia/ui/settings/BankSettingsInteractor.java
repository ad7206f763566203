/*
 * Declares three bank requests (add, list and delete), each of which reports its outcome to the
 * callback it is given.
 */
package com.braraNia.ui.settings;

import java.util.HashMap;

public interface BankSettingsInteractor {
	
	void addBank(HashMap<String, String> params, BankSettingsInteractorImpl.BankSettingsCallback bankSettingsCallback);

	void getListOfBanks(BankSettingsInteractorImpl.BankSettingsCallback bankSettingsCallback);

	void deleteBank(int bankId, BankSettingsInteractorImpl.BankSettingsCallback bankSettingsCallback);
}
