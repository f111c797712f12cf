/*
 * Decides whether the app may run by asking the server for its status. When no usable answer
 * arrives, it falls back to the last status kept in persistent storage. getAppStatus builds the
 * pipeline: a deferred fetch, a step that maps the fetched response to a result, a fallback to the
 * stored state, and recording of the chosen result. handleResponse stores the status, locale and
 * config, and resolveStatus reads them back later. The stored keys include the app id, so each app
 * id keeps its own status.
 */
package com.raltalor.purple.android.app.purple.status;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.raltalor.purple.android.app.config.AppConfig;
import com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.commons.util.DeviceUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Response;

import rx.Observable;

public class AppStatusManager {

    private static final Logger LOG = LoggerFactory.getLogger(AppStatusManager.class);

    private final AppStatusAPI appStatusApi;

    private final PersistentDataService persistentDataService;

    private final AppConfigurationManager appConfigurationManager;

    private final ConnectivityService connectivityService;

    private final Gson gson;

    private final Set<AppGuardResponseListener> listeners;

    private final Application application;

    /**
     * Last result recorded by updateAppGuardResponse; null until the first one arrives.
     */
    private AppGuardResponse appGuardResponse;

    public AppStatusManager(Application application, AppConfigurationManager appConfigurationManager, ConnectivityService connectivityService, PersistentDataService persistentDataService, AppStatusAPI appStatusApi) {
        this.application = application;
        this.appConfigurationManager = appConfigurationManager;
        this.connectivityService = connectivityService;
        this.persistentDataService = persistentDataService;
        this.appStatusApi = appStatusApi;
        this.gson = new Gson();
        this.listeners = new CopyOnWriteArraySet<>();
    }

    /**
     * concatWith appends the stored-state fallback and take(1) keeps only the first result, so the
     * fallback is subscribed only when the fetch completes without emitting, for example an empty
     * fetch while offline. onErrorResumeNext uses the same fallback when the request throws. Then
     * doOnNext records whichever result was chosen.
     */
    public Observable<AppGuardResponse> getAppStatus() {
        return fetchAppStatusResponse()
                .flatMap(AppStatusCreateAction.create(this))
                .concatWith(getStatusDefer(-1))
                .take(1)
                .onErrorResumeNext(getStatusDefer(-1))
                .doOnNext(AppStatusResponseAction.create(this));
    }

    /**
     * Caches the result before notifying, so a listener that calls getAppGuardResponse sees the
     * new value.
     */
    void updateAppGuardResponse(AppGuardResponse appGuardResponse) {
        this.appGuardResponse = appGuardResponse;
        notifyListeners(appGuardResponse);
    }

    /**
     * A success stores the status, the current locale and the config; a null body removes the
     * stored config. 403 and 426 store only the status, and for 426 the error body text becomes
     * the message and is stored as the update URL. Any other code, for example 500, is not stored
     * here but passed on to the deferred fallback from getStatusDefer.
     */
    Observable<AppGuardResponse> handleResponse(Response<AppConfig> response) {
        Observable<AppGuardResponse> observable;
        int statusCode = response.code();
        if (response.isSuccessful()) {
            final AppConfig appConfig = response.body();
            saveStatusCode(statusCode);
            saveLocale();
            saveAppConfig(appConfig);
            observable = Observable.just(AppGuardResponse.success(appConfig));
        } else {
            switch (statusCode) {
                case 403:
                    saveStatusCode(statusCode);
                    observable = Observable.just(AppGuardResponse.forbidden());
                    break;
                case 426:
                    saveStatusCode(statusCode);
                    try {
                        String message = response.errorBody().string();
                        saveUpdateUrl(message);
                        observable = Observable.just(AppGuardResponse.updateRequired(message));
                    } catch (Exception ignored) {
                        observable = Observable.just(AppGuardResponse.updateRequired(null));
                    }
                    break;
                default:
                    observable = getStatusDefer(statusCode);
                    break;
            }
        }
        return observable;
    }

    public Observable<Response<AppConfig>> fetchAppStatusResponse() {
        return Observable.defer(AppStatusFetchAction.create(this));
    }

    /**
     * Completes without emitting when there is no connection, so no request is attempted; when
     * connected, the request runs only on subscription.
     */
    Observable<Response<AppConfig>> checkConnectivityAndFetch() {
        if (connectivityService.isConnected()) {
            return Observable.fromCallable(StatusFetchCallable.create(this));
        }
        return Observable.empty();
    }

