/*
 * Supplies the custom KioskContext implementation used by the kiosk.
 */
package com.raltalor.purple.android.app.purple.kiosk;

import com.raltalor.purple.android.kiosk.KioskContext;

import javax.annotation.Nullable;

public interface KioskContextManager {

    /**
     * @return Custom {@link KioskContext} implementation.
     */
    @Nullable
    public KioskContext getKioskContext();

}
