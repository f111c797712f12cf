package com.raltalor.purple.android.app;

import java.util.List;

/**
 * Listener for String List value changes.
 */
public interface StringListListener {

    /**
     * Handle events when the observed strings are changed
     *
     * @param strings the new string values.
     */
    void onStringsChanged(List<String> strings);
}
