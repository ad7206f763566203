/*
 * Plain holder for a list of country strings, with a getter, a setter and a debug toString.
 */
package com.braraNia.remoteconfig;

import java.util.ArrayList;
import java.util.Observable;

/**
 * Extends Observable, but the setter does not call setChanged or notifyObservers, so registered
 * observers get no notice when the list is replaced.
 */
public class LRCountries extends Observable {
    public ArrayList<String> lr_enabled_countries;

    public LRCountries() {
    }

    public LRCountries(ArrayList<String> lr_enabled_countries) {
        this.lr_enabled_countries = lr_enabled_countries;
    }

    public ArrayList<String> getLr_enabled_countries() {
        return lr_enabled_countries;
    }

    public void setLr_enabled_countries(ArrayList<String> lr_enabled_countries) {
        this.lr_enabled_countries = lr_enabled_countries;
    }

    @Override
    public String toString() {
        return "LRCountries{" +
                "lr_enabled_countries=" + lr_enabled_countries +
                '}';
    }
}
