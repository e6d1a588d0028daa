package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Fabric (io.fabric.sdk.android), the retired crash-reporting platform: with()
 * records the kits it is given and starts nothing.
 */
public class Fabric {

    private static final List<Kit> KITS = new ArrayList<Kit>();

    public static Fabric with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            KITS.add(kit);
        }
        return new Fabric();
    }
}
