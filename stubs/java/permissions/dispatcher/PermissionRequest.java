// Stand-in for PermissionsDispatcher's PermissionRequest (support-library era, not served for the
// support library): handed to an @OnShowRationale method to go on with the request or drop it.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
