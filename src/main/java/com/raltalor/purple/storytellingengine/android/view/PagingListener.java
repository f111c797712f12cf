/*
 * Callbacks for the start and end of a paging drag.
 */
package com.raltalor.purple.storytellingengine.android.view;

public interface PagingListener {
    void onDragEnd();

    void onDragStart();
}
