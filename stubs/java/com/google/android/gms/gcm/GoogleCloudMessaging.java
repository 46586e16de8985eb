// Stand-in for Google Cloud Messaging (com.google.android.gms.gcm), not served by any registry:
// the token scope constant the app asks for.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {

    public static final String INSTANCE_ID_SCOPE = "GCM";
}
