// Stand-in for PermissionsDispatcher's @OnPermissionDenied (support-library era, not served for the support
// library): the committed, hand-kept CameraIntentActivityPermissionsDispatcher does the work.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the method called when the user denies the permissions. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnPermissionDenied {
    String[] value();
}
