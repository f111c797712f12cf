/*
 * Turns the JSON array of loaded codes into the script that hands them to the page. For example,
 * callback id cb1 with ["A"] gives window.purple.store._onSubscriptionCodesLoaded("cb1", ["A"]);
 * and JSONObject.quote escapes the id into a string literal.
 */
package com.raltalor.purple.android.commons.view.webview;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.functions.Func1;

final class ScriptResultFunc implements Func1<JSONArray, String> {

    private final String callbackId;

    private ScriptResultFunc(String callbackId) {
        this.callbackId = callbackId;
    }

    public static Func1<JSONArray, String> create(String callbackId) {
        return new ScriptResultFunc(callbackId);
    }

    @Override
    public String call(JSONArray array) {
        return String.format("window.purple.store._onSubscriptionCodesLoaded(%s, %s);", JSONObject.quote(callbackId), array);
    }

}
