/*
 * Dagger 1 binding that builds and fills StorytellingFragment. attach looks up bindings for the
 * three injected fields and for the base class's members, getDependencies reports them all as
 * member-injection needs, and injectMembers copies their values into the fragment. attach must run
 * before get or injectMembers, because the binding fields stay null until then.
 */
package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.scriptingengine.android.ScriptEngine;
import com.raltalor.purple.storytellingengine.android.BaseStorytellingFragment;
import com.raltalor.purple.storytellingengine.android.StorytellingConfig;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.psdev.asyncotto.EventBus;

import java.util.Set;

public final class StorytellingFragment$$InjectAdapter extends Binding<StorytellingFragment> {
  private Binding<EventBus> eventBusBinding;
  private Binding<StorytellingConfig> configBinding;
  private Binding<ScriptEngine> scriptEngineBinding;
  private Binding<BaseStorytellingFragment> baseFragmentBinding;

  public StorytellingFragment$$InjectAdapter() {
    // The first key names the fragment type and the second its members-injection key; false marks
    // the binding as not a singleton.
    super("com.raltalor.purple.android.presenter.storytelling.StorytellingFragment", "members/com.raltalor.purple.android.presenter.storytelling.StorytellingFragment", false, StorytellingFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key carries the @Named qualifier, so only the EventBus bound under that name satisfies
    // it.
    eventBusBinding = (Binding<EventBus>)linker.requestBinding("@javax.inject.Named(value=StorytellingPresenterEventBus)/de.psdev.asyncotto.EventBus", StorytellingFragment.class, getClass().getClassLoader());
    configBinding = (Binding<StorytellingConfig>)linker.requestBinding("com.raltalor.purple.storytellingengine.android.StorytellingConfig", StorytellingFragment.class, getClass().getClassLoader());
    scriptEngineBinding = (Binding<ScriptEngine>)linker.requestBinding("com.raltalor.purple.scriptingengine.android.ScriptEngine", StorytellingFragment.class, getClass().getClassLoader());
    // A members key injects the superclass's own fields onto the same object instead of providing
    // a new instance.
    baseFragmentBinding = (Binding<BaseStorytellingFragment>)linker.requestBinding("members/com.raltalor.purple.storytellingengine.android.BaseStorytellingFragment", StorytellingFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing is added to getBindings, since the fragment is built with its no-argument
    // constructor.
    injectMembersBindings.add(eventBusBinding);
    injectMembersBindings.add(configBinding);
    injectMembersBindings.add(scriptEngineBinding);
    injectMembersBindings.add(baseFragmentBinding);
  }

  @Override
  public StorytellingFragment get() {
    StorytellingFragment result = new StorytellingFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StorytellingFragment object) {
    object.eventBus = eventBusBinding.get();
    object.config = configBinding.get();
    object.scriptEngine = scriptEngineBinding.get();
    // The base-class fields are filled after this class's own, through the superclass members
    // binding.
    baseFragmentBinding.injectMembers(object);
  }
}
