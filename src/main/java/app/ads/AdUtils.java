/*
 * Static helpers for the ad code: a connectivity check, an inclusive random integer, a dp-to-pixel
 * conversion and a string resource lookup by name. None of them keeps state, so they can be called
 * in any order.
 */
package app.ads;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.Random;

public class AdUtils
{
    /**
     * Returns true when the active network is connected or connecting, or failing that when Wi-Fi
     * is enabled and its state reads CONNECTED. Any exception along the way is logged and the
     * result is false.
     */
    public static boolean isNetworkAvailable(Context context)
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
            // The Wi-Fi fallback below runs only when the active-network check did not succeed.
            if(haveConnectedWifi)
                return true;
            // Fall back to checking the Wi-Fi state directly.
            WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            NetworkInfo.State wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            if(wifiMgr.isWifiEnabled() && wifi.toString().equalsIgnoreCase("CONNECTED"))
                return true;
        }

        catch(Exception switchError)
        {
            Log.e("Network Avail Error", switchError.getMessage());
        }
        // haveConnectedMobile is never set to true, so every path that reaches here returns false.
        return haveConnectedMobile;
    }

    /**
     * Both bounds are inclusive. For example, min=3 and max=5 gives nextInt(3), which is 0 to 2,
     * plus 3, so the result is 3 to 5.
     */
    public static int randomInt(int min, int max) {

        // nextInt is normally exclusive of the top value, so add 1 to make it inclusive
        Random rand = new Random();

        return rand.nextInt((max - min) + 1) + min;
    }

    /**
     * Scales by the display density only. For example, 16 dp at density 2.0 gives 32.0 px.
     */
    public static float dpToPx(Context context, float dp)
    {
        Resources r = context.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        float px = dp * metrics.density;
        return px;
    }

    /**
     * Looks up a string resource by name in the application's own package.
     */
    public static String getStringResource(Context context, String resName)
    {
        String uri = context.getApplicationContext().getPackageName();
        Resources res = context.getResources();
        int id;
        try
        {
            // getIdentifier returns 0 for an unknown name, and getString(0) then throws
            // NotFoundException, which is rethrown below with the name in the message.
            id = res.getIdentifier(resName, "string", uri);
            return res.getString(id);
        }
        catch (Resources.NotFoundException e)
        {
            throw new Resources.NotFoundException(resName + " string resource id not found");
        }
        catch (NullPointerException npe)
        {
            throw new NullPointerException("string resource name {" + resName + "} should not be null");
        }
        catch (Exception e)
        {
            // Only the cause is wrapped, so the message of the caught exception itself is dropped.
            throw new RuntimeException(e.getCause());
        }
    }
}
