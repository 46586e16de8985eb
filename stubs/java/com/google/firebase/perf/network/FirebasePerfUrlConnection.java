// Stand-in for Firebase Performance (com.google.firebase.perf.network), not served by any
// registry: hands the real URL connection back unmeasured.
package com.google.firebase.perf.network;

import java.io.IOException;

public class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
