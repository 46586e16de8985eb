// Stand-in for the desugar runtime (com.google.devtools.build.android.desugar.runtime), not served
// by any registry: on a JVM Throwable has everything itself, so this hands on to it.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    public static void printStackTrace(Throwable receiver) {
        receiver.printStackTrace();
    }
}
