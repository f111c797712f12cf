package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.app.AppResourcesManager;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.functions.Func1;

public class DynamicResourceResolver implements Func1<String, Observable<File>> {

    private static final Pattern DYNAMIC_RESOURCE_PATTERN = Pattern.compile("resource://dynamic/(.*)");

    private final AppResourcesManager resourcesManager;

    public DynamicResourceResolver(final AppResourcesManager resourcesManager) {
        this.resourcesManager = resourcesManager;
    }

    @Override
    public Observable<File> call(final String resourceId) {
        return resolve(resourceId);
    }

    public Observable<File> resolve(final String resourceId) {
        // matches() must cover the whole string, so a prefix or suffix around the pattern does not
        // match.
        final Matcher matcher = DYNAMIC_RESOURCE_PATTERN.matcher(resourceId);
        if (matcher.matches()) {
            final String dynamicResourceId = matcher.group(1);
            return resourcesManager.observeFile(dynamicResourceId);
        }
        // Ids that do not match give an empty Observable instead of an error.
        return Observable.empty();
    }
}
