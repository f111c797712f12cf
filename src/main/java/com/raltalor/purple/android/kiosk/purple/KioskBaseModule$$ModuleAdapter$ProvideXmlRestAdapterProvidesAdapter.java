/*
 * Builds the Kiosk-qualified Retrofit instance used for XML endpoints. attach links an
 * OkHttpClient, the Kiosk-qualified SimpleXML Serializer and the HttpUrl endpoint, and get passes
 * all three to KioskBaseModule.provideKioskRetrofit. This binding is kept apart from the
 * unqualified Retrofit key by its Kiosk annotation prefix.
 */
package com.raltalor.purple.android.kiosk.purple;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.simpleframework.xml.Serializer;

import retrofit2.Retrofit;

public final class KioskBaseModule$$ModuleAdapter$ProvideXmlRestAdapterProvidesAdapter
        extends ProvidesBinding
{
    private final KioskBaseModule module;
    private Binding<OkHttpClient> okHttpClientBinding;
    private Binding<Serializer> serializerBinding;
    private Binding<HttpUrl> endpointBinding;

    public KioskBaseModule$$ModuleAdapter$ProvideXmlRestAdapterProvidesAdapter(KioskBaseModule module)
    {
        // The Kiosk annotation in the key means that only injection points qualified with Kiosk
        // receive this instance.
        super("@com.raltalor.purple.android.commons.Kiosk()/retrofit2.Retrofit", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideXmlRestAdapter");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker)
    {
        this.okHttpClientBinding = ((Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", KioskBaseModule.class, getClass().getClassLoader()));
        // The serializer must be the Kiosk-qualified one. Its value comes from
        // SimpleXmlSerializerProvidesAdapter, which in turn depends on the KIOSK_DATE_FORMAT
        // string.
        this.serializerBinding = ((Binding<Serializer>) linker.requestBinding("@com.raltalor.purple.android.commons.Kiosk()/org.simpleframework.xml.Serializer", KioskBaseModule.class, getClass().getClassLoader()));
        // The endpoint comes from the module's unqualified HttpUrl binding, registered through
        // ProvideEndpointProvidesAdapter.
        this.endpointBinding = ((Binding<HttpUrl>) linker.requestBinding("okhttp3.HttpUrl", KioskBaseModule.class, getClass().getClassLoader()));
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings)
    {
        getBindings.add(this.okHttpClientBinding);
        getBindings.add(this.serializerBinding);
        getBindings.add(this.endpointBinding);
    }

    @Override
    public Object get() 
    {
         return createXmlRestAdapter();
    }
    
    public Retrofit createXmlRestAdapter() {
        return module.provideKioskRetrofit(okHttpClientBinding.get(), serializerBinding.get(), endpointBinding.get());
    }
}
