// Stand-in for the phone: boots the app under Robolectric (its host here) and lets a person drive
// it with commands read from standard input. See PhoneSession and Device.
package standin.device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public final class Phone {

    private Phone() {
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(PhoneSession.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The backend stand-in and the app's worker pools keep threads alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
