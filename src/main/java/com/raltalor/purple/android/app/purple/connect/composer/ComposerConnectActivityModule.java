/*
 * Dagger module for the composer connect activity graph. It adds to ActivityModule and includes
 * DefaultAndroidActivityModule. It provides a named date pattern string, and a singleton
 * Kiosk-qualified Simple XML Serializer that is built from that pattern.
 */
package com.raltalor.purple.android.app.purple.connect.composer;

import com.raltalor.purple.android.app.purple.ActivityModule;
import com.raltalor.purple.android.app.purple.connect.DownloadProgressDialogFragment;
import com.raltalor.purple.android.commons.DefaultAndroidActivityModule;
import com.raltalor.purple.android.commons.Kiosk;
import com.raltalor.purple.android.kiosk.purple.model.SubscriptionPeriod;
import com.raltalor.purple.android.kiosk.purple.model.SubscriptionPeriodTransform;

import dagger.Module;
import dagger.Provides;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Named;
import javax.inject.Singleton;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.transform.RegistryMatcher;

@Module(
        addsTo = ActivityModule.class,
        includes = DefaultAndroidActivityModule.class,
        injects = {
                ComposerConnectActivity.class,
                ComposerConnectFragment.class,
                ComposerNoConnectionFragment.class,
                DownloadProgressDialogFragment.class
        }
)
public class ComposerConnectActivityModule {

    @Provides
    @Named("KIOSK_DATE_FORMAT")
    public String provideKioskDateFormatPattern() {
        // Date and time to the second, with a literal T separator and a trailing zone offset.
        return "yyyy-MM-dd'T'HH:mm:ssZZZZZ";
    }

    @Provides
    @Singleton
    @Kiosk
    public Serializer simpleXmlSerializer(@Named("KIOSK_DATE_FORMAT") final String dateFormatPattern) {
        // A fixed locale keeps locale-dependent formatting from following the device locale.
        final SimpleDateFormat kioskDateFormat = new SimpleDateFormat(dateFormatPattern, Locale.GERMAN);
        final RegistryMatcher matcher = new RegistryMatcher();

        // Date values are converted through DateFormatTransform with this format, and
        // SubscriptionPeriod values through its own transform. AnnotationStrategy lets @Convert
        // annotations on mapped classes take effect.
        matcher.bind(Date.class, new DateFormatTransform(this, kioskDateFormat));
        matcher.bind(SubscriptionPeriod.class, new SubscriptionPeriodTransform());

        return new Persister(new AnnotationStrategy(), matcher);
    }
}
