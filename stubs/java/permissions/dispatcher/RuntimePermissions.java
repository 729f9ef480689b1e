// Stand-in for PermissionsDispatcher's @RuntimePermissions (support-library era, not served for the
// support library): marks a class whose dispatcher (committed, not generated here) asks for permissions.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
