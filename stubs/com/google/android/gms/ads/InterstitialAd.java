// Stand-in for the ad service's full-screen ad, which is not rebuilt here: nothing creates one in
// this app, and show() shows nothing.
package com.google.android.gms.ads;

public class InterstitialAd {

    public void show() {
    }
}
