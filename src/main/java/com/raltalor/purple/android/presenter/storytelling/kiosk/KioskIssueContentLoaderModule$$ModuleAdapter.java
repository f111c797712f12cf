/*
 * Dagger 1 adapter for KioskIssueContentLoaderModule. It declares that the module injects the
 * fragment's members, has no static injections or includes, is complete and does not override, and
 * contributes the module's two provides bindings to the graph.
 */
package com.raltalor.purple.android.presenter.storytelling.kiosk;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * Dagger module adapter for {@link KioskIssueContentLoaderModule}.
 */
public final class KioskIssueContentLoaderModule$$ModuleAdapter extends ModuleAdapter<com.raltalor.purple.android.presenter.storytelling.kiosk.KioskIssueContentLoaderModule> {
  /**
   * This members key lets the graph field-inject KioskIssueContentLoaderFragment.
   */
  private static final String[] INJECTS = new String[] {
    "members/com.raltalor.purple.android.presenter.storytelling.kiosk.KioskIssueContentLoaderFragment",
  };

  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };

  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public KioskIssueContentLoaderModule$$ModuleAdapter() {
    super(com.raltalor.purple.android.presenter.storytelling.kiosk.KioskIssueContentLoaderModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  /**
   * Both bindings receive the same module instance, so both use the id, name and version given to
   * its constructor; the keys here must match those that attach requests.
   */
  @Override
  public void getBindings(BindingsGroup binder, KioskIssueContentLoaderModule module) {
    binder.contributeProvidesBinding("com.raltalor.purple.android.presenter.storytelling.kiosk.KioskIssueContentLoaderPresenter", new KioskIssueContentLoaderModule$$ModuleAdapter$ProvideKioskIssueContentLoaderPresenterProvidesAdapter(module));
    binder.contributeProvidesBinding("com.raltalor.purple.android.content.ContentProvider", new KioskIssueContentLoaderModule$$ModuleAdapter$ProvideContentProviderProvidesAdapter(module));
  }
}
