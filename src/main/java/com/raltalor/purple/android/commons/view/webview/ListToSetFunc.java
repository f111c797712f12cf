/*
 * Stateless shared mapper in the add-codes chain. It copies the deduplicated list into a new
 * HashSet, the type the bridge's addCodes step takes; an empty list yields an empty set.
 */
package com.raltalor.purple.android.commons.view.webview;

import java.util.HashSet;
import java.util.List;

import rx.functions.Func1;

final class ListToSetFunc implements Func1<List<String>, HashSet<String>> {

    private static final ListToSetFunc INSTANCE = new ListToSetFunc();

    private ListToSetFunc() {
    }

    public static Func1<List<String>, HashSet<String>> getInstance() {
        return INSTANCE;
    }

    @Override
    public HashSet<String> call(List<String> strings) {
        return new HashSet<>(strings);
    }

}
