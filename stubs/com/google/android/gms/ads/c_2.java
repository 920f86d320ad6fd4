// Stand-in for AdMob's AdLoader (native ads): each requested ad is handed to the j.b_2 listener on the main looper.
// a() isLoading, a(AdRequest) loads one ad, a(AdRequest, int) loads that many; c_2.a_2 is its Builder (loads never fail,
// so the AdListener is not kept).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.j;

public final class c_2 {
    private final j.b_2 nativeListener;
    private int pending;

    private c_2(j.b_2 nativeListener) {
        this.nativeListener = nativeListener;
    }

    public boolean a() {
        return pending > 0;
    }

    public void a(AdRequest request) {
        a(request, 1);
    }

    public void a(AdRequest request, int count) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (int n = 0; n < count; n++) {
            pending++;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    pending--;
                    if (nativeListener != null) nativeListener.a(new j());
                }
            });
        }
    }

    public static final class a_2 {
        private j.b_2 nativeListener;

        public a_2(Context context, String adUnitId) { }

        public a_2 a(j.b_2 listener) {
            nativeListener = listener;
            return this;
        }

        public a_2 a(AdListener listener) {
            return this;
        }

        public c_2 a() {
            return new c_2(nativeListener);
        }
    }
}
