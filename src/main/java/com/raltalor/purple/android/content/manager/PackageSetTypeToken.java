package com.raltalor.purple.android.content.manager;

import java.util.Set;

/**
 * Helper class used by gson to deserialize the set of packages.
 */
public class PackageSetTypeToken extends com.google.gson.reflect.TypeToken<Set<PackageVersions>> {

}
