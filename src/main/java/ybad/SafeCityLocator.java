/*
 * Decides, from the device's last known location and the reverse geocoder, whether the user's city
 * is outside every entry of InitManager.RESTRICTED_CITIES.
 */
package ybad;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.yb.adsdk.polysdk.InitManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class SafeCityLocator {
    /**
     * Blocks on the geocoder: call it off the main thread. False when the city is unknown or
     * restricted.
     */
    public static boolean check(Activity activity) {
        try {
            LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            Location location = null;
            // getProviders(true) lists only enabled providers. The last non-null fix in list order
            // wins, not the most recent one.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                location = last != null ? last : location;
            }
            if (location == null) {
                return false;
            }
            // Asks for a single address with Chinese-locale names, and RESTRICTED_CITIES entries
            // are matched against locality names in that locale.
            List<Address> addresses = new Geocoder(activity, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty() || addresses.get(0).getLocality() == null) {
                return false;
            }
            String city = addresses.get(0).getLocality();
            for (String restricted : InitManager.RESTRICTED_CITIES) {
                // A substring match, so an entry matches any locality that contains it.
                if (city.contains(restricted)) {
                    return false;
                }
            }
            return true;
        } catch (SecurityException | IOException e) {
            // A missing location permission (SecurityException) and geocoder I/O failures both
            // read as not safe.
            return false;
        }
    }
}
