// Stand-in for PermissionsDispatcher's @OnNeverAskAgain annotation. The dispatcher classes that
// act on it are written by hand in this project, as no annotation processor runs.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method to call when the user denies the permissions and asks never to be asked
 * again.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnNeverAskAgain {
    String[] value();
}
