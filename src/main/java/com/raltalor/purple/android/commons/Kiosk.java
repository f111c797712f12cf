package com.raltalor.purple.android.commons;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies the bindings of the kiosk graph (its Retrofit and XML serializer).
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Kiosk {
}
