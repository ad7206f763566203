/*
 * Map providers that ZifyMapsFactory can be asked for by type.
 */
package com.braraNia.zifymaps;

public enum  MapTypes {
    HERE,
    GOOGLE
}
