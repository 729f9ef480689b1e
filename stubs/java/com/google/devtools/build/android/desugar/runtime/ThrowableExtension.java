// Stand-in for the dex-desugar runtime's ThrowableExtension (not served; left in the code by
// desugaring try-with-resources): on this JVM Throwable prints its suppressed exceptions itself.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
