// Stand-in for the Fabric SDK (io.fabric.sdk.android), not served by any registry: the base type
// of the kits handed to Fabric.with. No-op.
package io.fabric.sdk.android;

public abstract class Kit {
}
