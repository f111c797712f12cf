package com.raltalor.purple.android.app.purple;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies the single-threaded executor that runs its tasks strictly in submission order.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface SerialExecutor {
}
