// Stand-in for the Places compat library's GeoDataClient: searches the small list of made-up
// places in places.tsv (next to this class) instead of Google's servers. Autocomplete matches the
// text typed as a case-insensitive substring of a place's name or address; the answers come as
// completed Tasks of the real play-services-tasks library.
package com.google.android.libraries.places.compat;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class GeoDataClient {

    /** As many predictions as the real service gives at most. */
    private static final int MAX_PREDICTIONS = 5;

    private static List<Place> places;

    GeoDataClient(Context context) {
    }

    /**
     * Places whose name or address contains the query, nearest to the centre of the bounds first
     * when bounds are given, else in file order. The filter is not used.
     */
    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(String query, LatLngBounds bounds,
                                                                                 AutocompleteFilter filter) {
        TaskCompletionSource<AutocompletePredictionBufferResponse> source = new TaskCompletionSource<>();
        try {
            List<Place> matches = new ArrayList<>();
            String needle = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
            if (!needle.isEmpty()) {
                for (Place place : loadPlaces()) {
                    if (fullText(place).toLowerCase(Locale.ROOT).contains(needle)) {
                        matches.add(place);
                    }
                }
            }
            if (bounds != null) {
                final LatLng center = bounds.getCenter();
                Collections.sort(matches, new Comparator<Place>() {
                    @Override
                    public int compare(Place a, Place b) {
                        return Double.compare(distanceSquared(center, a.getLatLng()),
                                distanceSquared(center, b.getLatLng()));
                    }
                });
            }
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (Place place : matches.subList(0, Math.min(MAX_PREDICTIONS, matches.size()))) {
                String text = fullText(place);
                int start = text.toLowerCase(Locale.ROOT).indexOf(needle);
                predictions.add(new AutocompletePrediction(place.getId(), text, start, start + needle.length()));
            }
            source.setResult(new AutocompletePredictionBufferResponse(predictions));
        } catch (IOException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    /** The places with these ids, in the order asked; unknown ids are left out. */
    public Task<PlaceBufferResponse> getPlaceById(String... placeIds) {
        TaskCompletionSource<PlaceBufferResponse> source = new TaskCompletionSource<>();
        try {
            List<Place> found = new ArrayList<>();
            List<Place> all = loadPlaces();
            for (String id : placeIds) {
                for (Place place : all) {
                    if (place.getId().equals(id)) {
                        found.add(place);
                        break;
                    }
                }
            }
            source.setResult(new PlaceBufferResponse(found));
        } catch (IOException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    private static String fullText(Place place) {
        return place.getName() + ", " + place.getAddress();
    }

    /** Good enough to order places near one another: degrees, longitude scaled by latitude. */
    private static double distanceSquared(LatLng a, LatLng b) {
        double dLat = a.latitude - b.latitude;
        double dLng = (a.longitude - b.longitude) * Math.cos(Math.toRadians((a.latitude + b.latitude) / 2));
        return dLat * dLat + dLng * dLng;
    }

    /** Lines: id, name, address, latitude, longitude, tab-separated; '#' starts a comment line. */
    private static synchronized List<Place> loadPlaces() throws IOException {
        if (places == null) {
            InputStream in = GeoDataClient.class.getResourceAsStream("places.tsv");
            if (in == null) {
                throw new IOException("places.tsv not found next to " + GeoDataClient.class.getName());
            }
            List<Place> loaded = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.trim().isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] fields = line.split("\t");
                    loaded.add(new Place(fields[0], fields[1], fields[2],
                            new LatLng(Double.parseDouble(fields[3]), Double.parseDouble(fields[4])),
                            Collections.<Integer>emptyList()));
                }
            }
            places = loaded;
        }
        return places;
    }
}
