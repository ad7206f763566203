// Stand-in for the Places compat library's AutocompleteFilter; the app passes none.
package com.google.android.libraries.places.compat;

public final class AutocompleteFilter {

    private AutocompleteFilter() {
    }
}
