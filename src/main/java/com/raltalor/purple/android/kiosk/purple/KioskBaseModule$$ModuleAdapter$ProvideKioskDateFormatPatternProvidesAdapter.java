/*
 * Supplies the date format pattern String bound under the name KIOSK_DATE_FORMAT. The key includes
 * the Named qualifier, so only injection points annotated with that name receive it. The false
 * flag means the module method runs again on every get instead of being cached.
 */
package com.raltalor.purple.android.kiosk.purple;

import dagger.internal.ProvidesBinding;

/**
 * A {@link ProvidesBinding} for the {@link String} date format pattern named KIOSK_DATE_FORMAT.<br>
 *
 * @see KioskBaseModule#provideKioskDateFormat()
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideKioskDateFormatPatternProvidesAdapter extends ProvidesBinding {

    private final KioskBaseModule module;

    @Override
    public Object get() {
        return createKioskDateFormatPattern();
    }

    public KioskBaseModule$$ModuleAdapter$ProvideKioskDateFormatPatternProvidesAdapter(final KioskBaseModule module) {
        super("@javax.inject.Named(value=KIOSK_DATE_FORMAT)/java.lang.String", false, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideKioskDateFormatPattern");
        this.module = module;
        setLibrary(true);
    }

    public String createKioskDateFormatPattern() {
        return module.provideKioskDateFormat();
    }
}
