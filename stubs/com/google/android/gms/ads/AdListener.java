// Stand-in for the Google Mobile Ads SDK's AdListener (not served).
package com.google.android.gms.ads;

/** Banner and native load events; as in the SDK, each defaults to doing nothing. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
