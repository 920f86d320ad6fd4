// Stand-in for Audience Network's AbstractAdListener: banner callbacks that do nothing unless overridden.
package com.facebook.ads;

public abstract class AbstractAdListener {
    public void onError(Ad ad, AdError adError) { }

    public void onAdLoaded(Ad ad) { }

    public void onAdClicked(Ad ad) { }
}
