/*
 * Callback pair reporting whether attachMap produced a usable map.
 */
package com.braraNia.zifymaps;

public interface MapListner {
    void OnMapLoadSuccess(MapModel model);
    void OnMapLoadFailed();
}
