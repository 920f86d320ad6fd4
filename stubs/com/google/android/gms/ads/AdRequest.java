// Stand-in for AdMob's AdRequest and its Builder (b(String) adds a test device, a() builds); it carries nothing here.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() { }

    public static final class Builder {
        public Builder b(String testDeviceId) {
            return this;
        }

        public AdRequest a() {
            return new AdRequest();
        }
    }
}
