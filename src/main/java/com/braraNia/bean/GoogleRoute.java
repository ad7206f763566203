/*
 * A Serializable copy of one route returned by the service. fromZifyRoute is the only code here
 * that fills the fields: it writes the private fields directly, and the getters only read them.
 * The class does not override equals or hashCode, so each instance counts as distinct from every
 * other one.
 */
package com.braraNia.bean;

import com.braraNia.backend.model.ZifyRoute;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A route the driver can publish on, as shown on the publish screen. Instances are compared by
 * identity, so each one can key the screen's map of decoded polylines.
 */
public class GoogleRoute implements Serializable {

    private String routeId;

    private String overviewPolylinePoints;

    private double distance;

    private String distanceUnit;

    private String srcAdd;

    private String city;

    private double srcLat;

    private double srcLong;

    private String destAdd;

    private String destCity;

    private double destLat;

    private double destLong;

    /**
     * Leaves every string null and every number 0.0. Nothing in this class sets them afterwards,
     * except fromZifyRoute.
     */
    public GoogleRoute() {
    }

    public String getRouteId() {
        return routeId;
    }

    public String getOverviewPolylinePoints() {
        return overviewPolylinePoints;
    }

    public double getDistance() {
        return distance;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public String getSrcAdd() {
        return srcAdd;
    }

    public String getCity() {
        return city;
    }

    public double getSrcLat() {
        return srcLat;
    }

    public double getSrcLong() {
        return srcLong;
    }

    public String getDestAdd() {
        return destAdd;
    }

    public String getDestCity() {
        return destCity;
    }

    public double getDestLat() {
        return destLat;
    }

    public double getDestLong() {
        return destLong;
    }

    /**
     * Copies each route the service returned, keeping their order.
     */
    public static ArrayList<GoogleRoute> fromZifyRoute(List<ZifyRoute> zifyRoutes) {
        ArrayList<GoogleRoute> routes = new ArrayList<>();
        // A null list throws NullPointerException, and an empty list gives an empty result. Each
        // element becomes a new object, so converting the same list twice gives routes that differ
        // by identity.
        for (ZifyRoute zifyRoute : zifyRoutes) {
            GoogleRoute route = new GoogleRoute();
            route.routeId = zifyRoute.getRouteId();
            // The encoded polyline string is copied unchanged; it is not decoded here.
            route.overviewPolylinePoints = zifyRoute.getOverviewPolylinePoints();
            // The number has no unit of its own and has to be read together with distanceUnit.
            route.distance = zifyRoute.getDistance();
            route.distanceUnit = zifyRoute.getDistanceUnit();
            route.srcAdd = zifyRoute.getSrcAdd();
            // This is the source side's city; the destination's city goes in destCity.
            route.city = zifyRoute.getCity();
            route.srcLat = zifyRoute.getSrcLat();
            route.srcLong = zifyRoute.getSrcLong();
            route.destAdd = zifyRoute.getDestAdd();
            route.destCity = zifyRoute.getDestCity();
            route.destLat = zifyRoute.getDestLat();
            route.destLong = zifyRoute.getDestLong();
            routes.add(route);
        }
        return routes;
    }
}