    /**
     * Executes the call synchronously on the subscribing thread; network failures surface as
     * exceptions.
     */
    Response<AppConfig> requestAppStatus() throws Exception {
        return appStatusApi.checkAppStatus().execute();
    }

    /**
     * Builds a view intent for this package's store page: the Amazon store on Amazon devices,
     * Google Play everywhere else.
     */
    public Intent createStoreIntent() {
        Intent appStoreIntent;
        String appPkgName = application.getPackageName();
        String rateUrl;
        if (DeviceUtils.isAmazonDevice()) {
            rateUrl = "http://www.amazon.com/gp/mas/dl/android?p=" + appPkgName;
        } else {
            rateUrl = "http://play.google.com/store/apps/details?id=" + appPkgName;
        }
        appStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(rateUrl));
        return appStoreIntent;
    }

    public AppGuardResponse getAppGuardResponse() {
        return appGuardResponse;
    }

    private Observable<AppGuardResponse> getStatusDefer(int statusCode) {
        return Observable.defer(AppStatusIndexedFetchAction.create(this, statusCode));
    }

    /**
     * The choice is made from the stored status, not the passed one. A stored 200 yields success
     * with the stored config (null if none is stored) when the saved locale equals the current
     * one, and localeChanged otherwise, including when no locale was saved. A stored 403 or 426 is
     * replayed, and 426 carries the stored update URL. Any other stored value, including -1 when
     * nothing is stored, is overwritten with the passed code: passing 500 saves 500 and returns
     * unknown(500) when connected, or offline when not.
     */
    Observable<AppGuardResponse> resolveStatus(int statusCode) {
        Observable<AppGuardResponse> appGuardResponseObservable;
        int oldStatusCode = getSavedStatusCode();
        switch (oldStatusCode) {
            case 200:
                String productId = getSavedLocale();
                String currentProductId = PurpleManagerRequestUrlBuilder.getLocale();
                if (currentProductId.equals(productId)) {
                    appGuardResponseObservable = Observable.just(AppGuardResponse.success(loadAppConfig()));
                } else {
                    appGuardResponseObservable = Observable.just(AppGuardResponse.localeChanged());
                }
                break;
            case 403:
                appGuardResponseObservable = Observable.just(AppGuardResponse.forbidden());
                break;
            case 426:
                appGuardResponseObservable = Observable.just(AppGuardResponse.updateRequired(getSavedUpdateUrl()));
                break;
            default:
                saveStatusCode(statusCode);
                appGuardResponseObservable = connectivityService.isConnected() ?
                        Observable.just(AppGuardResponse.unknown(statusCode))
                        : Observable.just(AppGuardResponse.offline());
                break;
        }
        return appGuardResponseObservable;
    }

    private void saveUpdateUrl(String updateUrl) {
        persistentDataService.putString("update_url", updateUrl);
    }

    private String getSavedUpdateUrl() {
        return persistentDataService.getString("update_url", "");
    }

    private void saveStatusCode(int statusCode) {
        persistentDataService.putInt(getStatusKey(), statusCode);
    }

    private int getSavedStatusCode() {
        return persistentDataService.getInt(getStatusKey(), -1);
    }

    private String getSavedLocale() {
        return persistentDataService.getString("PREF_APP_STATUS_LOCALE", null);
    }

    private void saveLocale() {
        persistentDataService.putString("PREF_APP_STATUS_LOCALE", PurpleManagerRequestUrlBuilder.getLocale());
    }

    private void saveAppConfig(AppConfig appConfig) {
        if (appConfig != null) {
            persistentDataService.putString(getAppStatusKey(), gson.toJson(appConfig));
        } else {
            persistentDataService.remove(getAppStatusKey());
        }
    }

    private AppConfig loadAppConfig() {
        final String appConfig = persistentDataService.getString(getAppStatusKey(), null);
        if (appConfig != null) {
            return gson.fromJson(appConfig, AppConfig.class);
        }
        return null;
    }

    private String getStatusKey() {
        return "status_" + appConfigurationManager.getAppId();
    }

    private String getAppStatusKey() {
        return "app_status_" + appConfigurationManager.getAppId();
    }

    private void notifyListeners(AppGuardResponse appGuardResponse) {
        // Iterates over a snapshot, so listeners added or removed during a callback do not change
        // the current round.
        Set<AppGuardResponseListener> localAppGuardListeners = new HashSet<>(listeners);
        for (AppGuardResponseListener listener : localAppGuardListeners) {
            listener.onResponse(appGuardResponse);
        }
    }
}
