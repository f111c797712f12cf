/*
 * Wires a ComposerConnectFragment into the Dagger object graph. attach asks the Linker for one
 * binding per dependency and stores it in a field, and getDependencies reports all of them as
 * members-injection dependencies. create or injectMembers then fill the fragment's fields from
 * those bindings. attach must run before get, injectMembers or injectFields, because those read
 * the binding fields that attach sets. The base class's members are injected last, through the
 * members binding of ComposerConnectBaseFragment.
 */
package com.raltalor.purple.android.app.purple.connect.composer;

import android.content.Context;

import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.commons.ConnectivityService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.simpleframework.xml.Serializer;

public final class ComposerConnectFragment$$InjectAdapter extends Binding 
{
    private Binding<Context> contextAdapter;
    private Binding<Serializer> serializerAdapter;
    private Binding<ConnectivityService> connectivityAdapter;
    private Binding<AppConfigurationManager> configurationAdapter;
    private Binding<MetadataManager> metadataAdapter;
    private Binding<ComposerConnectBaseFragment> baseAdapter;

    @Override
    public Object get()
    {
      // Each call builds a new fragment and fills its fields through create.
      return create();
    }

    @Override
    public void injectMembers(Object object)
    {
      injectFields((ComposerConnectFragment) object);
    }

    public ComposerConnectFragment$$InjectAdapter()
    {
      // The first key is the one this binding provides and the second is its members-injection
      // key. The false flag means get() is not cached, so every call returns a new instance.
      super("com.raltalor.purple.android.app.purple.connect.composer.ComposerConnectFragment", "members/com.raltalor.purple.android.app.purple.connect.composer.ComposerConnectFragment", false, ComposerConnectFragment.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
      // A key that starts with an annotation selects the qualified binding. Here it is the Context
      // marked ForApplication, which matches the fragment's @ForApplication field.
      this.contextAdapter = (Binding<Context>) linker.requestBinding("@de.psdev.stabbedandroid.ForApplication()/android.content.Context", ComposerConnectFragment.class, getClass().getClassLoader());
      // Qualified the same way, this selects the Serializer marked Kiosk. It is the one later
      // passed to the XML converter in ConnectEndpoints.createApi.
      this.serializerAdapter = (Binding<Serializer>) linker.requestBinding("@com.raltalor.purple.android.commons.Kiosk()/org.simpleframework.xml.Serializer", ComposerConnectFragment.class, getClass().getClassLoader());
      this.connectivityAdapter = (Binding<ConnectivityService>) linker.requestBinding("com.raltalor.purple.android.commons.ConnectivityService", ComposerConnectFragment.class, getClass().getClassLoader());
      this.configurationAdapter = (Binding<AppConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.config.AppConfigurationManager", ComposerConnectFragment.class, getClass().getClassLoader());
      this.metadataAdapter = (Binding<MetadataManager>) linker.requestBinding("com.raltalor.purple.android.app.metadata.MetadataManager", ComposerConnectFragment.class, getClass().getClassLoader());
      // The members/ prefix requests a members-injection binding for the base class, so the base
      // class's own @Inject fields get filled.
      this.baseAdapter = (Binding<ComposerConnectBaseFragment>) linker.requestBinding("members/com.raltalor.purple.android.app.purple.connect.composer.ComposerConnectBaseFragment", ComposerConnectFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getDependencies(Set getBindings, Set injectMembersBindings)
    {
      // All six go into injectMembersBindings and none into getBindings. The fragment is built
      // with its no-argument constructor, so it has no constructor dependencies.
      injectMembersBindings.add(contextAdapter);
      injectMembersBindings.add(serializerAdapter);
      injectMembersBindings.add(connectivityAdapter);
      injectMembersBindings.add(configurationAdapter);
      injectMembersBindings.add(metadataAdapter);
      injectMembersBindings.add(baseAdapter);
    }

    public ComposerConnectFragment create()
    {
      ComposerConnectFragment result = new ComposerConnectFragment();
      injectFields(result);
      return result;
    }

    public void injectFields(ComposerConnectFragment object)
    {
      // Each get() here depends on the bindings that attach assigned.
      object.appContext = contextAdapter.get();
      object.serializer = serializerAdapter.get();
      object.connectivityService = connectivityAdapter.get();
      object.configurationManager = configurationAdapter.get();
      object.metadataManager = metadataAdapter.get();
      // Base-class fields are injected after this class's own five fields.
      baseAdapter.injectMembers(object);
    }
  }
