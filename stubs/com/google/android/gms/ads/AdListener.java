// Stand-in for AdMob's AdListener: a() closed, d() loaded, f() opened (counted as a click), c() e() other events,
// onAdFailedToLoad(int) failed. All do nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() { }

    public void c() { }

    public void d() { }

    public void e() { }

    public void f() { }

    public void onAdFailedToLoad(int errorCode) { }
}
