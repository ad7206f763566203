// Stand-in for the phone's android.widget.Filter where Robolectric differs: Robolectric's own shadow
// filters on the calling (main) thread, where the app's blocking Places look-ups may not run. This
// shadow implements nothing, so the framework's Filter runs as on a phone, on its worker thread,
// and publishes its results through the main looper. Registered in robolectric.properties.
package standin.device;

import android.widget.Filter;

import org.robolectric.annotation.Implements;

@Implements(Filter.class)
public class FilterShadow {
}
