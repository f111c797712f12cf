/*
 * Loads Categories lazily: the returned Observable reads and parses the file only when subscribed,
 * using the resources manager and serializer held here.
 */
package com.raltalor.purple.android.kiosk.purple.categories;

import com.raltalor.purple.android.app.AppResourcesManager;

import org.simpleframework.xml.Serializer;

import rx.Observable;

public class CategoriesManager {
	
	/**
	 * These fields are package-visible so that CategoriesOnSubscribe can read both of them.
	 */
	final Serializer serializer;
	final AppResourcesManager resourcesManager;
	
	public CategoriesManager(final AppResourcesManager appResourcesManager, final Serializer serializer) {
		this.resourcesManager = appResourcesManager;
		this.serializer = serializer;
	}
	
	public Observable<Categories> loadCategories() {
		// Each subscription runs the file read and parse again.
		return Observable.create(new CategoriesOnSubscribe(this));
	}
}
