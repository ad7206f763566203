/*
 * Creates the ZifyMaps for a provider: GOOGLE gives a GoogleMaps, HERE gives null.
 */
package com.braraNia.zifymaps;

public class ZifyMapsFactory {
    public static ZifyMaps buildMap(MapTypes mapType){
        ZifyMaps mapImpl = null;
        // A null mapType throws NullPointerException at the switch.
        switch (mapType){
            case HERE:
                break;
            case GOOGLE:
                mapImpl = new GoogleMaps();
                break;
        }
        return mapImpl;
    }
}
