/*
 * Keeps the entitlement login state. The access token and username are stored in
 * PersistentDataService under two preference keys, and "logged in" simply means the stored token
 * is non-empty. Login by credentials, login by token, refresh and logout each defer a call on
 * EntitlementAPI. Login and logout first push a LOGGING_IN or LOGGING_OUT state; each response is
 * handed to a helper action built with this manager, and errors go to EntitlementErrorHandler.
 * Every state change goes through loginStateSubject. The class also acts as a metadata source for
 * the forced-login flag, the username and the token.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.raltalor.purple.android.app.UserManager;
import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.app.metadata.MetadataSource;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.kiosk.KioskTrackingService;
import com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Retrofit;

import rx.Observable;

public class EntitlementManagerImpl implements MetadataSource, EntitlementManager {

    static final Logger logger = LoggerFactory.getLogger(EntitlementManagerImpl.class);

    static final Annotation[] NO_ANNOTATIONS = new Annotation[0];

    private final KioskConfigurationManager configurationManager;

    private final PersistentDataService persistentDataService;

    final Retrofit retrofit;

    private final EntitlementAPI entitlementApi;

    private final KioskTrackingService trackingService;

    final UserManager userManager;

    /**
     * Holds the latest (state, reason) pair. Because it is a BehaviorSubject, each new subscriber
     * immediately receives the current pair.
     */
    final rx.subjects.BehaviorSubject<Pair<LoginState, LoginStateChangeReason>> loginStateSubject;

    public EntitlementManagerImpl(KioskConfigurationManager configurationManager, PersistentDataService dataService, Retrofit retrofit, EntitlementAPI api, KioskTrackingService trackingService, UserManager userManager, @Nullable MetadataManager metadataManager) {
        this.configurationManager = configurationManager;
        this.persistentDataService = dataService;
        this.retrofit = retrofit;
        this.entitlementApi = api;
        this.trackingService = trackingService;
        this.userManager = userManager;

        // Reads the persisted token, so a login that survived a restart is reported as present
        // from construction onward.
        this.trackingService.trackFeature("HAS_ENTITLEMENT_LOGIN", isLoggedIn());
        // The metadata manager is optional; without one, none of this manager's metadata is
        // exposed.
        if (metadataManager != null) {
            metadataManager.addSource(this);
        }
        loginStateSubject = rx.subjects.BehaviorSubject.create();
        // Seeds the initial state from storage with reason NONE. This happens before any login
        // call can push LOGGING_IN.
        loginStateSubject.onNext(Pair.create(isLoggedIn() ? LoginState.LOGGED_IN : LoginState.LOGGED_OUT, LoginStateChangeReason.NONE));
    }

    @Override
    public Observable<LoginResponse> loginWithUsername(final String username) {
        // defer postpones loginWithToken, and with it the LOGGING_IN emission, until subscription;
        // each subscription repeats both the emission and the request.
        return Observable.defer(() -> loginWithToken(username));
    }

    Observable loginWithToken(String accessToken) {
        loginStateSubject.onNext(Pair.create(LoginState.LOGGING_IN, LoginStateChangeReason.USER));
        // Successful responses go to an action keyed by this token. Errors are replaced by
        // whatever observable EntitlementErrorHandler returns, with reason USER.
        return entitlementApi.login(accessToken).doOnNext(EntitlementManagerKeyedRetryAction.create(this, accessToken)).onErrorResumeNext(new EntitlementErrorHandler(this, LoginStateChangeReason.USER));
    }

    /**
     * The token and username are stored before LOGGED_IN is emitted, so subscribers reacting to
     * that state can already read them. Unlike storeVerifiedLogin, this method does not report
     * HAS_ENTITLEMENT_LOGIN.
     */
    void storeLoginResult(String username, LoginResponse loginResponse) {
        saveAccessToken(loginResponse.getAccessToken());
        storeUsername(username);
        userManager.setUserGroups(loginResponse.getRoles());
        loginStateSubject.onNext(Pair.create(LoginState.LOGGED_IN, LoginStateChangeReason.USER));
    }

    @Override
    public Observable<LoginResponse> login(final String username, final String password) {
        return Observable.defer(() -> loginWithCredentials(username, password));
    }

    Observable loginWithCredentials(String username, String password) {
        loginStateSubject.onNext(Pair.create(LoginState.LOGGING_IN, LoginStateChangeReason.USER));
        return entitlementApi.login(username, password).doOnNext(EntitlementManagerKeyedLoadAction.create(this, username)).onErrorResumeNext(new EntitlementErrorHandler(this, LoginStateChangeReason.USER));
    }

    void storeVerifiedLogin(String username, LoginResponse loginResponse) {
        if (trackingService != null) {
            trackingService.trackFeature("HAS_ENTITLEMENT_LOGIN", true);
        }
        saveAccessToken(loginResponse.getAccessToken());
        storeUsername(username);
        userManager.setUserGroups(loginResponse.getRoles());
        loginStateSubject.onNext(Pair.create(LoginState.LOGGED_IN, LoginStateChangeReason.USER));
    }

    @Override
    public void storeCredentials(String accessToken, @Nullable String username) {
        saveAccessToken(accessToken);
        if (!TextUtils.isEmpty(username)) {
            storeUsername(username);
        } else {
            removeLoginName();
        }
        loginStateSubject.onNext(Pair.create(LoginState.LOGGED_IN, LoginStateChangeReason.USER));
    }

    @Override
    public Observable<LoginResponse> refreshLogin() {
        return Observable.defer(() -> requestVerifyLogin());
    }

    /**
     * With no stored token, it emits a LoginResponse with a null token and an empty role list, and
     * makes no API call. With a token, it verifies it, hands the result to a load action, and
     * sends errors to the handler with reason AUTOMATIC. No LOGGING_IN state is emitted on either
     * path.
     */
    Observable requestVerifyLogin() {
        Observable ret;
        if (!isLoggedIn()) {
            ret = Observable.just(new LoginResponse(null, null /* roles */));
        } else {
            ret = entitlementApi.verifyLogin(getAccessToken()).doOnNext(EntitlementManagerLoadAction.create(this)).onErrorResumeNext(new EntitlementErrorHandler(this, LoginStateChangeReason.AUTOMATIC));
        }
        return ret;
    }

    /**
     * Replaces the token and user groups from a verified response. It emits no state change and
     * leaves the username as is.
     */
    void storeAccountInfo(LoginResponse accountInfo) {
        saveAccessToken(accountInfo.getAccessToken());
        userManager.setUserGroups(accountInfo.getRoles());
    }

    @Override
    public Observable<ResponseBody> logout() {
        return Observable.defer(() -> requestLogout());
    }

    /**
     * When logged out, it emits an empty text/plain body without contacting the server and without
     * any state change.
     */
    Observable requestLogout() {
        Observable ret;
        if (!isLoggedIn()) {
            ret = Observable.just(ResponseBody.create(okhttp3.MediaType.parse("text/plain"), ""));
        } else {
            loginStateSubject.onNext(Pair.create(LoginState.LOGGING_OUT, LoginStateChangeReason.USER));
            // doOnTerminate sits upstream of onErrorResumeNext, so clearLogin runs on both
            // completion and error, before the handler. Local credentials are removed even when
            // the server logout fails.
            ret = entitlementApi.logout(getAccessToken()).doOnTerminate(() -> clearLogin()).onErrorResumeNext(new EntitlementErrorHandler(this, LoginStateChangeReason.USER));
        }
        return ret;
    }

    /**
     * Clears the token, the name and the user groups before emitting LOGGED_OUT, so subscribers
     * see the stored data already gone.
     */
    void clearLogin() {
        if (trackingService != null) {
            trackingService.trackFeature("HAS_ENTITLEMENT_LOGIN", false);
        }
        removeAccessToken();
        removeLoginName();
        userManager.setUserGroups((List) null);
        loginStateSubject.onNext(Pair.create(LoginState.LOGGED_OUT, LoginStateChangeReason.USER));
    }

    @Override
    public Observable<Pair<LoginState, LoginStateChangeReason>> loginStateChanges() {
        return this.loginStateSubject;
    }

    @Nullable
    @Override
    public String getAccessToken() {
        // Returns null when no token has been stored.
        return persistentDataService.getString("PREF_ENTITLEMENT_ACCESS_TOKEN", (String) null);
    }

    @Nullable
    @Override
    public String getUsername() {
        return persistentDataService.getString("PREF_ENTITLEMENT_USERNAME", (String) null);
    }

    @Override
    public void storeAccessToken(@Nullable String accessToken) {
        // Logs "***" in place of a real token, so the secret never reaches the debug log.
        logger.debug("updateAccessToken[accessToken={}]", accessToken != null ? "***" : null);
        saveAccessToken(accessToken);
    }

    @Override
    public void storeUsername(String loginName) {
        logger.debug("updateLoginName[loginName={}]", loginName);
        persistentDataService.putString("PREF_ENTITLEMENT_USERNAME", loginName);
    }

    @Override
    public boolean isLoggedIn() {
        // Both null and "" count as logged out.
        return !TextUtils.isEmpty(getAccessToken());
    }

    @Override
    public String getMetadata(String key) {
        // Rebuilds the whole map on each lookup. It returns null for unknown keys, and for login
        // or token while logged out.
        return getAllMetadata().get(key);
    }

    @Override
    public Map<String, String> getAllMetadata() {
        // The forced-login flag is always present; the login and token entries exist only while
        // logged in.
        Map<String, String> meta = new HashMap(2);
        meta.put("entitlement_forced_login_enabled", String.valueOf(configurationManager.isEntitlementAppStartForcedLoginEnabled()));
        if (isLoggedIn()) {
            meta.put("entitlement_login", getUsername());
            meta.put("entitlement_token", getAccessToken());
        }
        return meta;
    }

    private void saveAccessToken(String token) {
        logger.debug("saveAccessToken[accessToken={}]", token != null ? "***" : null);
        persistentDataService.putString("PREF_ENTITLEMENT_ACCESS_TOKEN", token);
    }

    final void removeAccessToken() {
        persistentDataService.remove("PREF_ENTITLEMENT_ACCESS_TOKEN");
    }

    final void removeLoginName() {
        persistentDataService.remove("PREF_ENTITLEMENT_USERNAME");
    }
}
