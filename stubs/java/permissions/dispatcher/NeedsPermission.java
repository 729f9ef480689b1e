// Stand-in for PermissionsDispatcher's @NeedsPermission (support-library era, not served for the support
// library): the committed, hand-kept CameraIntentActivityPermissionsDispatcher does the work.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the method that needs the permissions; the dispatcher calls it once they are held. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface NeedsPermission {
    String[] value();
}
