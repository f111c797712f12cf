/*
 * Gson TypeToken that keeps the HashMap<String, TrackingServiceConfig> type argument available at
 * run time for deserialization.
 */
package com.raltalor.purple.android.app.tracking;

import java.util.HashMap;

public class TrackingServiceConfigMap extends com.google.gson.reflect.TypeToken<HashMap<String, TrackingServiceConfig>> {

}
