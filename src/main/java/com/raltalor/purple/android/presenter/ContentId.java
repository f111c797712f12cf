package com.raltalor.purple.android.presenter;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies the id (storage key) of the content a presenter graph was built for, e.g. the
 * {@code String} the scripting engine of an issue is created with.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ContentId {
}
