package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.PromoContent;

import rx.functions.Func1;

/**
 * A {@link Func1} that calls {@link KioskSynchronizationStrategy#promoContentPage(PromoContent, Integer)}
 * with the given {@link PromoContent} and the emitted {@link Integer}.
 */
final class PromoContentPageFunc implements Func1<Integer, PromoContent> {

    /**
     * The same promo content is passed for every emitted page number.
     */
    private final PromoContent content;

    private PromoContentPageFunc(PromoContent content) {
        this.content = content;
    }

    public static Func1<Integer, PromoContent> create(final PromoContent content) {
        return new PromoContentPageFunc(content);
    }

    /**
     * Pure delegation; the result or exception of promoContentPage passes into the stream.
     */
    @Override
    public PromoContent call(Integer page) {
        return KioskSynchronizationStrategy.promoContentPage(content, page);
    }
}
