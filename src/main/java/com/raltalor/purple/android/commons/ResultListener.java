/*
 * Single-method callback that receives a result of any type as Object.
 */
package com.raltalor.purple.android.commons;

public interface ResultListener {

    void onResult(Object result);
}
