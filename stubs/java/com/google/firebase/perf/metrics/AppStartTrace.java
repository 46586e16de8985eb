// Stand-in for Firebase Performance (com.google.firebase.perf.metrics), not served by any
// registry: no-op; the app-start timings are not recorded.
package com.google.firebase.perf.metrics;

public class AppStartTrace {

    public static void setLauncherActivityOnCreateTime(String activity) {
    }

    public static void setLauncherActivityOnStartTime(String activity) {
    }

    public static void setLauncherActivityOnResumeTime(String activity) {
    }
}
