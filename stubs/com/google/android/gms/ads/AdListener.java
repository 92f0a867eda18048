// Stand-in for the ad service's listener, which isn't served here. The stand-in ads never call it.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
