/*
 * OkHttp interceptor that adds the stored access token to requests while logged in and picks up a
 * refreshed token from successful responses. The manager is fetched through Lazy on each call, and
 * when logged out the request passes through unchanged.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import android.text.TextUtils;

import dagger.Lazy;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TokenInterceptor implements Interceptor {
    private static final Logger logger = LoggerFactory.getLogger(TokenInterceptor.class);
    /**
     * Group 1 captures everything after "Token ", so "Token xyz" yields xyz; matches() requires
     * the whole header to fit, so any other form is ignored.
     */
    private static final Pattern tokenPattern = Pattern.compile("Token (.*)");
    private final Lazy<EntitlementManager> managerProvider;

    public TokenInterceptor(Lazy<EntitlementManager> lazy) {
        this.managerProvider = lazy;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        logger.debug("intercept[chain={}]", chain);
        EntitlementManager manager = (EntitlementManager) this.managerProvider.get();
        if (manager.isLoggedIn()) {
            logger.debug("intercept -> isLoggedIn");
            // header() replaces any Authorization header already on the request rather than adding
            // a second one.
            Response response = chain.proceed(chain.request().newBuilder().header("Authorization", String.format("Token %s", new Object[]{manager.getAccessToken()})).build());
            // Only successful responses can update the token; an error response keeps the old one.
            if (response.isSuccessful()) {
                String newToken = response.headers().get("Authorization");
                if (!TextUtils.isEmpty(newToken)) {
                    logger.debug("intercept -> Authorization header in response");
                    Matcher matcher = tokenPattern.matcher(newToken);
                    if (matcher.matches()) {
                        newToken = matcher.group(1);
                        logger.debug("intercept -> updated token found");
                        manager.storeAccessToken(newToken);
                    }
                }
            }
            return response;
        }
        return chain.proceed(chain.request());
    }
}
