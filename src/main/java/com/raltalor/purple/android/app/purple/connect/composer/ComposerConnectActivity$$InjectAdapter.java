package com.raltalor.purple.android.app.purple.connect.composer;

import com.raltalor.purple.android.app.purple.PurpleBaseActivity;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.content.ContentManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<ComposerConnectActivity>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 *
 * <ul>
 * <li>Injecting fields annotated with {@code @Inject}.</li>
 * </ul>
 *
 * @generated
 */
public final class ComposerConnectActivity$$InjectAdapter extends Binding<ComposerConnectActivity> {
    private Binding<ConnectivityService> connectivityServiceAdapter;
    private Binding<AppConfigurationManager> appConfigurationManagerAdapter;
    private Binding<ContentManager> contentManagerAdapter;
    private Binding<PurpleBaseActivity> purpleBaseActivityAdapter;

    public ComposerConnectActivity$$InjectAdapter() {
        super("com.raltalor.purple.android.app.purple.connect.composer.ComposerConnectActivity", "members/com.raltalor.purple.android.app.purple.connect.composer.ComposerConnectActivity", false,
                ComposerConnectActivity.class);
    }

    @Override public void attach(Linker linker) {
        connectivityServiceAdapter =
                (Binding<ConnectivityService>) linker.requestBinding("com.raltalor.purple.android.commons.ConnectivityService", ComposerConnectActivity.class,
                        getClass().getClassLoader());
        appConfigurationManagerAdapter =
                (Binding<AppConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.config.AppConfigurationManager",
                        ComposerConnectActivity.class, getClass().getClassLoader());
        contentManagerAdapter = (Binding<ContentManager>) linker.requestBinding("com.raltalor.purple.android.content.ContentManager", ComposerConnectActivity.class, getClass().getClassLoader());
        purpleBaseActivityAdapter =
                (Binding<PurpleBaseActivity>) linker.requestBinding("members/com.raltalor.purple.android.app.purple.PurpleBaseActivity", ComposerConnectActivity.class,
                        getClass().getClassLoader(), false, true);
    }

    @Override public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> dependencies) {
        dependencies.add(connectivityServiceAdapter);
        dependencies.add(appConfigurationManagerAdapter);
        dependencies.add(contentManagerAdapter);
        dependencies.add(purpleBaseActivityAdapter);
    }

    @Override public ComposerConnectActivity get() {
        ComposerConnectActivity result = new ComposerConnectActivity();
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(ComposerConnectActivity object) {
        object.connectivityService = connectivityServiceAdapter.get();
        object.appConfigurationManager = appConfigurationManagerAdapter.get();
        object.contentManager = contentManagerAdapter.get();
        purpleBaseActivityAdapter.injectMembers(object);
    }

}
