package io.fabric.sdk.android;

/** Stand-in for Fabric's Kit: the base type of Crashlytics and Answers. */
public abstract class Kit {
}
