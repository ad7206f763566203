/*
 * Marker kinds; GoogleMaps chooses each marker's icon by switching on these.
 */
package com.braraNia.zifymaps;

public enum MarkerTypes {
    SOURCE,
    DESTINATION,
    GENERAL,
    CAR,
    PICKUP,
    DROPOFF, WALK_IN_SOURCE, WALK_IN_DESTINATION, ROUTE_DISTANCE_INFO
}
