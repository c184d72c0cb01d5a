// Stand-in for the Baidu map SDK: only what this project calls.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A small search server over poi-data.csv beside this file (uid, name, address, city, latitude,
 * longitude a line).
 */
public class SearchServer {
    /**
     * A POI counts as nearby within this many metres.
     */
    public static final double NEARBY_METRES = 1000;

    private static final double EARTH_RADIUS_METRES = 6371000;
    private static List<PoiInfo> pois = null;

    private static synchronized List<PoiInfo> pois() {
        if (pois == null) {
            List<PoiInfo> read = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    SearchServer.class.getResourceAsStream("poi-data.csv"), StandardCharsets.UTF_8))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] fields = line.split(",");
                    PoiInfo poi = new PoiInfo();
                    poi.uid = fields[0];
                    poi.name = fields[1];
                    poi.address = fields[2];
                    poi.city = fields[3];
                    poi.location = new LatLng(Double.parseDouble(fields[4]), Double.parseDouble(fields[5]));
                    read.add(poi);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            pois = read;
        }
        return pois;
    }

    /**
     * The POIs of the city whose name or address holds the keyword.
     */
    public static List<PoiInfo> searchInCity(String city, String keyword) {
        List<PoiInfo> hits = new ArrayList<>();
        for (PoiInfo poi : pois()) {
            if (poi.city.equals(city) && (poi.name.contains(keyword) || poi.address.contains(keyword))) {
                hits.add(poi);
            }
        }
        return hits;
    }

    /**
     * The POIs within NEARBY_METRES of the location, nearest first.
     */
    public static List<PoiInfo> nearby(LatLng location) {
        List<PoiInfo> hits = new ArrayList<>();
        for (PoiInfo poi : pois()) {
            if (distance(location, poi.location) <= NEARBY_METRES) {
                hits.add(poi);
            }
        }
        hits.sort(Comparator.comparingDouble(poi -> distance(location, poi.location)));
        return hits;
    }

    public static PoiInfo nearest(LatLng location) {
        return pois().stream().min(Comparator.comparingDouble(poi -> distance(location, poi.location))).get();
    }

    /**
     * Great-circle distance in metres.
     */
    static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(h));
    }
}
