// Stand-in for the Google Mobile Ads SDK's AdLoadCallback (not served).
package com.google.android.gms.ads;

/** Result of a full-screen ad load; as in the SDK, each defaults to doing nothing. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
