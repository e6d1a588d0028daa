package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

/** Stand-in for Fabric Answers (retired app analytics): a kit that reports nothing. */
public class Answers extends Kit {
}
