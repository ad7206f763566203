// Stand-in for Fabric's Kit: the common type of the kits handed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
