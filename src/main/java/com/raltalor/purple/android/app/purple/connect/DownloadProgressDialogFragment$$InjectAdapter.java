/*
 * Dagger binding that constructs DownloadProgressDialogFragment objects and fills their injected
 * fields. attach resolves the two bindings it needs, and getDependencies reports both as
 * members-injection dependencies. injectMembers sets the content manager, then hands the same
 * object to the base-class binding. attach must run before get or injectMembers, because both
 * binding fields start out null.
 */
package com.raltalor.purple.android.app.purple.connect;

import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;
import com.raltalor.purple.android.content.ContentManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<DownloadProgressDialogFragment>} implementation which injects the {@code @Inject} annotated fields in {@link DownloadProgressDialogFragment}.
 */
public final class DownloadProgressDialogFragment$$InjectAdapter extends Binding<DownloadProgressDialogFragment> {

    private Binding<ContentManager> contentManagerBinding;

    private Binding<PurpleBaseDialogFragment> baseBinding;

    public DownloadProgressDialogFragment$$InjectAdapter() {
        // The first key is the provide key and the second, with the members/ prefix, is the
        // members-injection key; false marks the binding as not a singleton.
        super("com.raltalor.purple.android.app.purple.connect.DownloadProgressDialogFragment", "members/com.raltalor.purple.android.app.purple.connect.DownloadProgressDialogFragment", false, DownloadProgressDialogFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time according to their dependency graph.
     */
    @Override
    public void attach(final Linker linker) {
        contentManagerBinding = (Binding<ContentManager>) linker.requestBinding("com.raltalor.purple.android.content.ContentManager", DownloadProgressDialogFragment.class, getClass().getClassLoader());
        // The members/ key asks only for field injection into the PurpleBaseDialogFragment part of
        // the object, not for a way to construct one.
        baseBinding = (Binding<PurpleBaseDialogFragment>) linker.requestBinding("members/com.raltalor.purple.android.commons.PurpleBaseDialogFragment", DownloadProgressDialogFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to obtain dependencies for staging injections.
     */
    @Override
    public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
        // Nothing goes into getBindings, because the fragment is built with its no-argument
        // constructor and only its fields need dependencies.
        injectMembersBindings.add(contentManagerBinding);
        injectMembersBindings.add(baseBinding);
    }

    @Override
    public DownloadProgressDialogFragment get() {
        final DownloadProgressDialogFragment result = new DownloadProgressDialogFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(final DownloadProgressDialogFragment object) {
        // The subclass's own field is set first, then the base binding fills the inherited fields
        // of the same instance.
        object.contentManager = contentManagerBinding.get();
        baseBinding.injectMembers(object);
    }
}
