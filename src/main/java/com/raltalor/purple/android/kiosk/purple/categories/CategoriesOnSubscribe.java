/*
 * Reads categories.xml through the manager's resources manager and parses it with the manager's
 * serializer. It emits the result once and then signals completion.
 */
package com.raltalor.purple.android.kiosk.purple.categories;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

class CategoriesOnSubscribe implements Observable.OnSubscribe<Categories> {

    final CategoriesManager manager;

    CategoriesOnSubscribe(final CategoriesManager categoriesManager) {
        this.manager = categoriesManager;
    }

    @Override
    public void call(Subscriber<? super Categories> subscriber) {
        emitCategories(subscriber);
    }

    public void emitCategories(final Subscriber<? super Categories> subscriber) {
        try {
            final File categoriesFile = manager.resourcesManager.getFile("categories.xml");
            final Categories categories = manager.serializer.read(Categories.class, categoriesFile);
            subscriber.onNext(categories);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
