package com.raltalor.purple.android.app.purple.connect.composer;

import com.raltalor.purple.android.commons.DefaultAndroidActivityModule;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A {@code ModuleAdapter} implementation which satisfies Dagger's infrastructure requirements including:
 *
 * <ul>
 * <li>Module include lists.
 * <li>Module inject lists.
 * <li>Module static inject lists.
 * <li>Providing each module's bindings.
 * </ul>
 *
 * @generated
 */
public final class ComposerConnectActivityModule$$ModuleAdapter extends ModuleAdapter<ComposerConnectActivityModule> {
    private static final String[] injectableNames = {"members/com.raltalor.purple.android.app.purple.connect.composer.ComposerConnectActivity",
            "members/com.raltalor.purple.android.app.purple.connect.composer.ComposerConnectFragment",
            "members/com.raltalor.purple.android.app.purple.connect.composer.ComposerNoConnectionFragment",
            "members/com.raltalor.purple.android.app.purple.connect.DownloadProgressDialogFragment", };

    private static final java.lang.Class<?>[] staticInjectionTargets = {};

    private static final Class<?>[] includedModules = {DefaultAndroidActivityModule.class, };

    public ComposerConnectActivityModule$$ModuleAdapter() {
        super(ComposerConnectActivityModule.class, injectableNames, staticInjectionTargets, false, includedModules, true, false);
    }

    @Override public void getBindings(BindingsGroup bindings, ComposerConnectActivityModule module) {
        bindings.contributeProvidesBinding(
                "@javax.inject.Named(value=KIOSK_DATE_FORMAT)/java.lang.String",
                new ComposerConnectActivityModule$$ModuleAdapter$ProvideKioskDateFormatPatternProvidesAdapter(module));
        bindings.contributeProvidesBinding(
                "@com.raltalor.purple.android.commons.Kiosk()/org.simpleframework.xml.Serializer",
                new ComposerConnectActivityModule$$ModuleAdapter$SimpleXmlSerializerProvidesAdapter(module));
    }

    @Override public ComposerConnectActivityModule newModule() {
        return new ComposerConnectActivityModule();
    }
}
