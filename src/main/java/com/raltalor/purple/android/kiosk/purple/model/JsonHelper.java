/*
 * Wraps org.json calls so that writes store JSONObject.NULL for null values and turn the checked
 * JSONException into IllegalStateException, and parses JSON array text into a string set that is
 * empty when the text is malformed.
 */
package com.raltalor.purple.android.kiosk.purple.model;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonHelper {

    private JsonHelper() {
        // NOOP
    }

    public static void putString(JSONObject json, String key, String value) {
        try {
            json.put(key, value != null ? value : JSONObject.NULL);
        } catch (JSONException e) {
            throw new IllegalStateException("Could not set value for json object", e);
        }
    }

    public static void putDouble(JSONObject json, String key, Double value) {
        try {
            json.put(key, value != null ? value : JSONObject.NULL);
        } catch (JSONException e) {
            throw new IllegalStateException("Could not set value for json object", e);
        }
    }

    /**
     * Each element is added in its string form, so duplicates collapse: ["x", "x", "y"] gives a
     * two-entry set; unparseable text returns the immutable Collections.emptySet rather than null.
     */
    public static Set<String> parseStringSet(String jsonString) {
        Set<String> result;
        try {
            JSONArray array = new JSONArray(jsonString);
            result = new HashSet<>(array.length());

            String str;
            for (int i = 0; i < array.length(); i++) {
                str = array.optString(i);
                result.add(str);
            }
        } catch (JSONException e) {
            result = Collections.emptySet();
        }
        return result;
    }

}
