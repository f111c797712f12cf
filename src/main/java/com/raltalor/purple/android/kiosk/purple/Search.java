package com.raltalor.purple.android.kiosk.purple;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies the HTTP client and Retrofit instance that talk to the search endpoint.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Search {
}
