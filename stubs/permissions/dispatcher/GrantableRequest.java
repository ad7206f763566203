// Stand-in for PermissionsDispatcher's GrantableRequest: a pending request that runs the
// @NeedsPermission method, with the arguments it was asked with, once the permissions are granted.
package permissions.dispatcher;

public interface GrantableRequest extends PermissionRequest {

    void grant();
}
