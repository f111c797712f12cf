/*
 * Stateless shared mapper in the subscription-code loading chain. It turns the collected list of
 * codes into a JSONArray ready to embed in a script, e.g. [A, B] becomes ["A","B"].
 */
package com.raltalor.purple.android.commons.view.webview;

import java.util.List;

import org.json.JSONArray;

import rx.functions.Func1;

final class ListToJsonArrayFunc implements Func1<List<String>, JSONArray> {

    private static final ListToJsonArrayFunc INSTANCE = new ListToJsonArrayFunc();

    private ListToJsonArrayFunc() {
    }

    public static Func1<List<String>, JSONArray> getInstance() {
        return INSTANCE;
    }

    @Override
    public JSONArray call(List<String> codes) {
        return new JSONArray(codes);
    }

}
