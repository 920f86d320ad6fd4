// Stand-in for AdMob's RewardedVideoAd: a(String, AdRequest) reports loaded (z()) on the main looper; show() plays
// to the end on the main looper (completed, a(reward), s() closed). a(d_2) sets the listener, a/b(Context) resume/pause.
package com.google.android.gms.ads.t;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public final class c_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private d_2 listener;
    private boolean loaded;

    public void a(d_2 listener) {
        this.listener = listener;
    }

    public void a(String adUnitId, AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) listener.z();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onRewardedVideoCompleted();
                listener.a(new b_2());
                listener.s();
            }
        });
    }

    public void a(Context context) { }

    public void b(Context context) { }
}
