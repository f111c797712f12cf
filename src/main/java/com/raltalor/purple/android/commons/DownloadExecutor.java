package com.raltalor.purple.android.commons;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies the executor that runs content downloads.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface DownloadExecutor {
}
