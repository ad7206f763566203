/*
 * Exercises the bank account screens end to end against a local backend: each test signs a user
 * in, reaches the bank settings screen from the wallet, and then adds, lists, deletes or refuses
 * accounts. The fragment shown in the settings container tells each test which state the screen is
 * in. The backend log confirms which requests actually reached the server. The helpers fill the
 * add form with a fixed holder and IFSC and wait long enough for the save round trip.
 */
package com.braraNia.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.braraNia.R;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.payment.WalletActivity;
import com.braraNia.ui.redeem.NoBankAccountFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BankSettingsTest {

    private BackendServer backend;
    private BankSettingsActivity banks;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.signIn("asha@example.com", "9876543210");
        // The bank screen is reached the way a user reaches it: the wallet's bank row is clicked,
        // and the activity is built from the intent the wallet started, so it gets whatever extras
        // the wallet passes.
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TestSupport.click(wallet, R.id.bank_acc_cl);
        banks = Robolectric.buildActivity(BankSettingsActivity.class,
                TestSupport.nextStarted(BankSettingsActivity.class)).setup().get();
        // Gives the screen time to fetch the user's accounts before a test checks which fragment
        // is shown.
        TestSupport.idle(1000);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aBankAccountIsAddedListedAndDeleted() {
        assertTrue(shown() instanceof NoBankAccountFragment);
        TestSupport.click(banks, R.id.redeem_add_bank_account);
        addBank("State Bank", "123456789012");

        assertTrue(shown() instanceof ViewBankListFragment);
        List<String> rows = TestSupport.shownTexts(banks.findViewById(R.id.list_of_banks));
        // The bank name is expected in upper case although it was typed in mixed case. The IFSC is
        // the one addBank always types. With one account the list ends in an add row.
        assertTrue(rows.toString(), rows.containsAll(List.of("STATE BANK", "123456789012", "SBIN0001234", "Add bank account")));

        TestSupport.click(banks, R.id.delete_bank);
        TestSupport.idle(1500);
        assertTrue(shown() instanceof NoBankAccountFragment);
        // The ids in this message are the ones the freshly started backend assigns to the first
        // user and the account just added.
        assertTrue(TestSupport.backendLog().contains("BANK account 2 of user 1 deleted"));
    }

    @Test
    public void deletingOneOfTwoBanksLeavesTheOtherAndOneAddRow() {
        TestSupport.click(banks, R.id.redeem_add_bank_account);
        addBank("State Bank", "111111111111");
        RecyclerView list = banks.findViewById(R.id.list_of_banks);
        // In a one-account list the last child is the add row, and clicking it opens the add form
        // again.
        list.getChildAt(list.getChildCount() - 1).performClick();
        addBank("Axis Bank", "222222222222");
        // With two accounts the expected texts hold no add row; each account shows its name, a
        // label, its number, a label and its IFSC, in that order.
        assertEquals(List.of("STATE BANK", "Account: ", "111111111111", "IFSC: ", "SBIN0001234",
                "AXIS BANK", "Account: ", "222222222222", "IFSC: ", "SBIN0001234"),
                TestSupport.shownTexts(banks.findViewById(R.id.list_of_banks)));

        // findViewById returns the first matching view in the tree, so this deletes the first
        // listed account, the one added first.
        TestSupport.click(banks, R.id.delete_bank);
        TestSupport.idle(1500);
        assertTrue(shown() instanceof ViewBankListFragment);
        // Once only one account is left, the add row is listed again.
        assertEquals(List.of("AXIS BANK", "Account: ", "222222222222", "IFSC: ", "SBIN0001234", "Add bank account"),
                TestSupport.shownTexts(banks.findViewById(R.id.list_of_banks)));
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        TestSupport.click(banks, R.id.redeem_add_bank_account);
        TestSupport.idle(300);
        TestSupport.click(banks, R.id.save_bank);
        TestSupport.idle(300);
        // The fragment itself is the assertion message, so a failure names the fragment that was
        // shown instead.
        assertTrue(String.valueOf(shown()), shown() instanceof AddBankAccountFragment);
        assertEquals(banks.getString(R.string.redeem_error_name),
                String.valueOf(((android.support.design.widget.TextInputLayout) banks.findViewById(R.id.account_holder_name_layout)).getError()));
        // The add request must be absent from the backend log, which shows the empty form was
        // refused in the app before any call.
        assertFalse(TestSupport.backendLog().contains("addBankDetails"));
    }

    private void addBank(String bankName, String number) {
        // Lets the add fragment's transaction settle so the input fields exist before text is set.
        TestSupport.idle(300);
        type(R.id.account_holder_name_et, "Asha Rao");
        type(R.id.account_number_et, number);
        type(R.id.account_ifsc_et, "SBIN0001234");
        type(R.id.account_bankname_et, bankName);
        TestSupport.click(banks, R.id.save_bank);
        // Long enough for the save request and the switch to the list fragment.
        TestSupport.idle(1500);
    }

    private Fragment shown() {
        // Null when the container holds no fragment.
        return banks.getSupportFragmentManager().findFragmentById(R.id.bank_settings_container);
    }

    private void type(int id, String text) {
        ((EditText) banks.findViewById(id)).setText(text);
    }
}
