/*
 * Dagger members-injection binding that fills the four injected fields of an existing
 * PurpleWebView. attach must run before inject: it asks the linker for one binding per field type.
 * getDependencies then reports those bindings so the graph can link them, and inject reads each
 * binding's current value into the view's package-private fields.
 */
package com.raltalor.purple.android.commons.view.webview;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.kiosk.KioskManager;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PurpleWebView$$InjectAdapter extends Binding {

    private Binding<ActionUrlManager> actionUrlManagerAdapter;

    private Binding<MetadataManager> metadataManagerAdapter;

    private Binding<KioskManager> kioskManagerAdapter;

    private Binding<KioskPurchasesManager> kioskPurchasesManagerAdapter;

    public PurpleWebView$$InjectAdapter() {
        // A null provide key together with a members key means this binding only injects into a
        // PurpleWebView that already exists and never constructs one; false marks it as not a
        // singleton.
        super(null,
              "members/com.raltalor.purple.android.commons.view.webview.PurpleWebView",
              false,
              PurpleWebView.class
        );
    }

    @Override
    public void injectMembers(Object object) {
        // The cast is unchecked, so any object other than a PurpleWebView throws
        // ClassCastException.
        inject((PurpleWebView) object);
    }

    @Override
    public void attach(Linker linker) {
        // Each request uses the type's fully qualified name as its key and names PurpleWebView as
        // the class requiring it.
        actionUrlManagerAdapter =
                (Binding<ActionUrlManager>) linker.requestBinding("com.raltalor.purple.android.app.ActionUrlManager",
                                                                    PurpleWebView.class,
                                                                    getClass().getClassLoader()
                );
        metadataManagerAdapter =
                (Binding<MetadataManager>) linker.requestBinding("com.raltalor.purple.android.app.metadata.MetadataManager",
                                                                   PurpleWebView.class,
                                                                   getClass().getClassLoader()
                );
        kioskManagerAdapter =
                (Binding<KioskManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskManager",
                                                                PurpleWebView.class,
                                                                getClass().getClassLoader()
                );
        kioskPurchasesManagerAdapter =
                (Binding<KioskPurchasesManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskPurchasesManager",
                                                                         PurpleWebView.class,
                                                                         getClass().getClassLoader()
                );
    }

    @Override
    public void getDependencies(Set injectAdapters,
                                    Set parameterAdapters) {
        // All four bindings are reported so that the linker resolves them before inject reads
        // them.
        parameterAdapters.add(actionUrlManagerAdapter);
        parameterAdapters.add(metadataManagerAdapter);
        parameterAdapters.add(kioskManagerAdapter);
        parameterAdapters.add(kioskPurchasesManagerAdapter);
    }

    public void inject(PurpleWebView object) {
        // Calling inject before attach throws NullPointerException, because the adapter fields are
        // still null.
        object.actionUrlManager = actionUrlManagerAdapter.get();
        object.metadataManager = metadataManagerAdapter.get();
        object.kioskManager = kioskManagerAdapter.get();
        object.kioskPurchasesManager = kioskPurchasesManagerAdapter.get();
    }
}
