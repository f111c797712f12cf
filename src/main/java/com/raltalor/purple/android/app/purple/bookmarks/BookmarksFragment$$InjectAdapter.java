/*
 * Builds and injects BookmarksFragment instances for Dagger 1. attach looks up bindings for the
 * bookmark manager, the menu manager and the PurpleAppBaseFragment members, and getDependencies
 * reports all three. injectMembers fills the fragment's own fields and then passes the object to
 * the supertype binding. attach must run before get or injectMembers, because the binding fields
 * stay null until then.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import com.raltalor.purple.android.app.bookmarks.BookmarkManager;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.purple.PurpleAppBaseFragment;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@link BookmarksFragment}'s members.
 */
public final class BookmarksFragment$$InjectAdapter extends Binding<BookmarksFragment> {

    private Binding<BookmarkManager> bookmarkManagerBinding;

    private Binding<AppMenuManager> appMenuManagerBinding;

    private Binding<PurpleAppBaseFragment> superBinding;


    /**
     * The first key lets the fragment be requested as a provided type and the second as a
     * members-injection target; false marks it as not a singleton, so each get call builds a new
     * fragment.
     */
    public BookmarksFragment$$InjectAdapter() {
        super("com.raltalor.purple.android.app.purple.bookmarks.BookmarksFragment", "members/com.raltalor.purple.android.app.purple.bookmarks.BookmarksFragment", false, BookmarksFragment.class);
    }


    @Override
    public void attach(final Linker linker) {
        bookmarkManagerBinding = (Binding<BookmarkManager>) linker.requestBinding(
                                                                            "com.raltalor.purple.android.app.bookmarks.BookmarkManager", BookmarksFragment.class, getClass().getClassLoader());
        appMenuManagerBinding = (Binding<AppMenuManager>) linker.requestBinding("com.raltalor.purple.android.app.menu.AppMenuManager",
                                                                         BookmarksFragment.class, getClass().getClassLoader());
        // The "members/" key asks only for injection of PurpleAppBaseFragment's own fields, not
        // for a way to construct it.
        superBinding = (Binding<PurpleAppBaseFragment>) linker.requestBinding("members/com.raltalor.purple.android.app.purple" +
                                                                   ".PurpleAppBaseFragment", BookmarksFragment.class, getClass().getClassLoader(), false, true);
    }


    @Override
    public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
        // All three are members dependencies; getBindings stays untouched because the fragment is
        // built with its no-argument constructor.
        injectMembersBindings.add(bookmarkManagerBinding);
        injectMembersBindings.add(appMenuManagerBinding);
        injectMembersBindings.add(superBinding);
    }


    @Override
    public BookmarksFragment get() {
        final BookmarksFragment result = new BookmarksFragment();
        injectMembers(result);
        return result;
    }


    @Override
    public void injectMembers(final BookmarksFragment object) {
        // Subclass fields are set first, and the supertype binding then fills the fields declared
        // in PurpleAppBaseFragment on the same object.
        object.bookmarkManager = bookmarkManagerBinding.get();
        object.appMenuManager = appMenuManagerBinding.get();
        superBinding.injectMembers(object);
    }

}
