/*
 * Loads the country list from a bundled JSON asset with Gson and offers lookups by dialling code
 * and by country name. Each lookup by code reads and parses the asset again, so callers that
 * search often should keep the list returned by getCountryList.
 */
package com.braraNia.ui.common;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braraNia.backend.model.CountryCodes;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CountryDataHelper {

    private static final String LOG_TAG = CountryDataHelper.class.getSimpleName();


    public static List<CountryCodes> getCountryList(Context context) {
        // Stays null if the asset cannot be read, so callers get null rather than an empty list.
        List<CountryCodes> countryCodes = null;
        try {
            String countryCodeJson = Utils.readJsonFileFromAsset(context, "country_list.json");
            // The anonymous subclass keeps the generic type List<CountryCodes>, so Gson builds
            // CountryCodes items instead of generic maps.
            TypeToken<List<CountryCodes>> token = new TypeToken<List<CountryCodes>>() {
            };
            Gson gson = new Gson();
            countryCodes = gson.fromJson(countryCodeJson, token.getType());
        } catch (IOException e) {
            LogUtils.LOGE(LOG_TAG, "Could not read country json list", e);
        }
        return countryCodes;
    }


    public static CountryCodes getCountryFromIsdCode(String isdCode, Context context) {
        List<CountryCodes> countryCodes = getCountryList(context);

        // Returns the first country whose code equals the argument ignoring case; the argument
        // must be in the same form as the stored code, since apart from case the match is plain
        // string equality.
        for (CountryCodes country : countryCodes) {
            if (isdCode.equalsIgnoreCase(country.getIsdCode())) {
                return country;
            }
        }
        return null;
    }

    public static ArrayList<CountryCodes> getCountryCodeForCountry(String countryName, List<CountryCodes> countries) {


        ArrayList<CountryCodes> selectedCountry = new ArrayList<>();
        for (CountryCodes country : countries) {
            // Case-sensitive substring match: "India" matches both "India" and "British Indian
            // Ocean Territory", but "india" matches neither.
            if (country.getCountryName().contains(countryName)) {
                selectedCountry.add(country);
            }

        }
        return selectedCountry;
    }

    /**
     * Same search as getCountryFromIsdCode, returning the whole matching entry.
     */
    public static CountryCodes getLocaleFromIsdCode(String isdCode, Context context) {
        List<CountryCodes> countryCodes = getCountryList(context);

        for (CountryCodes country : countryCodes) {
            if (isdCode.equalsIgnoreCase(country.getIsdCode())) {
                return country;
            }
        }
        return null;
    }
}
