/*
 * Gson type token that captures HashSet<String> so the generic set type is available at runtime.
 */
package com.raltalor.purple.android.kiosk.purple;

import java.util.HashSet;

public class HashSetStringToken extends com.google.gson.reflect.TypeToken<HashSet<String>> {

}
