// Stand-in for AdMob's UnifiedNativeAd: an empty native ad object; b_2 is the listener that receives loaded ads.
package com.google.android.gms.ads.formats;

public class j {
    public interface b_2 {
        void a(j nativeAd);
    }
}
