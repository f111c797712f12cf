/*
 * An RxJava Func1 that turns each AppMenuEntry it receives into whatever createEntryPair returns
 * on the AppMenuFragment passed to create.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.menu.AppMenuEntry;

final class AppMenuEntryAction implements rx.functions.Func1
{
    private final AppMenuFragment fragment;

    private AppMenuEntryAction(final AppMenuFragment fragment)
    {
        this.fragment = fragment;
    }

    public static rx.functions.Func1 create(final AppMenuFragment fragment)
    {
        return new AppMenuEntryAction(fragment);
    }

    @Override
    public Object call(final Object appMenuEntryO)
    {
        // The input arrives as a raw Object, so anything that is not an AppMenuEntry fails here
        // with a ClassCastException.
        final AppMenuEntry appMenuEntry = (AppMenuEntry) appMenuEntryO;
        return fragment.createEntryPair(appMenuEntry);
    }
}
