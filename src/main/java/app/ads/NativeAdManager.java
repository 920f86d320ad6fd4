/*
 * Keeps one shared batch of AdMob unified native ads and renders them into a caller's LinearLayout
 * using a native template view. loadAd or initWithAdUnit sets the ad unit and requests a batch of
 * up to 10 ads. Each loaded ad is added to an in-memory list. showAd and showRandomAd draw a
 * random ad from that list. When the list is still empty, they fall back to a one-off request
 * whose result goes straight into the container, or they hide the container when there is no
 * network. The ad unit id must be set before any show call that reaches the fallback request.
 */
package app.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Random;

public class NativeAdManager
{
    /**
     * Cache filled by the batch loader's callback. Ads are never removed, so the same ad can be
     * shown many times.
     */
    private ArrayList<com.google.android.gms.ads.formats.UnifiedNativeAd> nativeAds;
    private String adUnitId;
    private com.google.android.gms.ads.AdLoader adLoader;
    private static NativeAdManager instance;
    /**
     * Written once the batch loader reports it has stopped loading.
     */
    private boolean loadFailed;
    /**
     * Template id passed to the template view by showAd.
     */
    private int defaultTemplate = 222;

    /**
     * Private, so the only instance comes from getInstance.
     */
    private NativeAdManager()
    {

    }
    /**
     * Returns early once any ad is cached, so repeated loadAd calls don't request a second batch.
     * The same early return means a new ad unit id has no effect once the cache has been filled.
     */
    private void loadNativeAds(final Context context)
    {
        if(nativeAds == null)
            nativeAds = new ArrayList<>();

        if(!nativeAds.isEmpty())
            return;

        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(context, adUnitId);

        builder.forUnifiedNativeAd(new com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener()
        {
            @Override
            public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd)
            {
                // Each ad in the batch arrives here separately and is appended to the shared list.
                nativeAds.add(nativeAd);
                if(!adLoader.isLoading())
                    loadFailed = true;
            }
        });

        builder.withAdListener(new com.google.android.gms.ads.AdListener()
        {
            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                super.onAdFailedToLoad(errorCode);
                if(!adLoader.isLoading())
                    loadFailed = true;
            }
        });

        // The field is assigned before loadAds starts, so both callbacks above can read adLoader
        // when they fire.
        adLoader = builder.build();
        // Requests a batch of up to 10 ads, each delivered through the listener above.
        adLoader.loadAds(new com.google.android.gms.ads.AdRequest.Builder().build(), 10);
    }
    /**
     * Uses the same checks as AdUtils.isNetworkAvailable, except that the Wi-Fi service is taken
     * from the given context rather than the application context. Any exception is logged and the
     * result is false.
     */
    private boolean hasNetwork(Context context)
    {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        try
        {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null)
            {
                //noinspection deprecation
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null)
                {
                    //noinspection deprecation
                    haveConnectedWifi = activeNetworkInfo.isConnectedOrConnecting();
                }
            }
            if(haveConnectedWifi)
                return true;
            // Fall back to checking the Wi-Fi state directly.
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            NetworkInfo.State wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            if(wifiMgr.isWifiEnabled() && wifi.toString().equalsIgnoreCase("CONNECTED"))
                return true;
        }

        catch(Exception switchError)
        {
            Log.e("Network Avail Error", switchError.getMessage());
        }
        return haveConnectedMobile;
    }
    /**
     * Creates the instance on first call. Later calls return the same object, so every caller
     * shares one ad cache.
     */
    public static NativeAdManager getInstance()
    {
        if(instance == null)
            instance = new NativeAdManager();

        return instance;
    }
    /**
     * Reads the ad unit id from the string resource admob_native_id. getStringResource throws if
     * that resource is missing.
     */
    public void loadAd(Context context)
    {
        String adUnit = AdUtils.getStringResource(context, "admob_native_id");
        initWithAdUnit(context, adUnit);
    }
    /**
     * The id must be stored before loading, because the loader builder reads the field.
     */
    public void initWithAdUnit(Context context, String adUnitId)
    {
        this.adUnitId = adUnitId;
        loadNativeAds(context);
    }
    /**
     * Clears the target view, then adds a white-background template view that is bound to the
     * given ad and filled to its parent.
     */
    public void populateAd(
            Context context,
            LinearLayout container,
            com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd,
            int templateId
    )
    {
        ViewGroup parent = container;
        try
        {
            // findViewById returns null when the container has no progress view, and the resulting
            // exception is ignored.
            View progressBar  = container.findViewById(R.id.adProgress);
            progressBar.setVisibility(View.GONE);
        }
        catch (Exception e)
        {
            // Ignore error.
        }
        try
        {
            // When there is no adFrameLayout, the null result throws here. The catch then clears
            // the whole container and keeps it as the parent.
            ViewGroup adFrame = container.findViewById(R.id.adFrameLayout);
            adFrame.removeAllViews();
            parent = adFrame;
        }
        catch (Exception e)
        {
            container.removeAllViews();
        }
        com.google.android.ads.nativetemplates.NativeTemplateStyle.Builder styleBuilder = new com.google.android.ads.nativetemplates.NativeTemplateStyle.Builder();
        styleBuilder.withMainBackgroundColor(new ColorDrawable(Color.WHITE));
        com.google.android.ads.nativetemplates.NativeTemplateStyle styles = styleBuilder.build();

        com.google.android.ads.nativetemplates.TemplateView template = new com.google.android.ads.nativetemplates.TemplateView(context);
        template.setTemplateView(templateId);
        // The view is added before its layout params are read at the end. addView supplies default
        // params to a child that has none, so getLayoutParams has an object to change.
        parent.addView(template);
        template.a();
        template.setStyles(styles);
        template.setNativeAd(nativeAd); //nativeAd will have been acquired from an AdLoader earlier

        ViewGroup.LayoutParams params = template.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }
    /**
     * Shows a cached or freshly loaded ad with the default template.
     */
    public void showAd(Context context, LinearLayout container)
    {
        showRandomAd(context, container, defaultTemplate);
    }
    /**
     * The list must not be empty, because nextInt(0) throws. With 4 ads, the index is 0 to 3.
     */
    private com.google.android.gms.ads.formats.UnifiedNativeAd pickRandomAd(ArrayList<com.google.android.gms.ads.formats.UnifiedNativeAd> ads)
    {
        Random random = new Random();
        int index = random.nextInt(ads.size());
        return ads.get(index);
    }
    /**
     * There are three cases: a cached ad is shown at once; with no cache but a network, one ad is
     * requested and shown on arrival; with no network, the container is hidden.
     */
    public void showRandomAd(final Context context, final LinearLayout container, final int templateId)
    {
        if(nativeAds != null && nativeAds.size() > 0)
        {
            com.google.android.gms.ads.formats.UnifiedNativeAd randomAd = pickRandomAd(nativeAds);
            populateAd(context, container, randomAd, templateId);
        }
        else
        {
            if(hasNetwork(context))
            {
                // Relies on adUnitId having been set by loadAd or initWithAdUnit.
                com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(context, adUnitId);

                builder.forUnifiedNativeAd(new com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener()
                {
                    @Override
                    public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd)
                    {
                        // This ad is shown directly and is not added to the cache.
                        populateAd(context, container, nativeAd, templateId);
                        // show the ad.
                    }
                });
                // This local loader shadows the field, so the batch loader's state is left alone.
                com.google.android.gms.ads.AdLoader adLoader = builder.build();
                adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            }
            else
            {
                container.setVisibility(View.GONE);
            }
        }
    }
}
