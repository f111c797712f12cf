package com.raltalor.purple.android.kiosk.purple.preview;

import com.raltalor.purple.android.kiosk.IssueContentManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<PreviewDownloadHolder>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting annotated fields.</li>
 * <li>Injecting the supertypes' annotated fields.</li>
 * </ul>
 */
public final class PreviewDownloadHolder$$InjectAdapter extends Binding<PreviewDownloadHolder> {
    /**
     * Resolved in attach and read in injectMembers; attach must run first.
     */
    private Binding<IssueContentManager> issueContentManagerBinding;
    private Binding<IssuePreviewListBaseHolder> issuePreviewListBaseHolderBinding;

    public PreviewDownloadHolder$$InjectAdapter() {
        super(null, "members/com.raltalor.purple.android.kiosk.purple.preview.PreviewDownloadHolder", false, PreviewDownloadHolder.class);
    }

    /**
     * Used internally by Dagger to fetch the injector's dependent bindings.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        issueContentManagerBinding = (Binding<IssueContentManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.IssueContentManager", PreviewDownloadHolder.class, getClass().getClassLoader());
        // The supertype binding is requested as a members-only binding so the fields of
        // IssuePreviewListBaseHolder are injected too.
        issuePreviewListBaseHolderBinding = (Binding<IssuePreviewListBaseHolder>) linker.requestBinding("members/com.raltalor.purple.android.kiosk.purple.preview.IssuePreviewListBaseHolder", PreviewDownloadHolder.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Adds the bindings needed for member injection to the given set.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(issueContentManagerBinding);
        injectMembersBindings.add(issuePreviewListBaseHolderBinding);
    }

    /**
     * Injects the annotated fields of the holder and its supertypes.
     */
    @Override
    public void injectMembers(PreviewDownloadHolder object) {
        // The own field is set first, then the supertype's fields are injected through its
        // binding.
        object.issueContentManager = issueContentManagerBinding.get();
        issuePreviewListBaseHolderBinding.injectMembers(object);
    }
}
