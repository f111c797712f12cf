/*
 * Stateless shared first step of the remove-codes chain. It parses the page's JSON string into a
 * raw Set with JsonHelper; unlike the add path, no further deduplication or copying follows.
 */
package com.raltalor.purple.android.commons.view.webview;

import java.util.Set;

import com.raltalor.purple.android.kiosk.purple.model.JsonHelper;

import rx.functions.Func1;

final class RemoveCodeParser implements Func1<String, Set> {

    private static final RemoveCodeParser INSTANCE = new RemoveCodeParser();

    private RemoveCodeParser() {
    }

    public static Func1<String, Set> getInstance() {
        return INSTANCE;
    }

    @Override
    public Set call(String json) {
        return JsonHelper.parseStringSet(json);
    }

}
