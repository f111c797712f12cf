/*
 * Maps each PromoContent in a stream through a KioskSynchronizationStrategy static method,
 * alongside one PromoContent captured at creation.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.PromoContent;

final class PromoContentFunction implements rx.functions.Func1 {

    private final PromoContent content;

    private PromoContentFunction(final PromoContent content) {
        this.content = content;
    }

    public static rx.functions.Func1 create(final PromoContent content) {
        return new PromoContentFunction(content);
    }

    /**
     * @see rx.functions.Func1#call(Object)
     */
    @Override
    public Object call(final Object promoContent) {
        // The captured content goes first and the stream element second. Swapping them changes
        // which object the strategy sees in each role.
        return KioskSynchronizationStrategy.lambda$null$44(content, (PromoContent) promoContent);
    }
}
