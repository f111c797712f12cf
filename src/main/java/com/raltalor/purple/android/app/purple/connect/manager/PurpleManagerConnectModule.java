/*
 * Provides the connection objects for the manager activity and fragments. It builds one
 * slash-terminated base URL from the app configuration and uses it for two Retrofit instances: a
 * JSON one behind ManagerBackendAPI and an XML one behind ManagerPreviewKioskAPI. JSON dates go
 * through DateGsonAdapter, and XML dates through a transform built from the kiosk_date_format
 * pattern. Every provider except that pattern is a singleton, so each chain is assembled once per
 * graph.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import com.google.gson.GsonBuilder;
import com.raltalor.purple.android.app.purple.ActivityModule;
import com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.purple.connect.DownloadProgressDialogFragment;
import com.raltalor.purple.android.kiosk.purple.model.SubscriptionPeriod;
import com.raltalor.purple.android.kiosk.purple.model.SubscriptionPeriodTransform;

import dagger.Module;
import dagger.Provides;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.transform.RegistryMatcher;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

@Module(addsTo = ActivityModule.class, injects = { PurpleManagerConnectActivity.class,
        PurpleManagerLoginFragment.class,      PurpleManagerPublicationsFragment.class,
        PurpleManagerIssuesFragment.class,     PurpleManagerIssueVersionsFragment.class,
        PurpleManagerWorkspaceFragment.class,  DownloadProgressDialogFragment.class,
        PurpleManagerEmptyContentDialogFragment.class })
public class PurpleManagerConnectModule {

    @Provides
    @Named("manager")
    @Singleton
    public HttpUrl provideEndpoint(final AppConfigurationManager appConfigurationManager) {
        String url = appConfigurationManager.getBaseUrl();
        // addPathSegment("") adds an empty segment only when the path does not already end in one,
        // giving the trailing slash that Retrofit's baseUrl demands: a path of /api becomes /api/,
        // while / and /api/ stay as they are. If getBaseUrl returns text HttpUrl cannot parse,
        // parse returns null and the newBuilder call throws NullPointerException.
        return HttpUrl.parse(url).newBuilder().addPathSegment("").build();
    }

    @Provides
    @Named("manager")
    @Singleton
    public GsonConverterFactory provideGsonConverter() {
        // Registering DateGsonAdapter for Date sends every Date field in manager JSON through it
        // instead of Gson's default date handling.
        return GsonConverterFactory.create(new GsonBuilder().registerTypeAdapter(Date.class, new DateGsonAdapter()).create());
    }

    @Provides
    @Named("kiosk_date_format")
    public String provideKioskDateFormatPattern() {
        // A numeric pattern with milliseconds and a zone; in SimpleDateFormat any run of Z letters
        // writes an RFC 822 offset such as +0100.
        return "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ";
    }

    @Provides
    @Named("preview_kiosk")
    @Singleton
    public SimpleXmlConverterFactory simpleXmlSerializer(@Named("kiosk_date_format") String dateFormat) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.GERMAN);
        RegistryMatcher matcher = new RegistryMatcher();
        // The single SimpleDateFormat instance backs every Date conversion made through this
        // factory, because the factory is a singleton.
        matcher.bind(Date.class, new DateTransform(this, simpleDateFormat));
        matcher.bind(SubscriptionPeriod.class, new SubscriptionPeriodTransform());
        // AnnotationStrategy lets model classes choose converters through Simple XML's @Convert,
        // while the RegistryMatcher supplies the Date and SubscriptionPeriod transforms for plain
        // values.
        return SimpleXmlConverterFactory.create(new Persister(new AnnotationStrategy(), matcher));
    }

    @Provides
    @Named("manager")
    @Singleton
    public Retrofit provideRetrofit(final OkHttpClient okHttpClient,
                                    @Named("manager") final GsonConverterFactory gsonConverterFactory,
                                    @Named("manager") final HttpUrl endpoint) {
        return new Retrofit.Builder().client(okHttpClient).addConverterFactory(gsonConverterFactory).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).baseUrl(endpoint).build();
    }

    @Provides
    @Named("preview_kiosk")
    @Singleton
    public Retrofit providePreviewKioskAdapter(final OkHttpClient okHttpClient,
                                               @Named("preview_kiosk") final SimpleXmlConverterFactory xmlConverterFactory,
                                               final AppConfigurationManager appConfigurationManager, final PurpleManagerRequestUrlBuilder requestUrlBuilder,
                                               @Named("manager") final HttpUrl managerUrl) {
        // This uses the same base URL and RxJava call adapter as provideRetrofit but converts
        // bodies with the XML factory, so the two Retrofit instances differ only in body format.
        return new Retrofit.Builder().baseUrl(managerUrl).addConverterFactory(xmlConverterFactory).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).client(okHttpClient).build();
    }

    @Provides
    @Singleton
    public ManagerBackendAPI provideManagerApi(@Named("manager") final Retrofit retrofit) {
        return retrofit.create(ManagerBackendAPI.class);

    }

    @Provides
    @Singleton
    public ManagerPreviewKioskAPI provideKioskApi(@Named("preview_kiosk") final Retrofit retrofit) {
        return retrofit.create(ManagerPreviewKioskAPI.class);
    }
}
