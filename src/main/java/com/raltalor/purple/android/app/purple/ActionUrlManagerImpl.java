/*
 * Routes action urls either to in-app handlers or to other apps. The incoming string passes
 * through a fixed chain of helper calls and is parsed to a Uri. A Uri without a scheme suffix is
 * offered to the registered handlers until one accepts it, and any other Uri is sent out as an
 * ACTION_VIEW intent.
 */
package com.raltalor.purple.android.app.purple;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.raltalor.purple.android.app.ActionUrlHandler;
import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.commons.UriRedirector;
import com.raltalor.purple.android.commons.util.UriUtils;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;

public class ActionUrlManagerImpl implements ActionUrlManager {

    private static final Logger logger = LoggerFactory.getLogger(ActionUrlManagerImpl.class);

    private final Context context;

    /**
     * Insertion-ordered set: adding the same handler twice keeps one entry at its first position,
     * and handleActionUrl reverses this order.
     */
    private final Set<ActionUrlHandler> handlers;

    public ActionUrlManagerImpl(Context context) {
        this.context = context;
        this.handlers = new LinkedHashSet<>();
    }

    @Override
    public void addActionUrlHandler(ActionUrlHandler handler) {
        handlers.add(handler);
    }

    @Override
    public void removeActionUrlHandler(ActionUrlHandler handler) {
        handlers.remove(handler);
    }

    @Override
    public boolean handleActionUrl(String actionUrl) {
        if (actionUrl == null) {
            return false;
        }

        final String packageName = context.getPackageName();
        // No scheduler is set, so toBlocking().first() runs every step synchronously on the
        // caller's thread, in the order written.
        final Uri uri =
            Observable.just(actionUrl)
                .map(s -> UriUtils.removeDashSuffix(s, packageName))
                .map(UriUtils::fixPkappScheme)
                .map(UriRedirector::resolve)
                .map(Uri::parse)
                .toBlocking().first();

        // without a scheme suffix the registered handlers get the url, newest first
        String schemeSuffix = UriUtils.getSchemeSuffix(uri);
        if (TextUtils.isEmpty(schemeSuffix)) {
            // The copy is reversed so the shared set keeps its order; the method returns false
            // when no handler accepts the url or none is registered.
            List<ActionUrlHandler> finalHandlers = new LinkedList<>(handlers);
            Collections.reverse(finalHandlers);
            for (ActionUrlHandler handler : finalHandlers) {
                if (handler.handleActionUrl(uri)) {
                    return true;
                }
            }
            return false;
        } else {
            try {
                // let another app handle the url
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                // Starting an activity from a Context that is not an Activity requires this flag.
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(viewIntent);
            } catch (ActivityNotFoundException e) {
                logger.debug("ActionUrl could not be handled externally: {}", uri.toString());
            }

            // Returns true even when no app could open the url; that failure is only logged.
            return true;
        }
    }
}
