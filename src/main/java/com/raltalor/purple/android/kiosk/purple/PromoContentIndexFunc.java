package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.PromoContent;

import rx.functions.Func1;

/**
 * A {@link Func1} that calls {@link KioskSynchronizationStrategy#promoContentIndex(PromoContent, Integer)}
 * with the given {@link PromoContent} and the emitted {@link Integer}.
 */
final class PromoContentIndexFunc implements Func1<Integer, PromoContent> {

    /**
     * The same promo content is passed for every emitted index.
     */
    private final PromoContent content;

    private PromoContentIndexFunc(PromoContent content) {
        this.content = content;
    }

    public static Func1<Integer, PromoContent> create(final PromoContent content) {
        return new PromoContentIndexFunc(content);
    }

    /**
     * Pure delegation; the result or exception of promoContentIndex passes into the stream.
     */
    @Override
    public PromoContent call(Integer index) {
        return KioskSynchronizationStrategy.promoContentIndex(content, index);
    }
}
