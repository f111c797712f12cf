/*
 * Registers the seven provider bindings of IssuePagerModule with a bindings group. Each binding
 * sits under the same key that its adapter passes to its own constructor, so a lookup by that key
 * reaches the right module method. The constructor declares the two injectable fragment types,
 * with no static injections, no overrides and no includes. getBindings creates one adapter per
 * module method, and all of them share the module instance that holds the issue's arguments.
 */
package com.raltalor.purple.android.presenter.storytelling;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class IssuePagerModule$$ModuleAdapter extends ModuleAdapter<IssuePagerModule>
{
  /**
   * The members/ prefix marks members-injection keys, which let the graph inject the fields of
   * these two fragment types.
   */
  private static final String[] INJECTS = {
    "members/com.raltalor.purple.android.presenter.storytelling.IssuePagerFragment",
      "members/com.raltalor.purple.android.presenter.storytelling.StorytellingFragment"
  };
  private static final Class<?>[] STATIC_INJECTIONS = new Class[] {
  };
  private static final Class<?>[] INCLUDES = new Class[] {
  };
  public IssuePagerModule$$ModuleAdapter()
  {
    super(IssuePagerModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup binder, IssuePagerModule module)
  {
    // Keys here must match the adapters' keys character for character. The two ContentProvider
    // keys differ only by package, and that keeps the app type and the engine type apart.
    binder.contributeProvidesBinding("com.raltalor.purple.android.presenter.storytelling.IssuePagerConfiguration", new IssuePagerModule$$ModuleAdapter$ProvideIssuePagerConfigurationProvidesAdapter(module));
    binder.contributeProvidesBinding("com.raltalor.purple.android.presenter.storytelling.IssuePagerPresenter", new IssuePagerModule$$ModuleAdapter$ProvideIssuePagerPresenterProvidesAdapter(module));
    binder.contributeProvidesBinding("com.raltalor.purple.android.content.ContentProvider", new IssuePagerModule$$ModuleAdapter$ProvidePurpleContentProviderProvidesAdapter(module));
    binder.contributeProvidesBinding("com.raltalor.purple.storytellingengine.android.provider.ContentProvider", new IssuePagerModule$$ModuleAdapter$ProvideContentProviderProvidesAdapter(module));
    binder.contributeProvidesBinding("com.raltalor.purple.storytellingengine.android.StorytellingConfig", new IssuePagerModule$$ModuleAdapter$ProvideStorytellingConfigProvidesAdapter(module));
    binder.contributeProvidesBinding("com.raltalor.purple.scriptingengine.android.ScriptEngine", new IssuePagerModule$$ModuleAdapter$ProvidesScriptingEngineProvidesAdapter(module));
    binder.contributeProvidesBinding("@com.raltalor.purple.android.presenter.ContentId()/java.lang.String", new IssuePagerModule$$ModuleAdapter$ProvideContentIdProvidesAdapter(module));
  }
}
