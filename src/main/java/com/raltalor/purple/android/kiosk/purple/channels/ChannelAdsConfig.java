/*
 * Holds one ad setup (provider, values, positions, contentFit) parsed from a JSON publication
 * property. Any field the JSON lacks keeps its default, and reset restores every default.
 */
package com.raltalor.purple.android.kiosk.purple.channels;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChannelAdsConfig {
    private static final Logger logger = LoggerFactory.getLogger(ChannelAdsConfig.class);

    public String provider = "";

    public String values = "";

    /**
     * Empty means the channel layout gets no ad rows.
     */
    public int[] positions = new int[0];

    public String contentFit = "center";

    /**
     * Reads the banner config from a JSON String.
     */
    public static ChannelAdsConfig fromJson(String jsonString) {
        ChannelAdsConfig channelAdsConfig = new ChannelAdsConfig();

        // Null or empty input keeps all defaults; a string that is not a JSON object is logged and
        // also yields the defaults rather than throwing.
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);

                channelAdsConfig.readJson(jsonObject);
            } catch (Exception e) {
                logger.warn("Error reading the channel ads configuration, using default values: {}", e.getMessage());
            }
        }

        return channelAdsConfig;
    }

    /**
     * Resets the ads config values.
     */
    public void reset() {
        provider = "";
        values = "";
        positions = new int[0];
        contentFit = "center";
    }

    private void readJson(JSONObject json) {
        provider = json.optString("provider", provider);
        values = json.optString("values", values);

        JSONArray positionsJson = json.optJSONArray("positions");
        if (positionsJson != null) {
            int length = positionsJson.length();
            positions = new int[length];
            for (int i = 0; i < length; i++) {
                // optInt turns entries that are not numbers into 0.
                positions[i] = positionsJson.optInt(i);
            }
        }

        contentFit = json.optString("contentFit", contentFit);
    }
}
