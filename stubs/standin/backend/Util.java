// Stand-in for the app's REST backend: request-body parsing (form, multipart), Google polyline
// encoding, distances along a route and the backend's time format.
package standin.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Static helpers that hold no state except two fixed formatters. parseMultipart scans the raw
 * bytes for the "--boundary" delimiter and reads each part's headers up to the blank line through
 * headerParam. It keeps only the parts that carry a name. Polylines are stored as zigzag-encoded
 * deltas of coordinates rounded to 1e5, so decodePolyline sums the deltas back in the same lat,
 * lng order. nearest projects the location onto each segment in a flat km frame around it, and it
 * measures the offset and the along-route distance with the haversine km function on a 6371 km
 * sphere. parseTime tries epoch milliseconds of ten or more digits, then offset forms, then the
 * app's format, then local patterns, and returns the first that parses.
 */
final class Util {

    private Util() {
    }

    /** One multipart part: a text field when filename is null, else an uploaded file. */
    static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] data;
    }

    /** A point of a route nearest to some location. */
    static final class Near {
        double lat;
        double lng;
        /** Straight distance from the location to the route, km. */
        double offKm;
        /** Distance along the route from its start to this point, km. */
        double alongKm;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return map;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Splits a multipart/form-data body on the boundary named in contentType. */
    static List<Part> parseMultipart(byte[] body, String contentType) {
        List<Part> parts = new ArrayList<>();
        String boundary = headerParam(contentType, "boundary");
        if (boundary == null) {
            return parts;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipCrlf(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd >= 0 && headEnd <= end) {
                Part part = new Part();
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                for (String line : head.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        part.name = headerParam(line, "name");
                        part.filename = headerParam(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        part.contentType = line.substring(line.indexOf(':') + 1).trim();
                    }
                }
                int dataStart = headEnd + 4;
                part.data = new byte[Math.max(0, end - dataStart)];
                System.arraycopy(body, dataStart, part.data, 0, part.data.length);
                if (part.name != null) {
                    parts.add(part);
                }
            }
            pos = next;
        }
        return parts;
    }

    /** Value of name=value or name="value" inside a header line; null when absent. */
    static String headerParam(String header, String name) {
        if (header == null) {
            return null;
        }
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String v = p.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int skipCrlf(byte[] b, int i) {
        if (i + 1 < b.length && b[i] == '\r' && b[i + 1] == '\n') {
            return i + 2;
        }
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- Google encoded polylines (precision 1e5) ----

    static String encodePolyline(List<double[]> points) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, sb);
            encodeValue(lng - lastLng, sb);
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    private static void encodeValue(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    static List<double[]> decodePolyline(String s) {
        List<double[]> points = new ArrayList<>();
        if (s == null) {
            return points;
        }
        int i = 0;
        long lat = 0;
        long lng = 0;
        while (i < s.length()) {
            long[] r = decodeValue(s, i);
            lat += r[0];
            i = (int) r[1];
            if (i >= s.length()) {
                break;
            }
            r = decodeValue(s, i);
            lng += r[0];
            i = (int) r[1];
            points.add(new double[]{lat / 1e5, lng / 1e5});
        }
        return points;
    }

    private static long[] decodeValue(String s, int i) {
        long result = 0;
        int shift = 0;
        int b;
        do {
            b = s.charAt(i++) - 63;
            result |= (long) (b & 0x1f) << shift;
            shift += 5;
        } while (b >= 0x20 && i < s.length());
        long v = (result & 1) != 0 ? ~(result >> 1) : result >> 1;
        return new long[]{v, i};
    }

    // ---- distances ----

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double lengthKm(List<double[]> line) {
        double total = 0;
        for (int i = 1; i < line.size(); i++) {
            total += km(line.get(i - 1)[0], line.get(i - 1)[1], line.get(i)[0], line.get(i)[1]);
        }
        return total;
    }

    /** Point of the line nearest to (lat, lng), by projection on each segment in a local flat frame. */
    static Near nearest(List<double[]> line, double lat, double lng) {
        Near best = null;
        double along = 0;
        for (int i = 0; i < line.size(); i++) {
            double[] a = line.get(i);
            double[] b = i + 1 < line.size() ? line.get(i + 1) : a;
            double kx = Math.cos(Math.toRadians(lat)) * 111.32;
            double ky = 110.57;
            double ax = (a[1] - lng) * kx;
            double ay = (a[0] - lat) * ky;
            double bx = (b[1] - lng) * kx;
            double by = (b[0] - lat) * ky;
            double dx = bx - ax;
            double dy = by - ay;
            double len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / len2));
            double pLat = a[0] + (b[0] - a[0]) * t;
            double pLng = a[1] + (b[1] - a[1]) * t;
            double off = km(lat, lng, pLat, pLng);
            if (best == null || off < best.offKm) {
                best = new Near();
                best.lat = pLat;
                best.lng = pLng;
                best.offKm = off;
                best.alongKm = along + km(a[0], a[1], pLat, pLng);
            }
            along += km(a[0], a[1], b[0], b[1]);
        }
        return best;
    }

    static double round(double v, int decimals) {
        double f = Math.pow(10, decimals);
        return Math.round(v * f) / f;
    }

    // ---- times ----

    private static final DateTimeFormatter OUT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter APP_TIME = DateTimeFormatter.ofPattern("MMM d, yyyy h:m:s a", Locale.ENGLISH)
            .withZone(ZoneId.systemDefault());

    /** The time as the app reads a duplicate drive's departure, e.g. "Dec 16, 2026 7:49:56 AM". */
    static String appTime(Instant t) {
        return APP_TIME.format(t);
    }

    /** The backend's time format, read by the app with "yyyy-MM-dd'T'HH:mm:ssZZ": 2024-05-01T10:15:30+0000. */

    static String iso(Instant t) {
        return t == null ? null : OUT.format(t);
    }

    /**
     * Reads the times the app sends: ISO with an offset (optionally followed by a [zone] id, as
     * ZonedDateTime.toString() writes it), ISO or "yyyy/MM/dd HH:mm:ss" local times (taken in this
     * machine's zone), or epoch milliseconds. Null when unreadable.
     */
    static Instant parseTime(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        s = s.trim();
        int bracket = s.indexOf('[');
        if (bracket > 0) {
            s = s.substring(0, bracket);
        }
        if (s.matches("\\d{10,}")) {
            return Instant.ofEpochMilli(Long.parseLong(s));
        }
        try {
            return OffsetDateTime.parse(s).toInstant();
        } catch (RuntimeException ignored) {
        }
        String[] offsetPatterns = {"yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mmZ", "yyyy-MM-dd HH:mm:ssZ"};
        for (String p : offsetPatterns) {
            try {
                return OffsetDateTime.parse(s, DateTimeFormatter.ofPattern(p)).toInstant();
            } catch (RuntimeException ignored) {
            }
        }
        try {
            return LocalDateTime.parse(s, APP_TIME).atZone(ZoneId.systemDefault()).toInstant();
        } catch (RuntimeException ignored) {
        }
        String[] localPatterns = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"};
        for (String p : localPatterns) {
            try {
                return LocalDateTime.parse(s, DateTimeFormatter.ofPattern(p)).atZone(ZoneId.systemDefault()).toInstant();
            } catch (RuntimeException ignored) {
            }
        }
        return null;
    }
}
