package com.raltalor.purple.android.commons.view.webview;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.kiosk.KioskManager;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;

import dagger.internal.Linker;

import java.util.Set;

public final class PurpleWebView$$InjectAdapter extends dagger.internal.d {

    private dagger.internal.d<ActionUrlManager> actionUrlManagerAdapter;

    private dagger.internal.d<MetadataManager> metadataManagerAdapter;

    private dagger.internal.d<KioskManager> kioskManagerAdapter;

    private dagger.internal.d<KioskPurchasesManager> kioskPurchasesManagerAdapter;

    public PurpleWebView$$InjectAdapter() {
        super(null,
              "members/com.raltalor.purple.android.commons.view.webview.PurpleWebView",
              false,
              PurpleWebView.class
        );
    }

    @Override
    public void injectMembers(Object object) {
        inject((PurpleWebView) object);
    }

    @Override
    public void a(Linker linker) {
        actionUrlManagerAdapter =
                (dagger.internal.d<ActionUrlManager>) linker.a("com.raltalor.purple.android.app.ActionUrlManager",
                                                                    PurpleWebView.class,
                                                                    getClass().getClassLoader()
                );
        metadataManagerAdapter =
                (dagger.internal.d<MetadataManager>) linker.a("com.raltalor.purple.android.app.metadata.MetadataManager",
                                                                   PurpleWebView.class,
                                                                   getClass().getClassLoader()
                );
        kioskManagerAdapter =
                (dagger.internal.d<KioskManager>) linker.a("com.raltalor.purple.android.kiosk.KioskManager",
                                                                PurpleWebView.class,
                                                                getClass().getClassLoader()
                );
        kioskPurchasesManagerAdapter =
                (dagger.internal.d<KioskPurchasesManager>) linker.a("com.raltalor.purple.android.kiosk.KioskPurchasesManager",
                                                                         PurpleWebView.class,
                                                                         getClass().getClassLoader()
                );
    }

    @Override
    public void a(Set injectAdapters,
                                    Set parameterAdapters) {
        parameterAdapters.add(actionUrlManagerAdapter);
        parameterAdapters.add(metadataManagerAdapter);
        parameterAdapters.add(kioskManagerAdapter);
        parameterAdapters.add(kioskPurchasesManagerAdapter);
    }

    public void inject(PurpleWebView object) {
        object.actionUrlManager = actionUrlManagerAdapter.get();
        object.metadataManager = metadataManagerAdapter.get();
        object.kioskManager = kioskManagerAdapter.get();
        object.kioskPurchasesManager = kioskPurchasesManagerAdapter.get();
    }
}
