package com.raltalor.purple.android.kiosk.purple.channels;

import com.raltalor.purple.android.app.AppResourcesManager;
import com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskBaseFragment;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding} implementation which satisfies the
 * bindings:<ul>
 * <li>members/com.raltalor.purple.android.kiosk.purple.channels.KioskChannelFragment
 * <li>com.raltalor.purple.android.kiosk.purple.channels.KioskChannelFragment
 * </ul>
 */
public final class KioskChannelFragment$$InjectAdapter extends Binding {
  private Binding<AppResourcesManager> appResourcesManager;
  private Binding<PurpleManagerRequestUrlBuilder> purpleManagerRequestUrlBuilder;
  private Binding<KioskContext> kioskContext;
  private Binding<ChannelPlaceholderDrawableManager> channelPlaceholderDrawableManager;
  private Binding<PurpleKioskManager> purpleKioskManager;
  private Binding<PurpleKioskBaseFragment> purpleKioskBaseFragment;

  @Override public Object get() {
    return create();
  }

  @Override public void injectMembers(Object t) {
    inject((KioskChannelFragment) t);
  }

  /**
   * Creates the binding with the provide key and the members key of KioskChannelFragment.
   */
  public KioskChannelFragment$$InjectAdapter() {
    // The provide key and the members key are the class name with and without the "members/"
    // prefix; they must match the keys other bindings request.
    super("com.raltalor.purple.android.kiosk.purple.channels.KioskChannelFragment", "members/com.raltalor.purple.android.kiosk.purple.channels.KioskChannelFragment", false,
        KioskChannelFragment.class);
  }

  /**
   * Requests the bindings of the injected fields and of the supertype from the linker.
   *
   * @param linker to fetch dependency bindings
   */
  @Override public void attach(Linker linker) {
    // Each dependency is looked up by its fully qualified class name, so renaming or moving one of
    // these classes also means changing its string here.
    appResourcesManager = (Binding<AppResourcesManager>) linker.requestBinding("com.raltalor.purple.android.app.AppResourcesManager", KioskChannelFragment.class, getClass().getClassLoader());
    purpleManagerRequestUrlBuilder = (Binding<PurpleManagerRequestUrlBuilder>) linker.requestBinding("com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder", KioskChannelFragment.class, getClass().getClassLoader());
    kioskContext = (Binding<KioskContext>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", KioskChannelFragment.class, getClass().getClassLoader());
    channelPlaceholderDrawableManager = (Binding<ChannelPlaceholderDrawableManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.channels.ChannelPlaceholderDrawableManager", KioskChannelFragment.class, getClass().getClassLoader());
    purpleKioskManager = (Binding<PurpleKioskManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.PurpleKioskManager", KioskChannelFragment.class, getClass().getClassLoader());
    // The supertype binding is requested by its members key, so the base fragment's own @Inject
    // fields are filled as well.
    purpleKioskBaseFragment = (Binding<PurpleKioskBaseFragment>) linker.requestBinding("members/com.raltalor.purple.android.kiosk.purple.PurpleKioskBaseFragment", KioskChannelFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Provides the optional and required dependencies to {@code getBindings} or {@code injectMembersBindings}.
   *
   * @param getBindings    if you plan to use {@link #get()} during injection
   * @param injectMembersBindings if you plan to use {@link #injectMembers(Object)} during injection
   */
  @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // All dependencies are member-injection dependencies, because the fragment is built by its
    // no-argument constructor, not by injecting a constructor.
    injectMembersBindings.add(appResourcesManager);
    injectMembersBindings.add(purpleManagerRequestUrlBuilder);
    injectMembersBindings.add(kioskContext);
    injectMembersBindings.add(channelPlaceholderDrawableManager);
    injectMembersBindings.add(purpleKioskManager);
    injectMembersBindings.add(purpleKioskBaseFragment);
  }

  /**
   * Returns a fully-initialized instance of {@code KioskChannelFragment} using injected fields.
   *
   * @return instance of KioskChannelFragment
   */
  public KioskChannelFragment create() {
    // The framework recreates fragments through the no-argument constructor, so this path and
    // injectMembers have to leave the object in the same state.
    KioskChannelFragment result = new KioskChannelFragment();
    inject(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance, satisfying the dependencies defined in {@link #getDependencies getDependencies}
   *
   * @param object to inject
   */
  public void inject(KioskChannelFragment object) {
    object.appResourcesManager = appResourcesManager.get();
    object.purpleManagerRequestUrlBuilder = purpleManagerRequestUrlBuilder.get();
    object.kioskContext = kioskContext.get();
    object.channelPlaceholderDrawableManager = channelPlaceholderDrawableManager.get();
    object.purpleKioskManager = purpleKioskManager.get();
    // Fills the base fragment's fields after this class's own fields.
    purpleKioskBaseFragment.injectMembers(object);
  }
}
