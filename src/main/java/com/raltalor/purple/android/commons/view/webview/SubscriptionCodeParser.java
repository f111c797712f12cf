/*
 * Stateless shared first step of the add-codes chain. It parses the page's JSON string into a
 * typed Set of codes with JsonHelper, which the later steps flatten, deduplicate and collect
 * again.
 */
package com.raltalor.purple.android.commons.view.webview;

import java.util.Set;

import com.raltalor.purple.android.kiosk.purple.model.JsonHelper;

import rx.functions.Func1;

final class SubscriptionCodeParser implements Func1<String, Set<String>> {

    private static final SubscriptionCodeParser INSTANCE = new SubscriptionCodeParser();

    private SubscriptionCodeParser() {
    }

    public static Func1<String, Set<String>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Set<String> call(String json) {
        return JsonHelper.parseStringSet(json);
    }

}
