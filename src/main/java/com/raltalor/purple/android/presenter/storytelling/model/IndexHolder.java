/*
 * Holds a single int index that is fixed once constructed.
 */
package com.raltalor.purple.android.presenter.storytelling.model;

public class IndexHolder {

    private final int index;

    public IndexHolder(int index) {
        this.index = index;
    }

}
