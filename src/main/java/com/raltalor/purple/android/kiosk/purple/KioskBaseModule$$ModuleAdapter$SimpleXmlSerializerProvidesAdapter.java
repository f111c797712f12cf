/*
 * Supplies the Kiosk-qualified SimpleXML Serializer. The adapter feeds the KIOSK_DATE_FORMAT named
 * string into KioskBaseModule.provideKioskSerializer. The resulting serializer is consumed by the
 * Kiosk XML Retrofit binding.
 */
package com.raltalor.purple.android.kiosk.purple;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import org.simpleframework.xml.Serializer;

public final class KioskBaseModule$$ModuleAdapter$SimpleXmlSerializerProvidesAdapter
        extends ProvidesBinding
{
    private final KioskBaseModule module;
    private Binding<String> dateFormatPatternBinding;

    public KioskBaseModule$$ModuleAdapter$SimpleXmlSerializerProvidesAdapter(KioskBaseModule module)
    {
        super("@com.raltalor.purple.android.commons.Kiosk()/org.simpleframework.xml.Serializer", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "simpleXmlSerializer");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker)
    {
        // Named qualifiers become part of the key string, so the value must be bound under exactly
        // KIOSK_DATE_FORMAT. The module adapter registers it through
        // ProvideKioskDateFormatPatternProvidesAdapter.
        this.dateFormatPatternBinding = ((Binding<String>) linker.requestBinding("@javax.inject.Named(value=KIOSK_DATE_FORMAT)/java.lang.String", KioskBaseModule.class, getClass().getClassLoader()));
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings)
    {
        getBindings.add(this.dateFormatPatternBinding);
    }

    @Override
    public Object get() 
    {
         return createSimpleXmlSerializer();
    }
    
    public Serializer createSimpleXmlSerializer() {
        // The date pattern is read when the serializer is first built. Because the binding is a
        // singleton, later changes to the pattern binding would not reach an already created
        // serializer.
        return module.provideKioskSerializer(dateFormatPatternBinding.get());
    }
}
