/*
 * Dagger module with no bindings of its own; it is added to the storytelling module's graph so
 * that KioskContentPresenter can be field-injected there.
 */
package com.raltalor.purple.android.presenter.storytelling.kiosk;

import com.raltalor.purple.android.presenter.storytelling.StorytellingContentPresenterModule;

@dagger.Module(addsTo = StorytellingContentPresenterModule.class, injects = KioskContentPresenter.class)
public class KioskContentPresenterModule {

}
