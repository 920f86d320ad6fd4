// Stand-in for Unity Ads' SdkProperties: the SDK never initialises here.
package com.unity3d.services.core.properties;

public final class SdkProperties {
    public static boolean isInitialized() {
        return false;
    }
}
