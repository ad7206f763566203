// Stand-in for PermissionsDispatcher's @OnShowRationale annotation. The dispatcher classes that
// act on it are written by hand in this project, as no annotation processor runs.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method that explains why the permissions are needed; it gets a PermissionRequest to
 * go on with or cancel.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnShowRationale {
    String[] value();
}
