// Stand-in for PermissionsDispatcher's @OnShowRationale (support-library era, not served for the support
// library): the committed, hand-kept CameraIntentActivityPermissionsDispatcher does the work.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the method that explains why the permissions are needed; it gets a PermissionRequest to go on or cancel. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnShowRationale {
    String[] value();
}
