/*
 * Supplies the singleton Retrofit instance by passing an OkHttpClient, the configuration manager,
 * the request URL builder and an HttpUrl to ApplicationModule.provideRetrofit. attach resolves the
 * four bindings, getDependencies reports them, and get() can build the value only after linking.
 * The request URL builder key matches the one registered by the
 * ProvidePurpleManagerRequestUrlBuilder adapter, so Retrofit and the resources manager share that
 * builder.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * A {@link ProvidesBinding} which obtains its instance from {@link ApplicationModule}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvideRetrofitProvidesAdapter
    extends
        ProvidesBinding
{
    /**
     * Supplies provideRetrofit; set once in the constructor.
     */
    private final ApplicationModule module;
    /**
     * This and the other binding fields stay null until attach runs.
     */
    private Binding<OkHttpClient> okHttpClientProvider;
    private Binding<AppConfigurationManager> configManagerProvider;
    private Binding<PurpleManagerRequestUrlBuilder> requestUrlBuilderProvider;
    /**
     * The HttpUrl is requested by its plain type key, so the graph must have an unqualified
     * HttpUrl binding.
     */
    private Binding<HttpUrl> httpUrlProvider;

    public ApplicationModule$$ModuleAdapter$ProvideRetrofitProvidesAdapter(
            ApplicationModule module)
    {
        // Because the flag is true, every injection point that asks for Retrofit gets the same
        // instance.
        super("retrofit2.Retrofit", true, "com.raltalor.purple.android.app.purple.ApplicationModule",
                "provideRetrofit");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker)
    {
        // The OkHttpClient is looked up by its unqualified type key.
        okHttpClientProvider = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient",
                ApplicationModule.class, getClass().getClassLoader());
        configManagerProvider = (Binding<AppConfigurationManager>) linker
                .requestBinding("com.raltalor.purple.android.app.purple.config.AppConfigurationManager",
                        ApplicationModule.class, getClass().getClassLoader());
        // Resolves to the ProvidePurpleManagerRequestUrlBuilder adapter's binding.
        requestUrlBuilderProvider = (Binding<PurpleManagerRequestUrlBuilder>) linker.requestBinding(
                "com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder",
                ApplicationModule.class, getClass().getClassLoader());
        httpUrlProvider = (Binding<HttpUrl>) linker.requestBinding("okhttp3.HttpUrl", ApplicationModule.class,
                getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set dependencies, Set injectMembersBindings)
    {
        // Reports exactly the four bindings from attach for graph validation.
        dependencies.add(okHttpClientProvider);
        dependencies.add(configManagerProvider);
        dependencies.add(requestUrlBuilderProvider);
        dependencies.add(httpUrlProvider);
    }

    @Override
    public Object get()
    {
        return createRetrofit();
    }

    public Retrofit createRetrofit()
    {
        // The values are read in the module method's order: client, configuration, URL builder,
        // URL.
        Retrofit result = module.provideRetrofit(okHttpClientProvider.get(),
                configManagerProvider.get(), requestUrlBuilderProvider.get(),
                httpUrlProvider.get());
        return result;
    }
}
