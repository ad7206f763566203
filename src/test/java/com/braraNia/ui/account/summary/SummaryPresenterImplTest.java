/*
 * Unit test of SummaryPresenterImpl that runs without Android. A dynamic proxy records every
 * SummaryView call as the method name plus its arguments. A lambda interactor fails immediately,
 * so the test can check the exact order of view calls on failure.
 */
package com.braraNia.ui.account.summary;

import static org.junit.Assert.assertEquals;

import com.braraNia.backend.model.Wallet;
import com.braraNia.ui.common.Request;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class SummaryPresenterImplTest {

    private final List<String> calls = new ArrayList<>();

    private SummaryView recordingView() {
        return (SummaryView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SummaryView.class}, (proxy, method, args) -> {
                    // For example, a no-argument call is recorded as "showProgress" and a call
                    // with one argument as "onSummaryFetchFailed[no network]".
                    calls.add(method.getName() + (args == null ? "" : java.util.Arrays.toString(args)));
                    return null;
                });
    }

    @Test
    public void failedFetchHidesProgressAndReportsTheError() {
        // The failure arrives synchronously, and only the message, not the code 28, is expected to
        // reach the view.
        SummaryInteractor failing = request -> request.onFailure("no network", 28);
        new SummaryPresenterImpl(recordingView(), failing).fetchSummaryData();
        assertEquals(List.of("showProgress", "hideProgress", "onSummaryFetchFailed[no network]"), calls);
    }
}
