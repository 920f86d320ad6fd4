/*
 * Home screen contract: it exposes an ad slot and reports taps on three menu entries and on share
 * targets, given as package names.
 */
package c.c.a.g.contract;

import android.view.View;

import app.filter.base.Listenable;

public interface HomeView extends Listenable<HomeView.HomeListener> {

    View getAdView();

    interface HomeListener {

        void onSplashClick();

        void onShapeClick();

        void onPolicyClick();

        void onShareTo(String packageName);
    }
}
