package com.dralero.dev.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the device service a manager talks to: {@code bName} is the name the service's binder is
 * registered under with the system service manager, {@code sName} the service itself (used in
 * messages). Read by {@link AbstractDeviceManager} at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DeviceName {
    String bName();

    String sName();
}
