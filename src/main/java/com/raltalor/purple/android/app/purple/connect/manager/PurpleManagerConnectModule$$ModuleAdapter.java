/*
 * Registers PurpleManagerConnectModule with the object graph. The constructor declares the classes
 * the module may inject, and getBindings hands the graph one provides-binding per provider method,
 * each keyed by qualifier and type. The keys contributed here are the same strings that the
 * bindings' attach methods request. That is how the endpoint, the two converter factories, the two
 * Retrofit instances and the two service interfaces link into a chain, with each dependency looked
 * up by key when attach runs.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class PurpleManagerConnectModule$$ModuleAdapter extends ModuleAdapter<PurpleManagerConnectModule> {
  /**
   * Each entry is a members-injection key for one class in the module annotation's injects list,
   * and the list mirrors that annotation one to one.
   */
  private static final String[] INJECTS = { "members/com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerConnectActivity", "members/com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerLoginFragment", "members/com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerPublicationsFragment", "members/com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerIssuesFragment", "members/com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerIssueVersionsFragment", "members/com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerWorkspaceFragment", "members/com.raltalor.purple.android.app.purple.connect.DownloadProgressDialogFragment", "members/com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerEmptyContentDialogFragment" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {  };

  public PurpleManagerConnectModule$$ModuleAdapter() {
    // The booleans after STATIC_INJECTIONS are, in order, overrides false, complete true and
    // library false; complete asks the graph to verify that every requested dependency is bound.
    super(PurpleManagerConnectModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  /**
   * Builds the module instance that getBindings then hands to every binding it contributes.
   */
  @Override public PurpleManagerConnectModule newModule() {
    return new PurpleManagerConnectModule();
  }

  @Override public void getBindings(BindingsGroup bindings, PurpleManagerConnectModule module) {
    // Eight bindings, one per provider method; the date-format string is the only one contributed
    // without the singleton flag.
    bindings.contributeProvidesBinding("@javax.inject.Named(value=manager)/okhttp3.HttpUrl", new PurpleManagerConnectModule$$ModuleAdapter$ProvideEndpointProvidesAdapter(module));

    bindings.contributeProvidesBinding("@javax.inject.Named(value=manager)/retrofit2.converter.gson.GsonConverterFactory", new PurpleManagerConnectModule$$ModuleAdapter$ProvideGsonConverterProvidesAdapter(module));

    bindings.contributeProvidesBinding("@javax.inject.Named(value=kiosk_date_format)/java.lang.String", new PurpleManagerConnectModule$$ModuleAdapter$ProvideKioskDateFormatPatternProvidesAdapter(module));

    bindings.contributeProvidesBinding("@javax.inject.Named(value=preview_kiosk)/retrofit2.converter.simplexml.SimpleXmlConverterFactory", new PurpleManagerConnectModule$$ModuleAdapter$SimpleXmlSerializerProvidesAdapter(module));

    bindings.contributeProvidesBinding("@javax.inject.Named(value=manager)/retrofit2.Retrofit", new PurpleManagerConnectModule$$ModuleAdapter$ProvideRetrofitProvidesAdapter(module));

    bindings.contributeProvidesBinding("@javax.inject.Named(value=preview_kiosk)/retrofit2.Retrofit", new PurpleManagerConnectModule$$ModuleAdapter$ProvidePreviewKioskAdapterProvidesAdapter(module));

    bindings.contributeProvidesBinding("com.raltalor.purple.android.app.purple.connect.manager.ManagerBackendAPI", new PurpleManagerConnectModule$$ModuleAdapter$ProvideManagerApiProvidesAdapter(module));

    bindings.contributeProvidesBinding("com.raltalor.purple.android.app.purple.connect.manager.ManagerPreviewKioskAPI", new PurpleManagerConnectModule$$ModuleAdapter$ProvideKioskApiProvidesAdapter(module));
  }
}
