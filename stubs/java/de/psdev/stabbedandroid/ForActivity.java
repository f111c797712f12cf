// Replacement written for this project (not the original stabbed-android library): only what the app uses.
package de.psdev.stabbedandroid;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies a binding that belongs to one activity, e.g. the activity {@link android.content.Context}.
 * Has no members: the Dagger keys written in the adapters read
 * {@code "@de.psdev.stabbedandroid.ForActivity()/..."}.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ForActivity {
}
