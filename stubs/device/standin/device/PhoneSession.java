// Stand-in for the phone: the one Robolectric "test" whose run is the whole session. Robolectric
// creates the app's Application from the manifest; Device then starts the launcher and reads commands.
package standin.device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneSession {

    @Test
    public void session() throws Exception {
        new Device(System.in, System.out).run();
    }
}
