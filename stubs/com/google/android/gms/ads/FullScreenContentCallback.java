// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (not served).
package com.google.android.gms.ads;

/** Events of a shown full-screen ad; as in the SDK, each defaults to doing nothing. */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
