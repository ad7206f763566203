// Stand-in for the phone's geocoder (android.location.Geocoder, which asks Google's servers): a
// point is named after the nearest made-up place of the Places stand-in's places.tsv within 3 km,
// else nothing is found. Registered for every run in src/test/resources/robolectric.properties.
package standin.device;

import android.location.Address;
import android.location.Geocoder;

import com.google.android.libraries.places.compat.GeoDataClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class GeocoderShadow {

    private static final double NEAR_KM = 3;

    @Implementation
    protected static boolean isPresent() {
        // Always true in this stub, unlike the platform's Geocoder.isPresent, which reports
        // whether the device has a geocoding service and may be false.
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        // Latitude and longitude are not range-checked here, unlike the platform's Geocoder, which
        // throws IllegalArgumentException for a latitude outside -90 to 90 or a longitude outside
        // -180 to 180.
        String[] nearest = null;
        double best = NEAR_KM;
        for (String[] place : places()) {
            double km = km(latitude, longitude, Double.parseDouble(place[3]), Double.parseDouble(place[4]));
            if (km <= best) {
                best = km;
                nearest = place;
            }
        }
        if (nearest == null || maxResults < 1) {
            return Collections.emptyList();
        }
        // Addresses read "street, city, state, country" or "street, postcode city, country".
        String[] parts = nearest[2].split(", ");
        Address address = new Address(Locale.getDefault());
        address.setFeatureName(nearest[1]);
        address.setAddressLine(0, nearest[1] + ", " + nearest[2]);
        address.setCountryName(parts[parts.length - 1]);
        address.setCountryCode(countryCode(parts[parts.length - 1]));
        if (parts.length >= 4) {
            address.setLocality(parts[parts.length - 3]);
            address.setAdminArea(parts[parts.length - 2]);
        } else if (parts.length == 3) {
            address.setLocality(parts[1].replaceFirst("^\\d+ ", ""));
        }
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return Collections.singletonList(address);
    }

    private static String countryCode(String name) {
        for (String code : Locale.getISOCountries()) {
            if (new Locale("", code).getDisplayCountry(Locale.ENGLISH).equalsIgnoreCase(name)) {
                return code;
            }
        }
        return null;
    }

    /** Lines of places.tsv: id, name, address, latitude, longitude. */
    private static List<String[]> places() throws IOException {
        List<String[]> places = new ArrayList<>();
        InputStream in = GeoDataClient.class.getResourceAsStream("places.tsv");
        if (in == null) {
            throw new IOException("places.tsv not found next to " + GeoDataClient.class.getName());
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty() && !line.startsWith("#")) {
                    places.add(line.split("\t"));
                }
            }
        }
        return places;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
