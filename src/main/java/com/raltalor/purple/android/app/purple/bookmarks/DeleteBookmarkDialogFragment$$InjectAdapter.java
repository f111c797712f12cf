/*
 * Builds and injects DeleteBookmarkDialogFragment instances for Dagger 1. attach resolves the
 * bookmark manager binding and the PurpleBaseDialogFragment members binding, and getDependencies
 * reports both as members dependencies. injectMembers sets the bookmark manager before letting the
 * supertype binding inject its own fields. attach has to run before get or injectMembers, since
 * both binding fields are null until then.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import com.raltalor.purple.android.app.bookmarks.BookmarkManager;
import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@link DeleteBookmarkDialogFragment}'s members.
 */
public final class DeleteBookmarkDialogFragment$$InjectAdapter extends Binding<DeleteBookmarkDialogFragment> {

    private Binding<BookmarkManager> bookmarkManagerBinding;

    private Binding<PurpleBaseDialogFragment> superBinding;


    /**
     * false marks the binding as unscoped, so every get call returns a new dialog fragment.
     */
    public DeleteBookmarkDialogFragment$$InjectAdapter() {
        super("com.raltalor.purple.android.app.purple.bookmarks.DeleteBookmarkDialogFragment", "members/com.raltalor.purple.android.app.purple.bookmarks.DeleteBookmarkDialogFragment", false, DeleteBookmarkDialogFragment.class);
    }


    @Override
    public void attach(final Linker linker) {
        bookmarkManagerBinding = (Binding<BookmarkManager>) linker.requestBinding(
                                                                                          "com.raltalor.purple.android.app.bookmarks.BookmarkManager", DeleteBookmarkDialogFragment.class, getClass().getClassLoader());
        // The "members/" key covers only field injection of PurpleBaseDialogFragment, not its
        // construction.
        superBinding = (Binding<PurpleBaseDialogFragment>) linker.requestBinding("members/com.raltalor.purple" +
                                                                                                    ".android.commons.PurpleBaseDialogFragment", DeleteBookmarkDialogFragment.class, getClass().getClassLoader(), false, true);
    }


    @Override
    public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
        // Nothing goes into getBindings because the dialog is built with its no-argument
        // constructor.
        injectMembersBindings.add(bookmarkManagerBinding);
        injectMembersBindings.add(superBinding);
    }


    @Override
    public DeleteBookmarkDialogFragment get() {
        final DeleteBookmarkDialogFragment result = new DeleteBookmarkDialogFragment();
        injectMembers(result);
        return result;
    }


    @Override
    public void injectMembers(final DeleteBookmarkDialogFragment object) {
        // The manager is assigned before the supertype binding runs on the same object.
        object.bookmarkManager = bookmarkManagerBinding.get();
        superBinding.injectMembers(object);
    }

}
