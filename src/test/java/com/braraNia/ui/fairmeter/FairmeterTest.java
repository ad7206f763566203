/*
 * Opens the fare meter screen for a signed-in user against a locally started backend and waits
 * until the rider's local rate is filled in. It then checks both local rates and confirms that the
 * rate card was stored on the device under the cached currency.
 */
package com.braraNia.ui.fairmeter;

import static com.braraNia.testing.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.database.FaremeterDao;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.ZifyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FairmeterTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        TestSupport.enableClicks();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void rateCardShownAndKept() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.signIn("asha@example.com", "9876500002");

        Fairmeter screen = Robolectric.buildActivity(Fairmeter.class).setup().get();
        TextView riderLocal = screen.findViewById(R.id.rider_local);
        // The rates load asynchronously, so empty text means they have not arrived yet.
        idleUntil(() -> riderLocal.getText().length() > 0);
        assertEquals("\u20b9 3.0", riderLocal.getText().toString());
        assertEquals("\u20b9 2.4", ((TextView) screen.findViewById(R.id.driver_local)).getText().toString());
        String currency = ZifyApplication.getInstance().getGlobalizationPropFromCache().getCurrency();
        // Reading the card back through the DAO, keyed by the currency in the cached globalization
        // properties, shows that the screen saved what it loaded.
        assertEquals(currency, new FaremeterDao(screen).getRateCard(currency).getCurrency());
    }
}
