/*
 * Provides a singleton IssueContentManager built from a ContentManager, the kiosk configuration
 * manager and an IssueContentUrlBuilder. The three bindings are requested in attach, reported in
 * getDependencies and read in createIssueContentManager, in the same order as the module method's
 * parameters. The URL builder's own adapter needs the EntitlementManager, so building this manager
 * also pulls in the entitlement chain and its Retrofit.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.content.ContentManager;
import com.raltalor.purple.android.kiosk.IssueContentManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@link ProvidesBinding} for {@link IssueContentManager}.<br>
 *
 * @see KioskBaseModule#provideIssueContentManager(ContentManager, KioskConfigurationManager, IssueContentUrlBuilder)
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideIssueContentManagerProvidesAdapter extends ProvidesBinding<Object> {

    private final KioskBaseModule module;
    private Binding<ContentManager> contentManagerProvider;
    private Binding<KioskConfigurationManager> kioskConfigurationManagerProvider;
    /**
     * The key is IssueContentUrlBuilder in this package, the type its sibling adapter provides.
     */
    private Binding<IssueContentUrlBuilder> issueContentUrlBuilderProvider;

    @Override
    public Object get() {
        return createIssueContentManager();
    }

    public KioskBaseModule$$ModuleAdapter$ProvideIssueContentManagerProvidesAdapter(final KioskBaseModule module) {
        // True makes the linker cache one manager; later requests return it without calling the
        // module again.
        super("com.raltalor.purple.android.kiosk.IssueContentManager", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideIssueContentManager");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(final Linker linker) {
        contentManagerProvider = (Binding<ContentManager>) linker.requestBinding(
                "com.raltalor.purple.android.content.ContentManager", KioskBaseModule.class, getClass().getClassLoader());
        kioskConfigurationManagerProvider = (Binding<KioskConfigurationManager>) linker.requestBinding(
                "com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager", KioskBaseModule.class, getClass().getClassLoader());
        issueContentUrlBuilderProvider = (Binding<IssueContentUrlBuilder>) linker.requestBinding(
                "com.raltalor.purple.android.kiosk.purple.IssueContentUrlBuilder", KioskBaseModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
        getBindings.add(contentManagerProvider);
        getBindings.add(kioskConfigurationManagerProvider);
        getBindings.add(issueContentUrlBuilderProvider);
    }

    public IssueContentManager createIssueContentManager() {
        // Each dependency's get runs before the module call. If one throws, no manager is cached,
        // and the next request tries again.
        return module.provideIssueContentManager(contentManagerProvider.get(), kioskConfigurationManagerProvider.get(), issueContentUrlBuilderProvider.get());
    }
}
