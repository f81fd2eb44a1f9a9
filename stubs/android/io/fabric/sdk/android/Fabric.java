/*
 * Stand-in for Fabric's crash reporting set-up (a reporting service is not rebuilt here): with()
 * starts nothing and sends nothing anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private Fabric() {
    }

    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
