// Replacement written for this project (not the original OpenUDID library): makes a random id once and keeps it in SharedPreferences.
package org.openudid;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * Device id holder: {@link #sync(Context)} loads the id kept in this app's preferences, or makes a
 * random one and keeps it; {@link #getOpenUDID()} returns it (null before the first sync).
 */
public final class OpenUDID_manager {

    private static final String PREFS_NAME = "openudid_prefs";

    private static final String PREF_KEY = "openudid";

    private static String openUDID;

    private OpenUDID_manager() {
    }

    /**
     * The id is kept for this app only; OpenUDID shares it between apps.
     */
    public static synchronized void sync(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(PREF_KEY, null);
        if (id == null) {
            byte[] bytes = new byte[8];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            id = hex.toString();
            prefs.edit().putString(PREF_KEY, id).commit();
        }
        openUDID = id;
    }

    public static synchronized String getOpenUDID() {
        return openUDID;
    }
}
